package com.lorrivel.solitaire;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The program's start, which the README runs on its own: the game activity created, resumed, then
 * paused, stopped and destroyed.
 */
public class StartTest extends SolitaireTestBase {
	@Test
	public void startsAnalyticsAndTrackingThenStops() {
		assertTrue(log("FlurryAgent").contains("init YOUR_FLURRY_API_KEY\nonStartSession"));
		assertTrue(log("CrashReport").contains("initCrashReport channel=android version=1.0.0"));
		assertTrue(log("AppsFlyerLib").contains("startTracking YOUR_APPSFLYER_DEV_KEY\ntrackEvent new_session {}"));
		controller.pause().stop().destroy();
		assertTrue(log("FlurryAgent").endsWith("onEndSession\n"));
	}
}
