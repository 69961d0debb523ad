/*
 * Hosts the Cocos2d-x game and exposes static helpers that Lua calls through the Java bridge.
 * onCreate sets the static instance before it starts analytics, crash reporting and the ad
 * manager, and every static helper that reads instance depends on that. The ad manager is reached
 * only by reflection from its class name, and lifecycle callbacks are forwarded to it the same
 * way. Messages to Lua go through sendToLua, which posts JSON on the GL thread to the handler
 * registered by setNativeCall.
 */
package com.lorrivel.solitaire;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONArray;
import org.json.JSONObject;

public class Solitaire extends Cocos2dxActivity{
	
	static{
		// Loaded once when the class is first used, before onCreate runs.
		System.loadLibrary("game");
	}

	public static Solitaire instance = null;
	/**
	 * Passed to the crash reporter as the app channel.
	 */
	public static String channel = "android";
	/**
	 * Looked up by name with reflection, so if the class cannot be loaded the ad calls are skipped
	 * without an error.
	 */
	public String adManagerClassName = "com.example.ad.ADManager";
	/**
	 * Used only by supportCharge, which checks that the class can be loaded.
	 */
	public String chargeClassName = "com.anysdk.framework.GoogleWrapper";
	private NativeOrientationListener orientationListener;

	private int battery = 0;
	/**
	 * A value of -1 means no Lua handler is registered yet; sendToLua drops messages until
	 * setNativeCall sets one.
	 */
	private int luaHandler = -1;
	
	private String pendingText = null;

