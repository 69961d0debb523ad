package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK: the view it makes for a native ad, a plain
 * labelled box; a click on it reports onAdClicked.
 */
public class NativeAdView {
	public static View render(Context context, final NativeAd nativeAd) {
		TextView view = new TextView(context);
		view.setText("Ad " + nativeAd.placementId);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nativeAd.listener.onAdClicked(nativeAd);
			}
		});
		return view;
	}
}
