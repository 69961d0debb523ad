/*
 * Only logs each call under FlurryAgent; the real SDK also records and sends analytics.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK: it logs what it receives under the tag "FlurryAgent".
 */
public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void init(Context context, String apiKey) {
		Log.i(TAG, "init " + apiKey);
	}

	public static void onStartSession(Context context) {
		Log.i(TAG, "onStartSession");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}

	public static void setUserId(String userId) {
		Log.i(TAG, "setUserId " + userId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		Log.i(TAG, "logEvent " + eventId + " " + parameters + " timed=" + timed);
	}

	public static void endTimedEvent(String eventId) {
		Log.i(TAG, "endTimedEvent " + eventId);
	}
}
