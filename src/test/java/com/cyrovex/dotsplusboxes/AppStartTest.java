/*
 * Robolectric checks of start-up: building the application from the manifest, installing its crash
 * handler in front of the one already set, opening the launcher menu through Touch.launch, routing
 * notification extras to a store page or a banner URL, and delivering a token-refresh event to the
 * service the manifest declares.
 */
package com.cyrovex.dotsplusboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startBuildsTheApplicationAndOpensTheMenu() {
		// Touch.launch with null adds no extras; it also asserts that the manifest's launcher is
		// MenuActivity.
		MenuActivity menu = Touch.launch(null).get();
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MainApplication);
		assertSame(app, MainApplication.getAppContext());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof MainApplication.ExceptionHandler);
		assertEquals("One Player", menu.onePlayerText.getText().toString());
		// Without extras the menu stays put and starts nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void uncaughtExceptionIsHandedOnToTheHandlerInstalledBefore() throws InterruptedException {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> seen = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> seen.add(error));
		try {
			// Running onCreate again makes the application capture the recording lambda as the
			// handler it sits in front of.
			RuntimeEnvironment.getApplication().onCreate();
			RuntimeException crash = new RuntimeException("worker failed");
			Thread worker = new Thread(() -> {
				throw crash;
			});
			worker.start();
			// join returns only after the dying thread has run the default handler, so the list is
			// complete here.
			worker.join();
			assertEquals(Collections.singletonList(crash), seen);
		} finally {
			// Restored so the chained handler does not reach other tests.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void notificationExtrasOpenTheStorePageOrTheBannerUrl() {
		Intent rate = shadowOf(Touch.launch(new Intent().putExtra("activityToBeOpened", "RateUs")).get())
				.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=com.cyrovex.dotsplusboxes", rate.getDataString());

		Intent banner = shadowOf(Touch.launch(new Intent().putExtra("activityToBeOpened", "ClickBanner")
				.putExtra("rediectto", "https://example.com/offer")).get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, banner.getAction());
		assertEquals("https://example.com/offer", banner.getDataString());
		assertTrue(banner.hasCategory(Intent.CATEGORY_BROWSABLE));

		assertNull(shadowOf(Touch.launch(new Intent().putExtra("activityToBeOpened", "Other")).get())
				.getNextStartedActivity());
		// ClickBanner with no URL extra opens nothing, just like an unknown value.
		assertNull(shadowOf(Touch.launch(new Intent().putExtra("activityToBeOpened", "ClickBanner")).get())
				.getNextStartedActivity());
	}

	@Test
	public void tokenRefreshEventReachesTheRegisteredService() {
		Application app = RuntimeEnvironment.getApplication();
		Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
		ResolveInfo service = app.getPackageManager().resolveService(event, 0);
		assertEquals(FirebaseIDService.class.getName(), service.serviceInfo.name);

		// startCommand hands the event to the service, whose first log line under its tag is NOW.
		Robolectric.buildService(FirebaseIDService.class, event).create().startCommand(0, 1);
		assertEquals("NOW", ShadowLog.getLogsForTag("FirebaseIDService").get(0).msg);
	}
}
