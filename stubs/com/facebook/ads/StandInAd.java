package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK: what its ads share here. A load always
 * succeeds and reports onAdLoaded on the main looper; each call is logged under "FacebookAds".
 */
class StandInAd implements Ad {
	static final String TAG = "FacebookAds";
	final String placementId;
	AdListener listener;

	StandInAd(String placementId) {
		this.placementId = placementId;
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void loadAd() {
		Log.i(TAG, getClass().getSimpleName() + " loadAd " + placementId);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoaded(StandInAd.this);
			}
		});
	}

	public void destroy() {
		Log.i(TAG, getClass().getSimpleName() + " destroy " + placementId);
	}
}
