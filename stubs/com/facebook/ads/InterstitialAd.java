package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK: a full-screen ad. A show reports it displayed,
 * then dismissed.
 */
public class InterstitialAd extends StandInAd {
	public InterstitialAd(Context context, String placementId) {
		super(placementId);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void show() {
		Log.i(TAG, "InterstitialAd show " + placementId);
		post(new Runnable() {
			@Override
			public void run() {
				((InterstitialAdListener) listener).onInterstitialDisplayed(InterstitialAd.this);
				((InterstitialAdListener) listener).onInterstitialDismissed(InterstitialAd.this);
			}
		});
	}
}
