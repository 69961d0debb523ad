/*
 * Base for ad wrappers: it holds the host activity, container layout and handler given to init,
 * plus display settings from setConfig, and offers helpers to run work on the UI thread and to
 * place a banner view inside a RelativeLayout. Subclasses override getLoadState and the lifecycle
 * hooks, which do nothing here. Callers must call init before the UI helpers, because
 * runOnUiThread silently drops work while activity is null. The layout helpers hide the view
 * rather than throw when the position is unknown or layout fails.
 */
package com.example.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class AdViewBase {
    public Activity activity;
    public RelativeLayout container;
    public Handler handler;

    /**
     * Tag passed along with ad events; init replaces it.
     */
    protected String adPlacement = "default";
    /**
     * Defaults that setConfig overwrites: interval 10 and no delay before the first show.
     */
    protected int showInterval = 10;
    protected int showDelay = 0;
    /**
     * Advanced by incrementLoadCount and set back to zero by resetLoadCount; maxLoadCount defaults
     * to 5.
     */
    protected int loadCount = 0;
    protected int maxLoadCount = 5;

    /**
     * The load state is the string "true" or "false", and subclasses compare it with equals; this
     * base always reports "false".
     */
    public String getLoadState(){
        return "false";
    }
    public void init(Activity _activity, RelativeLayout _container, Handler _handler, String _adPlacement) {
        this.activity = _activity;
        this.container = _container;
        this.handler = _handler;
        this.adPlacement = _adPlacement;
    }
    /**
     * The arguments come in a different order from the fields: the first is the interval, the
     * second is the delay before the first show.
     */
    public void setConfig(int show_interval, int delay_first_show, int max_load_count) {
        this.showDelay = delay_first_show;
        this.showInterval = show_interval;
        this.maxLoadCount = max_load_count;
    }
    public void incrementLoadCount() {
        this.loadCount++;
    }
    public void resetLoadCount() {
        this.loadCount = 0;
    }
    /**
     * Before init, or after activity is set to null, the runnable is dropped and never run.
     */
    public void runOnUiThread(Runnable _r) {
        if (activity != null) {
            activity.runOnUiThread(_r);
        }
    }
    /**
     * Seconds become milliseconds, so 3 gives a 3000 ms delay. Each call posts through a new
     * main-looper Handler, not the stored handler field.
     */
    public void runDelayed(Runnable _r, int secs) {
        new Handler(Looper.getMainLooper()).postDelayed(_r, secs * 1000);
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public void onStart() {
    }
    public void onStop() {
    }
    public void onDestroy() {
    }
    /**
     * Keeps the view at its wrapped size, centered horizontally and pinned to the parent's top or
     * bottom. A null position hides the view and leaves its params alone. Any exception hides it.
     */
    public void layoutWrapBanner(View adview, String position) {
        try {
            if (adview != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                if (position == null) {
                    adview.setVisibility(View.GONE);
                } else {
                    adview.setVisibility(View.VISIBLE);
                    // The match is case-sensitive, so "Bottom" falls to the hiding branch, which
                    // still applies the centered params.
                    if (position.equals("bottom")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    } else if (position.equals("top")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    } else {
                        adview.setVisibility(View.GONE);
                    }
                    adview.setLayoutParams(params);
                }
            }

        } catch (Exception e) {
            adview.setVisibility(View.GONE);
        }
    }
    /**
     * Works like layoutWrapBanner, but the view fills the parent's width.
     */
    public void layoutFullWidthBanner(View adview, String position, float heightRatio) {
        try {
            if (adview != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                if (position == null) {
                    adview.setVisibility(View.GONE);
                } else {
                    adview.setVisibility(View.VISIBLE);
                    if (position.equals("bottom")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    } else if (position.equals("top")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    } else {
                        adview.setVisibility(View.GONE);
                    }
                    adview.setLayoutParams(params);
                }
            }

        } catch (Exception e) {
            adview.setVisibility(View.GONE);
        }
    }
    /**
     * The view is always bottom-aligned. alignType only decides visibility: null or "none" hides
     * it, and any other value shows it with margin pixels of space below.
     */
    public void layoutBottomMargin(View adview, int margin, String alignType) {
        try {
            if (adview != null) {
                if (alignType == null || alignType.equals("none")) {
                    adview.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    adview.setVisibility(View.VISIBLE);
                    params.bottomMargin = margin;
                    adview.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            adview.setVisibility(View.GONE);
        }
    }
}
