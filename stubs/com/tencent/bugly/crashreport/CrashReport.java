package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugly crash report SDK: it logs what it receives under the tag "CrashReport".
 */
public class CrashReport {
	private static final String TAG = "CrashReport";

	public static class UserStrategy {
		private String appChannel;
		private String appVersion;

		public UserStrategy(Context context) {
		}

		public void setAppChannel(String appChannel) {
			this.appChannel = appChannel;
		}

		public void setAppVersion(String appVersion) {
			this.appVersion = appVersion;
		}
	}

	public static void initCrashReport(Context context, UserStrategy strategy) {
		Log.i(TAG, "initCrashReport channel=" + strategy.appChannel + " version=" + strategy.appVersion);
	}

	public static void setUserId(String userId) {
		Log.i(TAG, "setUserId " + userId);
	}
}
