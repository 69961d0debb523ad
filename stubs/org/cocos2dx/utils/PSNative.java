package org.cocos2dx.utils;

import android.app.Activity;

/**
 * Stand-in for the engine's native helper; the engine is not here, so init does nothing.
 */
public class PSNative {
	public static void init(Activity activity) {
	}
}
