/*
 * Robolectric tests of behaviour every screen shares: the up arrow and where it leads, the about
 * dialog, the fallback for unhandled menu items, the analytics messages of a session, and the
 * empty ad slot. Analytics output is read back from the log under the tag Analytics, so every
 * assertion depends on the log being cleared first.
 */
package com.mivorio.dev699010.app735788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuAnalyticsAdsTest {
	/** Ends the session that screens of earlier tests, never stopped, left on. */
	@Before
	public void endLeftSessions() {
		while (com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
		// Clearing the log leaves analytics() with only this test's messages, so the list
		// assertions can match exactly.
		ShadowLog.clear();
	}

	private static List<String> analytics() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static boolean showsUpArrow(Activity activity) {
		// True when the action bar's display options include the home-as-up bit.
		return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void theViewersUpArrowGoesBackToTheIndexWhichHasNone() {
		Gallery125547_Content viewer = Robolectric.buildActivity(Gallery125547_Content.class).setup().get();
		assertTrue(showsUpArrow(viewer));
		// The app handles the home item itself and returns true, without reaching the platform.
		assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		Intent up = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Gallery125547.class.getName(), up.getComponent().getClassName());
		// After starting the index, the viewer finishes itself rather than staying beneath it.
		assertTrue(viewer.isFinishing());

		Gallery125547 index = Robolectric.buildActivity(Gallery125547.class).setup().get();
		assertFalse(showsUpArrow(index));
	}

	@Test
	public void aboutShowsTheAppsNameAndVersionOnBothScreens() {
		Activity[] screens = { Robolectric.buildActivity(Gallery125547.class).setup().get(),
				Robolectric.buildActivity(Gallery125547_Content.class).setup().get() };
		for (Activity screen : screens) {
			assertTrue(shadowOf(screen).clickMenuItem(R.id.about));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("Photo Gallery", shadowOf(dialog).getTitle().toString());
			assertEquals("Version 1.0", shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The dialog's button dismisses it through a posted message, so the main looper is
			// idled before isShowing is checked.
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void anUnhandledItemFallsBackToThePlatform() {
		Gallery125547 index = Robolectric.buildActivity(Gallery125547.class).setup().get();
		// The index does not handle R.id.captions, so the call reaches the platform's default,
		// which returns false.
		assertFalse(index.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
	}

	@Test
	public void aSessionLogsTheLaunchAndEachScreensPageViewUntilItEnds() {
		ActivityController<Gallery125547> index = Robolectric.buildActivity(Gallery125547.class).setup();
		ActivityController<Gallery125547_Content> viewer = Robolectric.buildActivity(Gallery125547_Content.class).setup();
		// Stopping the index while the viewer is still started must not end the session. The
		// expected list has one session start, one launch event and one page_view for each screen,
		// and no end.
		index.pause().stop();
		assertEquals(List.of("session started",
				"property package_name=com.mivorio.dev699010.app735788",
				"event app_launch {package_name=com.mivorio.dev699010.app735788}",
				"event page_view {activity_type=Gallery125547, package_name=com.mivorio.dev699010.app735788}",
				"event page_view {activity_type=Gallery125547_Content, package_name=com.mivorio.dev699010.app735788}"),
				analytics());
		viewer.pause().stop();
		// The session ends only when the last started screen stops.
		assertEquals("session ended", analytics().get(analytics().size() - 1));
	}

	@Test
	public void anEmptyClassNameIsLeftOutOfThePageViewAndNothingIsSentWithoutASession() {
		ActivityController<Gallery125547> index = Robolectric.buildActivity(Gallery125547.class).setup();
		// An empty class name drops activity_type from the event, leaving only package_name.
		AnalyticsHelper.trackPageView("");
		assertEquals("event page_view {package_name=com.mivorio.dev699010.app735788}",
				analytics().get(analytics().size() - 1));
		index.pause().stop();
		int logged = analytics().size();
		AnalyticsHelper.trackPageView("Gallery125547");
		AnalyticsHelper.trackBannerView();
		// Once the only screen has stopped, page views and banner views add nothing to the log.
		assertEquals(logged, analytics().size());
	}

	@Test
	public void aScreenWithAdsDisabledLeavesItsAdSlotEmptyAndTakingNoRoom() {
		Activity[] screens = { Robolectric.buildActivity(Gallery125547.class).setup().get(),
				Robolectric.buildActivity(Gallery125547_Content.class).setup().get() };
		for (Activity screen : screens) {
			View slot = screen.findViewById(R.id.contentAdLayout);
			assertEquals(View.GONE, slot.getVisibility());
			// GONE takes the slot out of layout, so it measures zero height.
			assertEquals(0, slot.getHeight());
		}
	}
}
