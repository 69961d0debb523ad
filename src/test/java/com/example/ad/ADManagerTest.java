/*
 * Drives ADManager's static ad API as Lua calls it and checks the effects on the shared
 * container's views, their layout rules and visibility, and on the call logs the test base keeps
 * per tag. idle(n) lets n seconds of scheduled work run, which is how banner refresh ticks,
 * interstitial waits and delayed native reloads are reached.
 */
package com.example.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.example.ad.channel.AdmobAdControl;
import com.example.ad.channel.DIYFacebookAdControl;
import com.example.ad.channel.FbAdControl;
import com.lorrivel.solitaire.Solitaire;
import com.lorrivel.solitaire.SolitaireTestBase;

import org.junit.Before;
import org.junit.Test;

/**
 * The ad calls as Lua makes them, with ADManager.init run by Solitaire.onCreate. Controls are cached
 * for the whole run, so each test has channels of its own.
 */
public class ADManagerTest extends SolitaireTestBase {
	private static final String LUA = "Cocos2dxLuaJavaBridge";
	private static final String ADS = "FacebookAds";

	@Before
	public void emptyStacks() {
		// The ad stacks outlive a single test, so each test starts from empty ones.
		ADManager.hiddenAllAds();
	}

	/** The ad view a channel added n-th to the container. */
	private View view(String channel, int n) {
		// The container is shared by all channels, so n counts views across them in order of
		// adding; the banner stack test reads channel B's view through channel A.
		return ADManager.getAdChannelControl(channel).container.getChildAt(n);
	}

	private static int rule(View view, int verb) {
		return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRule(verb);
	}

	private static int count(String text, String of) {
		// The -1 limit keeps trailing empty parts, so a match at the very end still counts: "a x b
		// x" split on "x" gives 3 parts, hence 2.
		return text.split(of, -1).length - 1;
	}

	@Test
	public void controlsMadeByPrefixAndCached() {
		// Channels are chosen by name prefix regardless of case, and an unknown name gives null.
		AdChannelControl control = ADManager.getAdChannelControl("facebookMade");
		assertTrue(control instanceof FbAdControl);
		assertSame(control, ADManager.getAdChannelControl("facebookMade"));
		assertSame(activity, control.activity);
		assertTrue(ADManager.getAdChannelControl("AdMob1") instanceof AdmobAdControl);
		assertTrue(ADManager.getAdChannelControl("diyfacebook1") instanceof DIYFacebookAdControl);
		assertNull(ADManager.getAdChannelControl("nosuch"));
	}

	@Test
	public void readyOnceLoaded() {
		String ch = "facebookReady";
		assertEquals("false", ADManager.isBannerReady(ch));
		ADManager.showBottomADBannar("b", "top", ch);
		ADManager.showInterstitialAD("i", ch);
		ADManager.preloadNativeAd("n", "bottom", ch, 0);
		// Id -1 makes the immediate not-ready answer go nowhere, so this call only starts loading.
		ADManager.showRewardVideoAd("r", ch, -1);
		idle(0);
		assertEquals("true", ADManager.isBannerReady(ch));
		assertEquals("true", ADManager.isInterstitialReady(ch));
		assertEquals("true", ADManager.isNativeReady(ch, "small"));
		assertEquals("true", ADManager.isRewardVideoReady(ch));
		assertEquals("false", ADManager.isBannerReady("nosuch"));
		assertEquals("false", ADManager.isRewardVideoReady("admob"));
	}

	@Test
	public void bannerStackShowsTheOneBeneathAgainAfterBannerChangeTime() {
		ADManager.getAdChannelControl("facebookBannerA");
		ADManager.getAdChannelControl("facebookBannerB");
		// With a banner change time of 3 seconds, B's banner loads at once but is laid out only at
		// the next tick.
		ADManager.setConfigConst(3, 30, 10);
		ADManager.showBottomADBannar("p1", "top", "facebookBannerA");
		ADManager.showBottomADBannar("p2", "bottom", "facebookBannerB");
		View a = view("facebookBannerA", 0), b = view("facebookBannerA", 1);
		idle(2);
		// At 2 seconds B is loaded but not yet placed at the bottom.
		assertEquals(0, rule(b, RelativeLayout.ALIGN_PARENT_BOTTOM));
		idle(1);
		assertEquals(View.GONE, a.getVisibility());
		assertEquals(RelativeLayout.TRUE, rule(b, RelativeLayout.ALIGN_PARENT_BOTTOM));
		// Popping B hides it and shows A again at its own top position.
		ADManager.hiddenBottomADBannar();
		assertEquals(View.GONE, b.getVisibility());
		assertEquals(View.VISIBLE, a.getVisibility());
		assertEquals(RelativeLayout.TRUE, rule(a, RelativeLayout.ALIGN_PARENT_TOP));
	}

