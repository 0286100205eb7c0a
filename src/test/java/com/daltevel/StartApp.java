package com.daltevel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevel.activity.MainActivity;

import org.junit.Test;

/**
 * The README's start command: launches MainActivity against the stand-in listings server and
 * prints what its first screen shows. Not one of the tests (its name is left out of the test run).
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		MainActivity main = startApp();
		ListView list = list(main);
		for (int i = 0; i < list.getCount() - 1; i++) {
			// Rows are built fresh from the adapter, as only rows on screen exist as the list's
			// children; the loop stops before the footer.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.subtitle)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.price)).getText());
		}
		System.out.println(text(main, R.id.load_view));
	}
}
