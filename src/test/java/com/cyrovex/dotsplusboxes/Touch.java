package com.cyrovex.dotsplusboxes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A finger on the host's screen, and the ways a user moves between the program's screens. */
final class Touch {

	/** Opens the activity that the manifest's launcher filter names, with the given extras. */
	static ActivityController<MenuActivity> launch(Intent extras) {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
		if (extras != null) {
			launch.putExtras(extras);
		}
		return Robolectric.buildActivity(MenuActivity.class, launch).setup();
	}

	/** Taps a view on the menu and opens the screen that it starts. */
	static <T extends Activity> ActivityController<T> open(Class<T> screen, View button) {
		MenuActivity menu = (MenuActivity) button.getContext();
		tap(menu, button);
		return follow(menu, screen);
	}

	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup();
	}

	static void tap(Activity activity, View view) {
		at(activity, view, MotionEvent.ACTION_DOWN);
		at(activity, view, MotionEvent.ACTION_UP);
		idle(0);
	}

	/** Sends one event at the middle of the view, as the screen reports it. */
	static void at(Activity activity, View view, int action) {
		int[] place = new int[2];
		view.getLocationOnScreen(place);
		send(activity, action, place[0] + view.getWidth() / 2f, place[1] + view.getHeight() / 2f);
	}

	static void send(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
