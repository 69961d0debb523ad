package org.cocos2dx.utils;

import android.app.Activity;

/**
 * Stand-in for the engine's network helper; the engine is not here, so init does nothing.
 */
public class PSNetwork {
	public static void init(Activity activity) {
	}
}
