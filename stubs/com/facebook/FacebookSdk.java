package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's entry point: it logs the call under the tag "FacebookSdk".
 */
public class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
	}
}
