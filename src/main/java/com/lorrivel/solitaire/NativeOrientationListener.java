/*
 * Watches the orientation sensor but calls the listener only when the configuration's orientation
 * differs from the last value seen, so frequent angle updates become one call per screen switch.
 */
package com.lorrivel.solitaire;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class NativeOrientationListener  extends OrientationEventListener {
	private Context context;
	private int orientation;
	private MyOrientationListener listener;
    public NativeOrientationListener(Context context, MyOrientationListener listener){
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
        this.listener = listener;
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public void onOrientationChanged(int orientationValue) {
    	// The sensor angle is ignored, so tilting the device without the screen rotating triggers
    	// nothing.
    	int newOrientation = context.getResources().getConfiguration().orientation;
		if (newOrientation != orientation) {
			orientation = newOrientation;
			if (listener != null) {
				listener.onOrientationChanged();
			}
		}
    }
}
