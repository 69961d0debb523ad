package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app events: it logs the call under the tag "AppEventsLogger".
 */
public class AppEventsLogger {
	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
	}
}
