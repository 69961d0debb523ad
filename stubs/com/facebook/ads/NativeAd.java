package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK: a native ad, shown through NativeAdView.
 */
public class NativeAd extends StandInAd {
	public NativeAd(Context context, String placementId) {
		super(placementId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
