/*
 * Helpers that drive activities on Robolectric's paused main looper. Each action that can post
 * work, such as a launch or a click, is followed by idle, so posted callbacks and task results are
 * applied before a test reads a view. The list helpers read the screen whose list has id
 * R.id.list.
 */
package com.daltevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevel.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;

import stub.ListingServer;

/** Starts the stand-in listings server and runs each AsyncTask's load inline. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		// start returns at once after its first call, so the server and its data last across
		// tests; only lastQuery changes with each request.
		ListingServer.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static MainActivity startApp() {
		return launch(MainActivity.class, null);
	}

	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup takes the activity through create, start, resume and visible; the idle after it
		// runs whatever those steps posted.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	/** The PIDs of the list's rows, footer left out. */
	static String pids(Activity activity) {
		ListView list = list(activity);
		StringBuilder pids = new StringBuilder();
		// Stops one short of getCount because the last position is the footer, whose item is not a
		// row map.
		for (int i = 0; i < list.getCount() - 1; i++) {
			// Every row item must be a Map holding "PID", or the cast fails.
			pids.append(i == 0 ? "" : ",").append(((Map<?, ?>) list.getItemAtPosition(i)).get("PID"));
		}
		return pids.toString();
	}

	static Intent nextStarted(Activity activity) {
		// Removes the intent it returns, so a second call gives the next one started, or null.
		return shadowOf(activity).getNextStartedActivity();
	}
}
