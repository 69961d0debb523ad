package com.example.ad.ad;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.example.ad.AdUtil;
import com.example.ad.AdViewBase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * Facebook Audience Network native ad, in a view the SDK makes. Each load result goes to the
 * handler as a message whose "key" is the load state; hiding a shown ad loads a fresh one showInterval
 * seconds later.
 */
public class FacebookNative extends AdViewBase {
    private NativeAd nativeAd;
    private View adView;
    private String loadState = "false";

    @Override
    public String getLoadState() {
        return this.loadState;
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * The first call creates the ad with this base's placement; every call loads it. A loaded ad
     * gets a new view in the old one's place, shown or hidden as that was.
     */
    public void loadNative() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (nativeAd == null) {
                        nativeAd = new NativeAd(activity, adPlacement);
                        nativeAd.setAdListener(new AdListener() {

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                loadState = "false";
                                sendLoadState();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                View oldView = adView;
                                adView = NativeAdView.render(activity, nativeAd);
                                adView.setVisibility(View.GONE);
                                if (oldView != null) {
                                    adView.setLayoutParams(oldView.getLayoutParams());
                                    adView.setVisibility(oldView.getVisibility());
                                    container.removeView(oldView);
                                }
                                container.addView(adView);
                                loadState = "true";
                                sendLoadState();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                AdUtil.sendAdEvent(activity, "a2", adPlacement);
                            }

                        });
                    }
                    nativeAd.loadAd();
                } catch (Exception e) {
                    loadState = "false";
                }
            }
        });
    }

    private void sendLoadState() {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("key", loadState);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Lays a loaded ad out as a full-width banner; without one, it loads instead.
     */
    public void showBanner(final String position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadState.equals("true")) {
                    layoutFullWidthBanner(adView, position, 1f);
                } else {
                    loadNative();
                }
            }
        });
    }

    /**
     * Lays a loaded ad out posY pixels above the bottom; without one, it loads instead.
     */
    public void showMenu(final float posY, final String position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadState.equals("true")) {
                    layoutBottomMargin(adView, (int) posY, position);
                } else {
                    loadNative();
                }
            }
        });
    }

    /**
     * Hides a shown ad and loads a fresh one showInterval seconds later; an ad that is not shown
     * is kept, so hiding the banner and the menu together loads only once.
     */
    public void hide() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null && adView.getVisibility() == View.VISIBLE) {
                    adView.setVisibility(View.GONE);
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNative();
                        }
                    }, showInterval);
                }
            }
        });
    }
}
