/*
 * Drives the list screen through MainActivity: the first page at start, the region buttons, the
 * filter form's result, paging on scroll, leaving during a load and the long-press menu. Every row
 * count includes one footer that shows the load state, so 31 means a full page of 30 listings.
 * lastQuery shows which request the screen sent last.
 */
package com.daltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.daltevel.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.ListingServer;

public class PropertyListTest extends AppTestBase {

	@Test
	public void startShowsFirstPageOfMacauListings() {
		MainActivity main = startApp();

		ListView list = list(main);
		// 30 rows, the server's page size, plus the footer.
		assertEquals(31, list.getCount());
		assertTrue(pids(main).startsWith("1001,1002,1003,"));
		// text reads the first view with that id, which belongs to the first row.
		assertEquals("海擎天 A座", text(main, R.id.title));
		assertEquals("新口岸宋玉生廣場", text(main, R.id.subtitle));
		assertEquals("250萬", text(main, R.id.price));
		// Start-up asks for loadtype 1, page 1; the Zhuhai button's request below sends loadtype
		// 2.
		assertEquals("1", ListingServer.lastQuery.get("loadtype"));
		assertEquals("1", ListingServer.lastQuery.get("page"));
	}

	@Test
	public void regionButtonsClearFiltersAndReloadFromPageOne() {
		MainActivity main = startApp();
		click(main, R.id.bt_search);
		// Feeds the search button's request straight back with a result, without launching the
		// form, so only the list's handling of the result is tested.
		shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK,
				new Intent().putExtra("saletype", "出售").putExtra("type", "商舖")
						.putExtra("area", "珠海").putExtra("shoujia", "不限").putExtra("zhujia", "不限")
						.putExtra("jianzhu", "不限").putExtra("keyword", ""));
		idle();
		// Three listings match these choices; no footer is counted by pids.
		assertEquals("2001,2002,2003", pids(main));

		// The Zhuhai button must drop the filters: the query it sends leaves every code empty
		// except loadtype, so all six Zhuhai listings show.
		click(main, R.id.bt_zhuhai);
		assertEquals("2001,2002,2003,2004,2005,2006", pids(main));
		// HashMap's toString order comes from hashing, so this string holds only while the set of
		// keys stays the same.
		assertEquals("{loadtype=2, area=, shoujia=, zhujia=, saletype=, Userid=, propertype=, "
				+ "jianzhu=, action=PL, page=1, keyword=}", ListingServer.lastQuery.toString());

		click(main, R.id.bt_macau);
		assertEquals(31, list(main).getCount());
		assertEquals("1", ListingServer.lastQuery.get("loadtype"));
	}

	@Test
	public void aRegionButtonKeepsTheListConsistentWhileItsLoadRuns() {
		MainActivity main = startApp();
		ListView list = list(main);
		// From here each load is dropped: execute hands the task to an executor that never runs
		// it, so the Zhuhai load stays pending.
		ShadowPausedAsyncTask.overrideExecutor(load -> { });

		main.findViewById(R.id.bt_zhuhai).performClick();
		long now = SystemClock.uptimeMillis();
		// A touch makes the list lay itself out again; ListView throws if its adapter's count
		// changed without a notification, so this catches a click that clears rows without
		// notifying.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
		idle();

		// Only the footer remains: the click emptied the rows before its load could run.
		assertEquals(1, list.getCount());
	}

	@Test
	public void leavingWhileAPageLoadsDropsItsRows() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		// Starts a Macau load whose result is still queued when the activity is destroyed below.
		app.get().findViewById(R.id.bt_macau).performClick();

		app.pause().stop().destroy();
		// There is no assertion: the test passes if applying or dropping the queued result after
		// destroy does not throw.
		idle();
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageAndMarksTheLast() {
		MainActivity main = startApp();
		ListView list = list(main);
		OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// At start the footer shows its loading text.
		assertEquals("正在加載數據", text(main, R.id.load_view));

		// Idle before the end is reached: nothing is asked for.
		scroll.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		idle();
		// Still page 1, so no request went out.
		assertEquals("1", ListingServer.lastQuery.get("page"));

		// Selecting the last position puts the footer in view, which the listener needs before it
		// asks for more.
		list.setSelection(list.getCount() - 1);
		idle();
		scroll.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		idle();

		assertEquals("2", ListingServer.lastQuery.get("page"));
		// 30 from page one, 3 from page two, plus the footer.
		assertEquals(34, list.getCount());
		assertTrue(pids(main).startsWith("1001,1002,"));
		assertTrue(pids(main).endsWith(",1030,1031,1032,1033"));
		// A short page of 3 ends the list, and the footer's text changes to say so.
		assertEquals("沒有更多數據", text(main, R.id.load_view));
	}

	@Test
	public void longPressPastTheThirdRowOpensTheContextMenu() {
		MainActivity main = startApp();
		ListView list = list(main);

		// With position 2 at the top, child 0 is position 2 and child 1 is position 3.
		list.setSelection(2);
		idle();
		list.getChildAt(0).performLongClick();
		// No menu for position 2.
		assertNull(ShadowDialog.getLatestDialog());

		list.getChildAt(1).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// The menu for position 3 has two entries, the first being the delete item.
		assertEquals(2, menu.getListView().getAdapter().getCount());
		assertEquals("刪除", menu.getListView().getAdapter().getItem(0).toString());
	}
}
