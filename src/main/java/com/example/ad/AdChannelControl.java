package com.example.ad;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

/**
 * Base for one ad channel, made and driven by ADManager. It holds the host activity, the ad
 * container, the handler and the timing constants; a channel without ad code keeps these
 * defaults, which answer "false" and show nothing.
 */
public class AdChannelControl {
	public Activity activity;
	public RelativeLayout container;
	public Handler handler;

	protected int bannerChangeTime = 10;
	protected int popIntervalTime = 30;
	protected int hiddenNativeIntervalTime = 10;

	public void init(Activity _activity, RelativeLayout _container, Handler _handler) {
		this.activity = _activity;
		this.container = _container;
		this.handler = _handler;
	}
	/**
	 * Seconds between banner refreshes, least seconds between interstitials, and seconds before a
	 * hidden native ad is loaded afresh.
	 */
	public void setConfigConst(int _bannerChangeTime, int _popIntervalTime, int _hiddenNativeIntervalTime) {
		this.bannerChangeTime = _bannerChangeTime;
		this.popIntervalTime = _popIntervalTime;
		this.hiddenNativeIntervalTime = _hiddenNativeIntervalTime;
	}
	public String isBannerReady() {
		return "false";
	}
	public String isInterstitialReady() {
		return "false";
	}
	public String isNativeReady(String size) {
		return "false";
	}
	public String isRewardVideoReady() {
		return "false";
	}
	public void onStart() {
	}
	public void onStop() {
	}
	public void onResume() {
	}
	public void onPause() {
	}
	public void onDestroy() {
	}
	public void showBanner(String placement, String pos) {
	}
	public void hideBanner() {
	}
	public void showInterstitial(String placement) {
	}
	public void preloadNative(String placement, String pos, int flag) {
	}
	public void showNativeBanner(String placement, String pos, int flag) {
	}
	public void hideNativeBanner() {
	}
	public void showNativeMenu(String placement, float posY, String pos, int flag) {
	}
	public void hideNativeMenu() {
	}
	/**
	 * Without a video the Lua callback is answered "false" at once.
	 */
	public void showRewardVideo(String placement, int luaFunctionId) {
		ADManager.callLuaFunction(luaFunctionId, null);
	}
}
