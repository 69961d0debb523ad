/*
 * Routes the game's ad calls to one control object per ad network, creating each one lazily from
 * its channel name and caching it in a static map. init must run first, because each new control
 * is initialised with the activity, container and handler that init stores. Timings from
 * setConfigConst are pushed to existing controls and replayed on new ones. Banner, native banner
 * and native menu requests are kept in three stacks, so hiding the newest ad brings back the one
 * beneath it. Lifecycle methods fan out to every cached control, and Lua callbacks are posted to
 * the GL thread.
 */
package com.example.ad;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.example.ad.channel.AdmobAdControl;
import com.example.ad.channel.ApplovinAdControl;
import com.example.ad.channel.ChartBoostAdControl;
import com.example.ad.channel.DIYAdmobAdControl;
import com.example.ad.channel.DIYFacebookAdControl;
import com.example.ad.channel.FbAdControl;
import com.example.ad.channel.UnityAdControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ADManager {
	/**
	 * Passed to startTracking in init, and overwritten there by the manifest meta-data
	 * "AppsFlyerLib_key" when that value is present.
	 */
	public static String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
	private static RelativeLayout container = null;
	private static Activity activity = null;
	private static Handler handler = null;
	/**
	 * Keyed by the exact channel string passed in, so "admob" and "AdMob" get separate control
	 * instances even though both map to the same class.
	 */
	private static Map<String,AdChannelControl> channelControls = new HashMap<String,AdChannelControl>();
	public static void init(Activity activity,RelativeLayout container,Handler handler){
		ADManager.activity = activity;
		ADManager.container = container;
		ADManager.handler = handler;
		try{
			ApplicationInfo info = activity.getPackageManager()
					.getApplicationInfo(
							activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// When the manifest has no meta-data at all, metaData is null, this line throws, and
			// the catch keeps the key that was set before.
			appsFlyerKey = info.metaData.getString("AppsFlyerLib_key");
			if(appsFlyerKey == null){
				appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
			}
		}catch(Exception e){}

		AppsFlyerLib.getInstance().setGCMProjectNumber(activity,"YOUR_GCM_PROJECT_NUMBER");
		AppsFlyerLib.getInstance().startTracking(activity.getApplication(), appsFlyerKey);
		
		Map<String, Object> trackingEvent = new HashMap<String, Object>();
		// Logs a "new_session" event with an empty value map each time init runs.
		AppsFlyerLib.getInstance().trackEvent(activity, "new_session", trackingEvent);
	}
	/**
	 * Holds the three timings in argument order: banner change, pop interval, hidden native
	 * interval. It is null until setConfigConst is first called.
	 */
	private static int[] configConst = null;
	/**
	 * Can be called before any control exists: the values are stored here and applied by
	 * getAdChannelControl as each control is created.
	 */
	public static void setConfigConst(int bannerChangeTime,int popIntervalTime,int hiddenNativeIntervalTime){
		configConst = new int[]{bannerChangeTime,popIntervalTime,hiddenNativeIntervalTime};
		for(AdChannelControl control : channelControls.values()){
			if(control != null) control.setConfigConst(bannerChangeTime,popIntervalTime,hiddenNativeIntervalTime);
		}
	}

	/**
	 * Matches the lowercased channel by prefix. For example, "AdMob_2" lowercases to "admob_2" and
	 * gets an AdmobAdControl cached under "AdMob_2". An unmatched name returns null and is not
	 * cached, so every later call repeats the checks. No prefix starts another, so the order of
	 * the branches does not change the result.
	 */
	public static AdChannelControl getAdChannelControl(String channel) {
		AdChannelControl control = channelControls.get(channel);
		if (control == null) {
			if (channel.toLowerCase().startsWith("admob")) {
				control = new AdmobAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			} else if (channel.toLowerCase().startsWith("facebook")) {
				control = new FbAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			} else if (channel.toLowerCase().startsWith("chartboost")) {
				control = new ChartBoostAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			} else if (channel.toLowerCase().startsWith("unity")) {
				control = new UnityAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			} else if (channel.toLowerCase().startsWith("applovin")) {
				control = new ApplovinAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			} else if (channel.toLowerCase().startsWith("diyfacebook")) {
				control = new DIYFacebookAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			} else if (channel.toLowerCase().startsWith("diyadmob")) {
				control = new DIYAdmobAdControl();
				control.init(activity, container, handler);
				channelControls.put(channel, control);
			}
			// Without this, a control created after setConfigConst would not receive the stored
			// timings.
			if (control != null && configConst != null) {
				control.setConfigConst(configConst[0], configConst[1], configConst[2]);
			}
		}
		return control;
	}

	/**
	 * The readiness checks return the control's own string answer, or "false" when the channel
	 * names no known network; they create the control as a side effect.
	 */
	public static String isBannerReady(String channel) {
		AdChannelControl control = getAdChannelControl(channel);
		return control != null ? control.isBannerReady() : "false";
	}

	public static String isInterstitialReady(String channel) {
		AdChannelControl control = getAdChannelControl(channel);
		return control != null ? control.isInterstitialReady() : "false";
	}

	public static String isNativeReady(String channel, String size) {
		AdChannelControl control = getAdChannelControl(channel);
		return control != null ? control.isNativeReady(size) : "false";
	}

	public static String isRewardVideoReady(String channel) {
		AdChannelControl control = getAdChannelControl(channel);
		return control != null ? control.isRewardVideoReady() : "false";
	}

	public static void openMoreGame(){}
	
	public static void onStart(){
		for(AdChannelControl control:channelControls.values()){
			if(control != null)control.onStart();
		}
	}
	public static void onStop(){
		for(AdChannelControl control:channelControls.values()){
			if(control != null)control.onStop();
		}
	}
	public static void onResume(){
		for(AdChannelControl control:channelControls.values()){
			if(control != null)control.onResume();
		}
		 // Switching to GONE and then VISIBLE makes the container and its ad views lay out again
		 // after resume.
		 if(container != null){
			 container.setVisibility(View.GONE);
			 container.setVisibility(View.VISIBLE);
		 }
	}
	public static void onPause(){
		for(AdChannelControl control:channelControls.values()){
			if(control != null)control.onPause();
		}
	}
	public static void onDestroy(){
		for(AdChannelControl control:channelControls.values()){
			if(control != null)control.onDestroy();
		}
	}

	/**
	 * In each stack the last entry is the ad currently shown for that slot; earlier entries are
	 * hidden but kept with their placement, position and flag so they can be shown again.
	 */
	private static ArrayList<PosEntry> bannerStack = new ArrayList<PosEntry>();
	private static ArrayList<PosEntry> nativeStack = new ArrayList<PosEntry>();
	private static ArrayList<PosEntry> menuStack = new ArrayList<PosEntry>();
	/**
	 * Clearing the stacks first means a later hidden... call finds nothing to pop and reshows
	 * nothing.
	 */
	public static void hiddenAllAds(){
		bannerStack.clear();
		nativeStack.clear();
		menuStack.clear();
		for(AdChannelControl control:channelControls.values()){
			if(control != null){
				control.hideBanner();
				control.hideNativeBanner();
				control.hideNativeMenu();
			}
		}
	}

	public static void showInterstitialAD(String ad_placement, String channel){
		// An empty placement or the Lua string "nil" means no ad is configured, so nothing is
		// shown.
		if(TextUtils.isEmpty(ad_placement) || ad_placement.equals("nil"))return;
		AdChannelControl control = getAdChannelControl(channel);
		if(control != null){
			control.showInterstitial(ad_placement);
		}
	}	

	public static void showBottomADBannar(String ad_placement, String pos,String channel) {
		if(TextUtils.isEmpty(ad_placement) || ad_placement.equals("nil"))return;
		final AdChannelControl currentControl = getAdChannelControl(channel);
		if(currentControl != null){
			// Hides the top banner, even one from another network, before showing the new one. For
			// example, showing A then B leaves the stack [A, B] with only B visible.
			if(bannerStack.size() > 0){
				PosEntry entry = bannerStack.get(bannerStack.size()-1);
				entry.control.hideBanner();
			}
			currentControl.showBanner(ad_placement, pos);
			PosEntry entry = new PosEntry(ad_placement, currentControl);
			entry.setPos(pos);
			bannerStack.add(entry);
		}
	}
	
	/**
	 * Pops and hides the top banner, then reshows the new top with its saved placement and
	 * position: [A, B] becomes [A] with A visible again. An empty stack does nothing.
	 */
	public static void hiddenBottomADBannar(){
		try{
			int len = bannerStack.size();
			if(len > 0){
				PosEntry entry = bannerStack.get(len-1);
				if(entry != null){
					bannerStack.remove(len-1);
					entry.control.hideBanner();
					if(bannerStack.size() > 0){
						entry = bannerStack.get(bannerStack.size()-1);
						if(entry != null){
							entry.control.showBanner(entry.placement, entry.pos);
						}
					}
				}
			}
		}catch(Exception e){
		}
	}

	/**
	 * Only forwards to the control; nothing is pushed, so hiddenNativeADBannar never reshows a
	 * preload.
	 */
	public static void preloadNativeAd(String ad_placement, String pos, String channel,int flag){
		if(TextUtils.isEmpty(ad_placement) || ad_placement.equals("nil"))return;
		final AdChannelControl currentControl = getAdChannelControl(channel);
		if(currentControl != null){
			currentControl.preloadNative(ad_placement, pos, flag);
		}
	}
	
	public static void showNativeADBannar(String ad_placement, String pos,String channel,int flag) {
		if(TextUtils.isEmpty(ad_placement) || ad_placement.equals("nil"))return;
		final AdChannelControl currentControl = getAdChannelControl(channel);
		if(currentControl != null){
			// Uses the same stack rule as the bottom banner, and saves the flag as well so a later
			// pop can reshow this entry the same way.
			if(nativeStack.size() > 0){
				PosEntry entry = nativeStack.get(nativeStack.size()-1);
				entry.control.hideNativeBanner();
			}
			currentControl.showNativeBanner(ad_placement, pos,flag);
			PosEntry entry = new PosEntry(ad_placement, currentControl);
			entry.setPos(pos);
			entry.setFlag(flag);
			nativeStack.add(entry);
		}
	}
	
	/**
	 * Works like hiddenBottomADBannar for native banners, and passes the saved flag when it
	 * reshows the entry beneath.
	 */
	public static void hiddenNativeADBannar() {
		try{
			int len = nativeStack.size();
			if(len > 0){
				PosEntry entry = nativeStack.get(len-1);
				if(entry != null){
					nativeStack.remove(len-1);
					entry.control.hideNativeBanner();
					if(nativeStack.size() > 0){
						entry = nativeStack.get(nativeStack.size()-1);
						if(entry != null){
							entry.control.showNativeBanner(entry.placement, entry.pos,entry.flag);
						}
					}
				}
			}
		}catch(Exception e){
		}
	}

	/**
	 * posY is stored with pos and flag because showNativeMenu needs all of them again when this
	 * menu is reshown.
	 */
	public static void showNativeMenuAd(String ad_placement,float posY,String pos,String channel,int flag) {
		if(TextUtils.isEmpty(ad_placement) || ad_placement.equals("nil"))return;
		final AdChannelControl currentControl = getAdChannelControl(channel);
		if(currentControl != null){
			if(menuStack.size() > 0){
				PosEntry entry = menuStack.get(menuStack.size()-1);
				entry.control.hideNativeMenu();
			}
			currentControl.showNativeMenu(ad_placement, posY,pos,flag);
			PosEntry entry = new PosEntry(ad_placement, currentControl);
			entry.setPosY(posY);
			entry.setPos(pos);
			entry.setFlag(flag);
			menuStack.add(entry);
		}
	}
	
	/**
	 * Pops and hides the top menu, then reshows the one beneath with its stored posY, pos and
	 * flag.
	 */
	public static void hiddenNativeMenuAd() {
		try{
			int len = menuStack.size();
			if(len > 0){
				PosEntry entry = menuStack.get(len-1);
				if(entry != null){
					menuStack.remove(len-1);
					entry.control.hideNativeMenu();
					if(menuStack.size() > 0){
						entry = menuStack.get(menuStack.size()-1);
						if(entry != null){
							entry.control.showNativeMenu(entry.placement, entry.posY,entry.pos,entry.flag);
						}
					}
				}
			}
		}catch(Exception e){
		}
	}
	
	public static void showRewardVideoAd(String ad_placement, String channel,final int luaFunctionId) {
		// 如果广告位为空则回调失败
		if(TextUtils.isEmpty(ad_placement) || ad_placement.equals("nil")){
			callLuaFunction(luaFunctionId,null);
			return;
		}
		AdChannelControl control = getAdChannelControl(channel);
		if(control != null){
			control.showRewardVideo(ad_placement,luaFunctionId);
		}else{
			callLuaFunction(luaFunctionId,null);
		}
	}
	
	/**
	 * Queues the call on the GL thread, where the Lua bridge runs. A negative id means there is no
	 * callback. A null result is sent as "false", and the function is released after this one
	 * call, so each id can be answered only once.
	 */
	public static void callLuaFunction(final int luaFunctionId,final String result) {
		if (luaFunctionId >= 0) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					if(result != null){
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
					}else{
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, "false");
					}
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
				}
			});
		}
	}
}
