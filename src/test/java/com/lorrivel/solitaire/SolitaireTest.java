/*
 * Checks the Solitaire activity under Robolectric: its lifecycle work (sensor listening, immersive
 * mode, analytics sessions), delivery of messages and state to Lua, the static facts and actions
 * it offers Lua, and the analytics wrapper. Effects are read from Robolectric shadows, from
 * started intents and from the per-tag call logs the test base keeps; idle(0) runs whatever has
 * been posted.
 */
package com.lorrivel.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.example.ad.ADManager;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class SolitaireTest extends SolitaireTestBase {
	private static final String LUA = "Cocos2dxLuaJavaBridge";

	@Test
	public void lifecycleOpensSessionsListensAndHidesSystemUi() {
		ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
		// A sensor listener is registered while resumed and dropped on pause.
		assertFalse(sensors.getListeners().isEmpty());
		controller.pause();
		assertTrue(sensors.getListeners().isEmpty());
		controller.resume();
		assertFalse(sensors.getListeners().isEmpty());
		View decor = activity.getWindow().getDecorView();
		// Flags are cleared first, so regaining focus must set immersive sticky again.
		decor.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		controller.pause().stop();
		// endsWith skips earlier entries; the last two Flurry calls are one session's start and
		// end.
		assertTrue(log("FlurryAgent").endsWith("onStartSession\nonEndSession\n"));
	}

	@Test
	public void messagesReachLuaOnlyAfterSetNativeCall() {
		// Sent before setNativeCall, this message never reaches Lua.
		activity.sendToLua("early");
		Solitaire.setNativeCall(7);
		activity.sendToLua("late");
		// Delivery is posted, so nothing arrives before idle runs.
		assertEquals("", log(LUA));
		idle(0);
		assertEquals("callLuaFunctionWithString 7 late\n", log(LUA));
	}

	@Test
	public void orientationChangeSeenBySensorReachesLua() {
		Solitaire.setNativeCall(2);
		// A landscape configuration plus gravity along the x axis is reported to Lua as a JSON
		// orientationChange.
		RuntimeEnvironment.setQualifiers("+land");
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {9.8f, 0, 0}).build());
		idle(0);
		assertEquals("callLuaFunctionWithString 2 {\"main\":\"orientationChange\",\"orientation\":\"landscape\"}\n", log(LUA));
	}

	@Test
	public void handlerMessageKeyReachesLuaAsNativeAdState() {
		Solitaire.setNativeCall(4);
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("key", "false");
		msg.setData(data);
		// This channel's handler forwards a message's "key" string to Lua as the native_ad state.
		ADManager.getAdChannelControl("facebookHandler").handler.sendMessage(msg);
		idle(0);
		assertEquals("callLuaFunctionWithString 4 {\"main\":\"native_ad\",\"state\":\"false\"}\n", log(LUA));
	}

	@Test
	public void appFacts() {
		assertEquals("1.0.0", Solitaire.getStringVersionCode());
		assertEquals("Solitaire", Solitaire.getAppName());
		assertEquals("com.lorrivel.solitaire", Solitaire.getAppPackageName());
		assertEquals("lite", Solitaire.getVersionType());
		assertEquals("false", Solitaire.supportCharge());
		// Only an installed package answers "true", and the app's own package is installed.
		assertEquals("true", Solitaire.isInstalled("com.lorrivel.solitaire"));
		assertEquals("false", Solitaire.isInstalled("no.such.app"));
		// A suffix keeps only matching names, "*" keeps all, and a null folder yields an empty
		// JSON array.
		assertEquals("[\"back.png\"]", Solitaire.getAssetsFilesNameList("cards", ".png"));
		assertEquals("[\"back.png\",\"deck.json\"]", Solitaire.getAssetsFilesNameList("cards", "*"));
		assertEquals("[]", Solitaire.getAssetsFilesNameList(null, ""));
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100);
		activity.sendBroadcast(battery);
		idle(0);
		// The level of the last battery broadcast, 37 out of a scale of 100, reads back as 37.
		assertEquals(37, Solitaire.getBattery());
	}

	@Test
	public void sysLanguageSuffixesOnlyChinese() {
		// The default locale is restored in finally, so later tests keep theirs.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			// Chinese gets a script suffix; other locales give only the language code.
			assertEquals("zhs", Solitaire.getSysLanguage());
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			assertEquals("zht", Solitaire.getSysLanguage());
			Locale.setDefault(Locale.UK);
			assertEquals("en", Solitaire.getSysLanguage());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void secondsFromGmtIsTheOffsetNow() {
		TimeZone before = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"));
			// Singapore is UTC+8 with no daylight saving: 8 × 3600 = 28800 seconds.
			assertEquals(28800, Solitaire.getSecondsFromGMT());
		} finally {
			TimeZone.setDefault(before);
		}
	}

	private Intent started() {
		// Each call takes the next started intent off the shadow's queue, so calls must match
		// starts in order.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void actionsStartTheirIntents() {
		Solitaire.openApp("market://details?id=com.lorrivel.solitaire", "com.lorrivel.solitaire");
		// An installed package is opened directly, here by its own activity.
		assertEquals(Solitaire.class.getName(), started().getComponent().getClassName());
		Solitaire.openApp("market://details?id=no.such.app", "no.such.app");
		// A package that is not installed opens its market link with a URL-encoded referrer
		// appended.
		assertEquals("market://details?id=no.such.app&referrer=utm_source%3Dlite%26utm_campaign%3Dsolitaire",
				started().getDataString());
		Solitaire.openMoreGame("https://example.com/games");
		assertEquals("https://example.com/games", started().getDataString());
		Solitaire.sendMail("help@example.com", "Hi", "Body");
		// Mail and share open a chooser, and the real intent is its EXTRA_INTENT.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:help@example.com", mail.getDataString());
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Solitaire.shareToFriends("Play!", "Title", "Share");
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Play!", share.getStringExtra(Intent.EXTRA_TEXT));
		Solitaire.setBuglyInfo("user1");
		// The first CrashReport entry comes before this call, so only the second line is compared.
		assertEquals("setUserId user1\n", log("CrashReport").split("\n", 2)[1]);
	}

	@Test
	public void screenAutoRotation() {
		Solitaire.setScreenAutoRotation("true", "portrait");
		// With "false", "portrait" locks portrait and "other" locks landscape; "true" clears any
		// lock.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		Solitaire.setScreenAutoRotation("false", "portrait");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		Solitaire.setScreenAutoRotation("false", "other");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void analyticsReachFlurry() {
		talkingdataAnalytics.setAccount("u2");
		// A "timed" value of "true" is taken out of the parameters and sets the timed flag; "no"
		// stays as a parameter and leaves the flag false.
		talkingdataAnalytics.onEvent("win", "{\"level\":\"3\",\"timed\":\"true\"}");
		talkingdataAnalytics.onEvent("lose", "{\"timed\":\"no\"}");
		talkingdataAnalytics.endTimedEvent("win");
		assertTrue(log("FlurryAgent").endsWith("setUserId u2\nlogEvent win {level=3} timed=true\n"
				+ "logEvent lose {timed=no} timed=false\nendTimedEvent win\n"));
	}
}
