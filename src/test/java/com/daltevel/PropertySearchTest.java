/*
 * Checks the filter form. Its search button, or Enter in the keyword box, must finish it with
 * RESULT_OK and the chosen labels, after which the list reloads using the codes for those labels.
 * The form is launched with the exact intent MainActivity started, and handBack delivers the
 * form's result code and intent to MainActivity by hand, as Robolectric does not route results
 * between activities itself.
 */
package com.daltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.daltevel.activity.MainActivity;
import com.daltevel.activity.PropertySearch;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stub.ListingServer;

public class PropertySearchTest extends AppTestBase {

	/**
	 * Set by openForm and read by handBack, so each test that hands back must open the form
	 * through openForm first.
	 */
	private MainActivity main;
	private Intent request;

	/** Starts the app and opens the filter form from its search button. */
	private PropertySearch openForm() {
		main = startApp();
		click(main, R.id.bt_search);
		request = nextStarted(main);
		assertEquals(PropertySearch.class.getName(), request.getComponent().getClassName());
		return launch(PropertySearch.class, request);
	}

	private static void choose(Activity form, int spinner, int position) {
		((Spinner) form.findViewById(spinner)).setSelection(position);
	}

	private void handBack(PropertySearch form) {
		ShadowActivity shadow = shadowOf(form);
		// The form must have called finish before its result is handed on.
		assertTrue(form.isFinishing());
		// Passes the result under the original request intent, so MainActivity matches it to its
		// own request.
		shadowOf(main).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
		idle();
	}

	@Test
	public void searchHandsTheChoicesBackAndTheListReloadsWithTheirCodes() {
		PropertySearch form = openForm();
		((RadioButton) form.findViewById(R.id.radio1)).performClick();
		choose(form, R.id.spinner_type, 1);
		choose(form, R.id.spinner_area, 2);
		choose(form, R.id.spinner_shoujia, 6);
		choose(form, R.id.spinner_jianzhu, 2);
		((EditText) form.findViewById(R.id.txt_keyword)).setText("濠庭都會 4座");
		click(form, R.id.btn_search);

		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		Intent choices = shadowOf(form).getResultIntent();
		// The result carries labels, not codes; the codes show up only in the list's query below.
		assertEquals("出售", choices.getStringExtra("saletype"));
		assertEquals("住宅", choices.getStringExtra("type"));
		assertEquals("氹仔", choices.getStringExtra("area"));
		handBack(form);

		// The labels became codes here: saletype 2, propertype 1, area 53, while shoujia 6 and
		// jianzhu 2 equal the spinner positions chosen and zhujia stays empty. The keyword passes
		// through with its space, and the server matches each word.
		assertEquals("{loadtype=2, area=53, shoujia=6, zhujia=, saletype=2, Userid=, propertype=1, "
				+ "jianzhu=2, action=PL, page=1, keyword=濠庭都會 4座}",
				ListingServer.lastQuery.toString());
		// Only listing 1031 holds both keyword words in its name or street.
		assertEquals("1031", pids(main));
	}

	@Test
	public void shopsUnder150WanFindTheirListings() {
		PropertySearch form = openForm();
		// Type position 2 must send propertype 2, and price position 1 must send shoujia 1, with
		// no sale-type radio pressed.
		choose(form, R.id.spinner_type, 2);
		choose(form, R.id.spinner_shoujia, 1);
		click(form, R.id.btn_search);
		handBack(form);

		assertEquals("2", ListingServer.lastQuery.get("propertype"));
		assertEquals("1", ListingServer.lastQuery.get("shoujia"));
		// Two shops fall in that price code.
		assertEquals("2001,2002", pids(main));
	}

	@Test
	public void enterInTheKeywordBoxSearchesToo() {
		PropertySearch form = openForm();
		EditText keyword = (EditText) form.findViewById(R.id.txt_keyword);
		keyword.setText("寫字樓");
		// Only a key-down is sent, so the form must act on that alone.
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		handBack(form);

		assertEquals("2006", pids(main));
	}

	@Test
	public void backClosesTheFormWithNoResultAndTheListStays() {
		PropertySearch form = openForm();
		ViewGroup content = (ViewGroup) form.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		// No result intent, so handBack passes the form's default result code with null data.
		assertNull(shadowOf(form).getResultIntent());
		handBack(form);

		// The list keeps its start-up page, and no filtered request was sent.
		assertEquals(31, list(main).getCount());
		assertEquals("1", ListingServer.lastQuery.get("loadtype"));
	}

	@Test
	public void saleTypeRadiosShowOnlyTheirPriceRow() {
		// Launched with a bare intent, since only the form's own views are checked.
		PropertySearch form = launch(PropertySearch.class, new Intent());
		View sale = form.findViewById(R.id.lyshoujia);
		View rent = form.findViewById(R.id.lyzhujia);
		// Before either radio is chosen, both price rows show.
		assertEquals(View.VISIBLE, sale.getVisibility());
		assertEquals(View.VISIBLE, rent.getVisibility());

		((RadioButton) form.findViewById(R.id.radio1)).performClick();
		// Choosing the first radio hides the rent price row.
		assertEquals(View.VISIBLE, sale.getVisibility());
		assertEquals(View.GONE, rent.getVisibility());

		((RadioButton) form.findViewById(R.id.radio2)).performClick();
		// Choosing the second radio swaps them, hiding the sale price row.
		assertEquals(View.GONE, sale.getVisibility());
		assertEquals(View.VISIBLE, rent.getVisibility());
	}
}