	@Test
	public void interstitialShowsWhenLoadedAndNotBeforePopInternalTime() {
		String ch = "facebookInterstitial";
		ADManager.getAdChannelControl(ch);
		ADManager.setConfigConst(10, 60, 10);
		ADManager.showInterstitialAD("i1", ch);
		idle(0);
		// The first call only loaded; this one shows, starting the 60-second wait, and the
		// dismissal reloads, so the channel is ready again.
		ADManager.showInterstitialAD("i1", ch);
		idle(0);
		assertEquals("true", ADManager.isInterstitialReady(ch));
		ADManager.showInterstitialAD("i1", ch);
		idle(59);
		// 59 seconds after the show the wait has not run out, so there is still one show.
		ADManager.showInterstitialAD("i1", ch);
		assertEquals(1, count(log(ADS), "InterstitialAd show i1"));
		idle(1);
		ADManager.showInterstitialAD("i1", ch);
		assertEquals(2, count(log(ADS), "InterstitialAd show i1"));
	}

	@Test
	public void nativeBannerLoadReachesLuaAndStacks() {
		String ch = "facebookNative";
		Solitaire.setNativeCall(9);
		ADManager.getAdChannelControl(ch);
		ADManager.setConfigConst(10, 30, 5);
		ADManager.preloadNativeAd("n1", "bottom", ch, 0);
		idle(0);
		// The native load result travels through the handler to Lua function 9 as a native_ad
		// state.
		assertEquals("callLuaFunctionWithString 9 {\"main\":\"native_ad\",\"state\":\"true\"}\n", log(LUA));
		ADManager.showNativeADBannar("n1", "bottom", ch, 0);
		ADManager.showNativeADBannar("n2", "top", ch, 0);
		View ad = view(ch, 0);
		assertEquals(RelativeLayout.TRUE, rule(ad, RelativeLayout.ALIGN_PARENT_TOP));
		// Popping n2 leaves the one view visible, moved back to n1's bottom position.
		ADManager.hiddenNativeADBannar();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(RelativeLayout.TRUE, rule(ad, RelativeLayout.ALIGN_PARENT_BOTTOM));
		ADManager.hiddenNativeADBannar();
		assertEquals(View.GONE, ad.getVisibility());
		// hiddenNativeIntervalTime is 5, so at 4 seconds only the preload has called loadAd.
		idle(4);
		assertEquals(1, count(log(ADS), "NativeAd loadAd n1"));
		idle(1);
		// A fresh ad for each of the three hides, the first when n2 was shown over n1.
		assertEquals(4, count(log(ADS), "NativeAd loadAd n1"));
	}

	@Test
	public void nativeMenuStacks() {
		String ch = "facebookMenu";
		ADManager.preloadNativeAd("m1", "bottom", ch, 0);
		idle(0);
		ADManager.showNativeMenuAd("m1", 120f, "bottom", ch, 1);
		ADManager.showNativeMenuAd("m2", 40f, "bottom", ch, 1);
		View ad = view(ch, 0);
		// The menu's posY becomes the bottom margin, and the top entry m2 sets 40.
		assertEquals(40, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).bottomMargin);
		ADManager.hiddenNativeMenuAd();
		assertEquals(120, ((RelativeLayout.LayoutParams) ad.getLayoutParams()).bottomMargin);
		assertEquals(View.VISIBLE, ad.getVisibility());
		ADManager.hiddenNativeMenuAd();
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void rewardVideoAnswersLuaOnce() {
		String ch = "facebookReward";
		// Ids 1 to 3 get "false" at once: empty placement, unknown channel, video not loaded yet;
		// id 4 gets "true" after the load, and each id is released after its one answer.
		ADManager.showRewardVideoAd("", ch, 1);
		ADManager.showRewardVideoAd("r1", "nosuch", 2);
		ADManager.showRewardVideoAd("r1", ch, 3);
		idle(0);
		ADManager.showRewardVideoAd("r1", ch, 4);
		idle(0);
		assertEquals("callLuaFunctionWithString 1 false\nreleaseLuaFunction 1\n"
				+ "callLuaFunctionWithString 2 false\nreleaseLuaFunction 2\n"
				+ "callLuaFunctionWithString 3 false\nreleaseLuaFunction 3\n"
				+ "callLuaFunctionWithString 4 true\nreleaseLuaFunction 4\n", log(LUA));
	}

	@Test
	public void hiddenAllAdsEmptiesTheStacks() {
		ADManager.showBottomADBannar("h1", "top", "facebookHideA");
		ADManager.showBottomADBannar("h2", "top", "facebookHideB");
		idle(10);
		// With the stacks emptied, hiding the banner has no earlier entry to show again, so both
		// views stay hidden.
		ADManager.hiddenAllAds();
		ADManager.hiddenBottomADBannar();
		assertEquals(View.GONE, view("facebookHideA", 0).getVisibility());
		assertEquals(View.GONE, view("facebookHideA", 1).getVisibility());
	}

	@Test
	public void lifecycleReachesControlsAndClickIsTracked() {
		String ch = "facebookClick";
		ADManager.showBottomADBannar("c1", "top", ch);
		idle(0);
		// A click on the banner view is reported as the a2 ad event.
		view(ch, 0).performClick();
		assertTrue(log("AppsFlyerLib").contains("trackEvent a2_a9f7e {channel=a9f7e}"));
		// Destroying the activity reaches the channel's onDestroy, which destroys the banner view.
		controller.pause().stop().destroy();
		assertTrue(log(ADS).contains("AdView destroy c1\n"));
	}
}
