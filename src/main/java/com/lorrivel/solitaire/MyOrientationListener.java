package com.lorrivel.solitaire;

/**
 * Told by NativeOrientationListener when the configuration orientation has changed.
 */
public interface MyOrientationListener {
	void onOrientationChanged();
}
