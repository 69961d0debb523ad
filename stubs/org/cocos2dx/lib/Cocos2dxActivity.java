package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's activity: it only makes the GL view and shows it.
 */
public class Cocos2dxActivity extends Activity {
	protected Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		setContentView(mGLSurfaceView);
	}
}
