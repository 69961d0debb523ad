package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK: a rewarded video. A show reports the video
 * completed, then closed.
 */
public class RewardedVideoAd extends StandInAd {
	public RewardedVideoAd(Context context, String placementId) {
		super(placementId);
	}

	public void setAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void show() {
		Log.i(TAG, "RewardedVideoAd show " + placementId);
		post(new Runnable() {
			@Override
			public void run() {
				((RewardedVideoAdListener) listener).onRewardedVideoCompleted();
				((RewardedVideoAdListener) listener).onRewardedVideoClosed();
			}
		});
	}
}