	/**
	 * Keeps the level of each battery broadcast, in percent, for getBattery.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Integer percent: level 150 of scale 200 gives 75. getBattery returns 0 until the
			// first broadcast arrives.
			battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideSystemUi();
		// A full-screen layout added over the game view and handed to the ad manager to hold ad
		// views.
		RelativeLayout container = new RelativeLayout(this);
		addContentView(container,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// Must be set before getStringVersionCode below, which reads instance.
		instance = this;
		talkingdataAnalytics.init(instance);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		PSNative.init(this);
		PSNetwork.init(this);
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		try{
			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(Solitaire.instance);
			strategy.setAppChannel(channel);
			strategy.setAppVersion(getStringVersionCode());
			CrashReport.initCrashReport(Solitaire.instance, strategy);
		}catch(Exception e){}

		// ad
		try{
			// If any step of the reflective call fails, ads stay uninitialised and the game still
			// starts.
			Class<?> clazz = Class.forName(adManagerClassName);
			Method method = clazz.getMethod("init",
					Activity.class,RelativeLayout.class,Handler.class);
			method.invoke(null, this,container,messageHandler);
		}catch(Exception e){
		}
			
		// Enabled here and again in onResume, and disabled in onPause and onDestroy.
		orientationListener = new NativeOrientationListener(this, new MyOrientationListener() {
			@Override
			public void onOrientationChanged() {
				notifyOrientationChanged();
			}
		});
		orientationListener.enable();	    
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	public static void checkAchievement() {
	}

	public static void unlockAchievement(String id) {
	}

	public static void openAchievement() {
	}
	
	public static void submitScore(int score,String type) {
	}

	public static void openRankBoard(String type) {
	}
	
	public static String supportCharge() {
		boolean support = false;
		try {
			Class.forName(Solitaire.instance.chargeClassName);
			support =  true;
		} catch (Exception e) {}
		return support ? "true" : "false";
	}

	public static void setBuglyInfo(final String userId) {
		// Posts the crash reporter call to the UI thread rather than running it on the calling
		// thread.
		Solitaire.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					CrashReport.setUserId(userId);
				} catch (Exception e) {
				}
			}
		});
	}

	public static String getStringVersionCode() {
		String versionNameString = "";
		try {
			
			// Returns the versionName, or "" when the package lookup fails.
			versionNameString = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionNameString;
		
	}
	
	public static String getAppName(){
		String appName = "";
		try{
			appName = instance.getApplicationInfo()
					.loadLabel(instance.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appName;
	}
	
	/**
	 * Unlike ADManager.callLuaFunction, the handler is not released, so it keeps receiving every
	 * later message.
	 */
	public void sendToLua(final String message) {
		if (luaHandler != -1) {
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Solitaire.instance.luaHandler, message);
				}
			});
		}
	}

	/**
	 * Forwards ad state messages from the ad manager to Lua as {"main":"native_ad","state":<bundle
	 * "key">}.
	 */
	private Handler messageHandler = new Handler(){
		public void handleMessage(Message msg) {
			try{
				Bundle bundle = msg.getData();
				String state = bundle.getString("key");
				JSONObject  json = new JSONObject();
				json.put("main", "native_ad");
				json.put("state",state);
				sendToLua(json.toString());
			}catch(Exception e){
			}
		}
	};

	/**
	 * Sends "landscape" or "portrait". Any other orientation value sends the message with no
	 * orientation field.
	 */
	private void notifyOrientationChanged(){
		Configuration configuration = this.getResources().getConfiguration(); //获取设置的配置信息
		try{
			JSONObject  json = new JSONObject();
			json.put("main", "orientationChange");
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				json.put("orientation","landscape");
			}else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
				json.put("orientation","portrait");
			}
			sendToLua(json.toString());
		}catch(Exception e){}
	}

	private void hideSystemUi(){
		View decorView = getWindow().getDecorView();
		// With sticky immersive mode, a swipe shows the bars briefly and they then hide again.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
	}

	@Override
    protected void onStart() {
      super.onStart();
       FlurryAgent.onStartSession(this);
		callStaticNoArg(adManagerClassName, "onStart");
	}

	@Override
 	protected void onStop() {
 	  	super.onStop();
 	   	FlurryAgent.onEndSession(this);
		callStaticNoArg(adManagerClassName, "onStop");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the flags each time the window regains focus, so the bars are hidden again
		// after dialogs or app switches.
		if(hasFocus){
			hideSystemUi();
		}
	}

	@Override
    protected void onResume() {
        super.onResume();
		callStaticNoArg(adManagerClassName, "onResume");
		if(orientationListener != null) orientationListener.enable();
    	// Gives the game view focus again after resume.
    	mGLSurfaceView.requestFocus();
    }

	@Override
	protected void onPause() {
		super.onPause();
		callStaticNoArg(adManagerClassName, "onPause");
		if(orientationListener != null) orientationListener.disable();
	}
	
	@Override
    protected void onDestroy() {
		// ad
        callStaticNoArg(adManagerClassName, "onDestroy");
		if(orientationListener != null) orientationListener.disable();
		unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

	/**
	 * Any missing class or method, or any error thrown inside the call, is swallowed, so lifecycle
	 * forwarding never interrupts the activity.
	 */
	private void callStaticNoArg(String clsPath,String methodName){
		try{
			Class<?> clazz = Class.forName(clsPath);
			clazz.getMethod(methodName).invoke(null);
		}catch(Exception e){
		}
	}
	
	public static int getBattery(){
		return instance.battery;
	}
	
	/**
	 * Appends "s" for mainland Chinese and "t" for other Chinese locales: zh-CN gives "zhs", zh-TW
	 * gives "zht", and en-US gives "en".
	 */
	public static String getSysLanguage() {
		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		if (language.equals("zh")) {
			if (country.equals("CN"))
				language += "s";
			else {
				language += "t";
			}
		}
		return language;
	}

	public static void openMoreGame(String url){
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		instance.startActivity(i);
	}
	public static void openCrossPromotion(String adId,String channel){
	}

	public static void sendMail(String mail,String title,String content){
		try{
			String data = "mailto:"+mail;
			 Uri uri = Uri.parse(data);
			 Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			 it.putExtra(Intent.EXTRA_SUBJECT, title);
			 it.putExtra(Intent.EXTRA_TEXT, content);
			 instance.startActivity(Intent.createChooser(it, ""));
		}catch(Exception e){}
	}

	public static void everyDayLocalNotification(final String title, final String message, final String hms) {
		
	}
	
	/**
	 * Launches the app if it is installed. Otherwise it opens url with a referrer appended, e.g.
	 * package com.lorrivel.solitaire gives
	 * "...&referrer=utm_source%3Dlite%26utm_campaign%3Dsolitaire".
	 */
	public static void openApp(String url,String packageName){
		if(isInstalled(packageName).equals("true")){
			PackageManager packageManager = instance.getPackageManager();
	        Intent it = packageManager.getLaunchIntentForPackage(packageName);
			instance.startActivity(it);
		}else{
			String name = instance.getPackageName();
			name = name.substring(name.lastIndexOf(".")+1);
			String uri = url + "&referrer=utm_source%3Dlite%26utm_campaign%3D" + name;
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			instance.startActivity(it);
		}
	}
	
	/**
	 * Returns the asset names directly under path as a JSON array string. A suffix of "" or "*"
	 * keeps every name; ".png" keeps "a.png" and drops "b.json". Any failure returns "[]".
	 */
	public static String getAssetsFilesNameList(String path,String suffix){
		try{
			JSONArray array = new JSONArray();
			String [] names = instance.getAssets().list(path);
			for(int i = 0; i < names.length;i++){
				String name = names[i];
				if(suffix.equals("") || suffix.equals("*") || name.endsWith(suffix)){
					array.put(name);				}
			}
			return array.toString();
		}catch(Exception e){}
		return new JSONArray().toString();
	}
	
	public static void saveInstallation() {
		
	}
	public static String getInstalledThemeName() {
		return "";
	}

	/**
	 * Answers with the string "true" or "false" for the Lua side. A package that is not installed
	 * makes the lookup throw, which gives "false".
	 */
	public static String isInstalled(String package_name){
		try {
			PackageInfo packageInfo = instance
					.getPackageManager().getPackageInfo(package_name, 0);
			if(packageInfo != null){
				return "true";
			}
		} catch (Exception e) {
		}
		return "false";
	}

	public static String getAppPackageName(){
		return instance.getPackageName();
	}

	public static int getSecondsFromGMT(){
		try{
			TimeZone tz = Calendar.getInstance().getTimeZone();
			// The offset now, daylight saving included. UTC+8 gives 28800.
			return tz.getOffset(System.currentTimeMillis())/1000;
		}catch(Exception e){
			return 0;
		}
	}

	public static void shareToFriends(final String text,final String title,final String chooserTitle) {
		Solitaire.instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {						
					Intent sendIntent= new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, text);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT,title);
					sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					sendIntent.setType("text/plain");
					instance.startActivity(Intent.createChooser(sendIntent,chooserTitle));
				}catch(Exception e){}
			}
		});
	}
	
	public static String getVersionType(){
		return "lite";
	}
	
	/**
	 * Registers the Lua function that sendToLua calls, replacing any previous one.
	 */
	public static void setNativeCall(int luaHandler) {
		instance.luaHandler = luaHandler;
	}
	
	public static void completedTutorial() {

	}
	
	public static void activatedApp() {

	}
	
	public static void setPushLanguage(String lang) {
	}
	
	public static void setPushStatus(String remindStr,String noticeStr) {
	}

	static public void rated(){
	}
	
	public static String getNoticeStatus() {
		return "false";
	}
	
	/**
	 * When auto is "true", the requested orientation is left unspecified. Otherwise "portrait"
	 * locks portrait and any other value locks landscape.
	 */
	public static void setScreenAutoRotation(String auto,String orientation){
		if(auto.equals("true")){
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}else{
			if(orientation.equals("portrait")){
				instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else{
				instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
}
