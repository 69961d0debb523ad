/*
 * Routes the Facebook channel's ad calls to one view object per format, each made on first use, so
 * each readiness query answers "false" until its format has been used. Banner display is a
 * self-rescheduling task recognised through the bannerTask field. The interstitial and native hide
 * paths push the channel's current timing constants into the view on every call, so setConfigConst
 * changes apply from the next call.
 */
package com.example.ad.channel;

import com.example.ad.AdChannelControl;
import com.example.ad.ad.FacebookBanner;
import com.example.ad.ad.FacebookInterstitial;
import com.example.ad.ad.FacebookNative;
import com.example.ad.ad.FacebookRewardVideo;

/**
 * The Facebook Audience Network channel: one view per format, made on its first call with that
 * call's placement and reused after it. The native banner and the native menu share one ad.
 */
public class FbAdControl extends AdChannelControl {
	private FacebookBanner banner;
	private FacebookInterstitial interstitial;
	private FacebookNative nativeAd;
	private FacebookRewardVideo rewardVideo;
	private Runnable bannerTask;

	@Override
	public String isBannerReady() {
		return banner != null ? banner.getLoadState() : "false";
	}

	@Override
	public String isInterstitialReady() {
		return interstitial != null ? interstitial.getLoadState() : "false";
	}

	@Override
	public String isNativeReady(String size) {
		// The size argument is not read; one native ad answers for every size.
		return nativeAd != null ? nativeAd.getLoadState() : "false";
	}

	@Override
	public String isRewardVideoReady() {
		return rewardVideo != null ? rewardVideo.getLoadState() : "false";
	}

	@Override
	public void onDestroy() {
		if (banner != null) banner.onDestroy();
		if (interstitial != null) interstitial.onDestroy();
		if (nativeAd != null) nativeAd.onDestroy();
		if (rewardVideo != null) rewardVideo.onDestroy();
	}

	/**
	 * The banner is laid out only on a call after it has loaded, so it is called again every
	 * bannerChangeTime seconds until hidden or shown anew.
	 */
	@Override
	public void showBanner(final String placement, final String pos) {
		if (banner == null) {
			banner = new FacebookBanner();
			// A later call with another placement still reuses this banner; only loadBanner gets
			// the new placement.
			banner.init(activity, container, handler, placement);
		}
		bannerTask = new Runnable() {
			@Override
			public void run() {
				// After a second showBanner, the first runnable's pending tick compares against
				// the second runnable and returns without loading or rescheduling; hideBanner's
				// null stops it the same way.
				if (bannerTask == this) {
					banner.loadBanner(placement, pos);
					// With bannerChangeTime 3, loadBanner runs at 0, 3, 6 seconds and so on, so a
					// banner that loads after the first call is laid out at the 3-second tick.
					banner.runDelayed(this, bannerChangeTime);
				}
			}
		};
		bannerTask.run();
	}

	@Override
	public void hideBanner() {
		bannerTask = null;
		if (banner != null) banner.hideBanner();
	}

	@Override
	public void showInterstitial(String placement) {
		if (interstitial == null) {
			interstitial = new FacebookInterstitial();
			interstitial.init(activity, container, handler, placement);
		}
		// Set on every show, so a changed popIntervalTime applies at once; with 60, a show 59
		// seconds after the last is skipped and one at 60 goes through.
		interstitial.setConfig(popIntervalTime, 0, 5);
		interstitial.showInterstitial();
	}

	private FacebookNative getNative(String placement) {
		if (nativeAd == null) {
			nativeAd = new FacebookNative();
			nativeAd.init(activity, container, handler, placement);
		}
		return nativeAd;
	}

	@Override
	public void preloadNative(String placement, String pos, int flag) {
		getNative(placement).loadNative();
	}

	@Override
	public void showNativeBanner(String placement, String pos, int flag) {
		getNative(placement).showBanner(pos);
	}

	@Override
	public void hideNativeBanner() {
		if (nativeAd != null) {
			// The first value is the delay FacebookNative.hide waits before reloading; with
			// hiddenNativeIntervalTime 5, a fresh ad loads five seconds after the view is hidden.
			nativeAd.setConfig(hiddenNativeIntervalTime, 0, 5);
			nativeAd.hide();
		}
	}

	@Override
	public void showNativeMenu(String placement, float posY, String pos, int flag) {
		getNative(placement).showMenu(posY, pos);
	}

	@Override
	public void hideNativeMenu() {
		// The menu is the same view as the native banner, so this hides whichever layout is
		// showing.
		hideNativeBanner();
	}

	@Override
	public void showRewardVideo(String placement, int luaFunctionId) {
		if (rewardVideo == null) {
			rewardVideo = new FacebookRewardVideo();
			rewardVideo.init(activity, container, handler, placement);
		}
		rewardVideo.showRewardVideo(luaFunctionId);
	}
}
