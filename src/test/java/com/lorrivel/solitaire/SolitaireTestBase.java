package com.lorrivel.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the game as the program does: Robolectric, the Android host here, creates Solitaire and
 * takes it through create, start and resume; Lua's calls are the static methods.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SolitaireTestBase {
	protected ActivityController<Solitaire> controller;
	protected Solitaire activity;

	@Before
	public void startGame() {
		// The device's accelerometer, which the orientation listener needs.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(Solitaire.class).setup();
		activity = controller.get();
	}

	/** What the stand-in with this tag logged, a line a call. */
	protected static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	/** Runs what the main looper (and the GL thread's stand-in) has due within secs seconds. */
	protected static void idle(int secs) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secs));
	}
}
