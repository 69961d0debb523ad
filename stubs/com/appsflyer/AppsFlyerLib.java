/*
 * Only logs each call under AppsFlyerLib; the real SDK also sends tracking data.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer tracking SDK: it logs what it receives under the tag "AppsFlyerLib".
 */
public class AppsFlyerLib {
	private static final String TAG = "AppsFlyerLib";
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void setGCMProjectNumber(Context context, String projectNumber) {
		Log.i(TAG, "setGCMProjectNumber " + projectNumber);
	}

	public void startTracking(Application application, String devKey) {
		Log.i(TAG, "startTracking " + devKey);
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
	}
}
