package com.example.ad.ad;

import android.os.SystemClock;

import com.example.ad.AdUtil;
import com.example.ad.AdViewBase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook Audience Network interstitial; it shows only a loaded ad, at least showInterval seconds
 * after the last one it showed, and loads the next one once that is dismissed.
 */
public class FacebookInterstitial extends AdViewBase {
    private InterstitialAd interstitialAd;
    private String loadState = "false";
    private long nextShowTime = 0;

    @Override
    public String getLoadState() {
        return this.loadState;
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * The first call creates the ad with this base's placement; every call loads it.
     */
    public void loadInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAd == null) {
                        interstitialAd = new InterstitialAd(activity, adPlacement);
                        interstitialAd.setAdListener(new InterstitialAdListener() {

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
                            public void onInterstitialDisplayed(Ad ad) {
                                nextShowTime = SystemClock.elapsedRealtime() + showInterval * 1000L;
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                loadInterstitial();
                            }
                        });
                    }
                    interstitialAd.loadAd();
                } catch (Exception e) {
                    loadState = "false";
                }
            }
        });
    }

    /**
     * Shows a loaded ad once the interval has passed; without one, it loads instead.
     */
    public void showInterstitial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!loadState.equals("true")) {
                    loadInterstitial();
                } else if (SystemClock.elapsedRealtime() >= nextShowTime) {
                    loadState = "false";
                    interstitialAd.show();
                }
            }
        });
    }
}
