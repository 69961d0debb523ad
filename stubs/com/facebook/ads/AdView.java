package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK: a banner, a plain labelled box. A load always
 * succeeds and reports onAdLoaded on the main looper; a click on it reports onAdClicked.
 */
public class AdView extends TextView implements Ad {
	private final String placementId;
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
		setText("Ad " + placementId);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				listener.onAdClicked(AdView.this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i(StandInAd.TAG, "AdView loadAd " + placementId);
		StandInAd.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoaded(AdView.this);
			}
		});
	}

	public void destroy() {
		Log.i(StandInAd.TAG, "AdView destroy " + placementId);
	}
}
