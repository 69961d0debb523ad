package com.example.ad.ad;

import com.example.ad.ADManager;
import com.example.ad.AdUtil;
import com.example.ad.AdViewBase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Facebook Audience Network rewarded video; the Lua callback of a show gets "true" once the video
 * completes and "false" otherwise, and the next video loads after each show.
 */
public class FacebookRewardVideo extends AdViewBase {
    private RewardedVideoAd rewardedVideoAd;
    private String loadState = "false";
    private int luaFunctionId = -1;

    @Override
    public String getLoadState() {
        return this.loadState;
    }

    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }

    /**
     * The first call creates the video with this base's placement; every call loads it.
     */
    public void loadRewardVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (rewardedVideoAd == null) {
                        rewardedVideoAd = new RewardedVideoAd(activity, adPlacement);
                        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                loadState = "false";
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                loadState = "true";
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                AdUtil.sendAdEvent(activity, "a2", adPlacement);
                            }

                            @Override
                            public void onRewardedVideoCompleted() {
                                answer("true");
                            }

                            @Override
                            public void onRewardedVideoClosed() {
                                // Already answered if the video completed.
                                answer(null);
                                loadRewardVideo();
                            }
                        });
                    }
                    rewardedVideoAd.loadAd();
                } catch (Exception e) {
                    loadState = "false";
                }
            }
        });
    }

    /**
     * Without a loaded video the callback gets "false" at once and a video is loaded.
     */
    public void showRewardVideo(final int _luaFunctionId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadState.equals("true")) {
                    luaFunctionId = _luaFunctionId;
                    loadState = "false";
                    rewardedVideoAd.show();
                } else {
                    ADManager.callLuaFunction(_luaFunctionId, null);
                    loadRewardVideo();
                }
            }
        });
    }

    /**
     * Answers the pending callback once; ADManager ignores the id -1.
     */
    private void answer(String result) {
        ADManager.callLuaFunction(luaFunctionId, result);
        luaFunctionId = -1;
    }
}
