/*
 * Gives the tests one way into the app and two helpers for moving through it. home clears the
 * database singletons, calls BusServer.ensureStarted with the address ApiRequest reports, and
 * builds HomeActivity from the package's launch intent. until drives the main looper while
 * background work finishes, and next builds whichever activity the previous screen started. Each
 * test calls home before anything else, because home is what clears the state left by the previous
 * test.
 */
package com.dralavo.android.wxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dralavo.android.wxbus.data.DbManager;
import com.dralavo.android.wxbus.data.LineDbManager;
import com.dralavo.android.wxbus.net.ApiRequest;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.BusServer;

/** Starts the app as the launcher does, with the stand-in server, and follows it screen by screen. */
final class Host {

	private Host() {
	}

	static HomeActivity home() throws Exception {
		// A phone starts each run in a new process; here the singletons of the last test go.
		for (Class<?> type : new Class<?>[] { DbManager.class, LineDbManager.class }) {
			// set(null, null) below works only on a static field; if either class renames the
			// field, getDeclaredField throws NoSuchFieldException and every test fails here.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		BusServer.ensureStarted(ApiRequest.getServer());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup runs create, start, post-create, resume and visible, so the returned home screen
		// is laid out and shown.
		return (HomeActivity) Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void until(BooleanSupplier condition) {
		// The limit is 15 seconds of wall time. Idling before each check runs the callbacks that
		// finished background work has posted, and the 20 ms sleep gives worker threads time
		// between rounds.
		long deadline = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of quietly ending the wait early.
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	/** Opens the screen that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns. A second call on the same screen
		// therefore sees the following start, or null, which fails with a NullPointerException at
		// getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
