/*
 * Shows a Facebook Audience Network 320x50 banner inside the container inherited from AdViewBase.
 * The first loadBanner call creates the AdView, adds it to the container and starts loading. Its
 * listener records the result in loadState and reports clicks through AdUtil with the tag "a2" and
 * the placement. Later calls reuse that view and position it only once loadState is "true". All
 * view work goes through runOnUiThread, so init must have set the activity first.
 */
package com.example.ad.ad;

import android.view.View;

import com.example.ad.AdUtil;
import com.example.ad.AdViewBase;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBanner extends AdViewBase {
    private AdView adView;
    /**
     * Set by the listener callbacks and read by loadBanner; it falls back to "false" on any load
     * error or exception.
     */
    private String loadState = "false";

    @Override
    public String getLoadState() {
        return this.loadState;
    }

    @Override
    public void onDestroy() {
        // Nothing to release if loadBanner never created the view.
        if (adView != null) {
            adView.destroy();
        }
    }

    public void loadBanner(final String placementId, final String position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The null check means each instance creates and loads one view; later calls
                    // skip straight to positioning.
                    if (adView == null) {
                        adView = new AdView(activity, placementId, AdSize.BANNER_320_50);
                        container.addView(adView);
                        adView.setAdListener(new AdListener() {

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

                        });
                        adView.loadAd();
                    }
                    // The listener never lays out the view, so positioning happens only here, on a
                    // call made after onAdLoaded has set the state.
                    if(loadState.equals("true")){
                        layoutWrapBanner(adView, position);
                    }

                } catch (Exception e) {
                    loadState = "false";
                }
            }
        });

    }
    /**
     * Only hides the view. It stays in the container and loaded, and a later loadBanner makes it
     * visible again through layoutWrapBanner.
     */
    public void hideBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {}
            }
        });
    }
}
