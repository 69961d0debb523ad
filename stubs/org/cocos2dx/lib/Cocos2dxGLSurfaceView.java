package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's GL view. There is no renderer here, so the main looper
 * stands in for the GL thread.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	@Override
	public void queueEvent(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
