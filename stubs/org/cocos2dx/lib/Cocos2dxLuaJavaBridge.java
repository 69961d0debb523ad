package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x Lua bridge. There is no Lua here, so each call is logged.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
	}
}
