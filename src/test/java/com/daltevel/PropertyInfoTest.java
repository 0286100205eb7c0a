/*
 * Checks the details screen. A row click on the list must start PropertyInfo, whose load asks the
 * server for that row's ID and fills each field; the chat button shows only for a listing with an
 * agent chat name. An unknown ID must leave the button hidden and put the error into the
 * description field.
 */
package com.daltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.daltevel.activity.MainActivity;
import com.daltevel.activity.PropertyInfo;

import org.junit.Test;

import stub.ListingServer;

public class PropertyInfoTest extends AppTestBase {

	/** Clicks the row at position in the list and opens the details screen that it asks for. */
	static PropertyInfo openRow(int position) {
		MainActivity main = startApp();
		// A null view still runs the list's item click listener for that position.
		list(main).performItemClick(null, position, position);
		Intent intent = nextStarted(main);
		assertEquals(PropertyInfo.class.getName(), intent.getComponent().getClassName());
		return launch(PropertyInfo.class, intent);
	}

	@Test
	public void rowClickShowsThatListingsDetailsAndTheChatButton() {
		PropertyInfo info = openRow(0);

		// lastQuery proves the details request carried the clicked row's PID as ID.
		assertEquals("1001", ListingServer.lastQuery.get("ID"));
		assertEquals("海擎天", text(info, R.id.txt_WY));
		assertEquals("A座", text(info, R.id.txt_ZM));
		assertEquals("三房兩廳", text(info, R.id.txt_ZS));
		assertEquals("250萬", text(info, R.id.txt_SJ));
		// This listing has no rent value, so its rent field is empty.
		assertEquals("", text(info, R.id.txt_ZUJIA));
		assertEquals("620呎", text(info, R.id.txt_SYMJ));
		assertEquals("東南", text(info, R.id.txt_CX));
		assertEquals("精裝修", text(info, R.id.txt_ZX));
		assertEquals("全屋新裝修", text(info, R.id.txt_ZXMS));
		assertEquals(View.VISIBLE, info.findViewById(R.id.bt_apply).getVisibility());
	}

	@Test
	public void noChatButtonWithoutAnAgentChatName() {
		PropertyInfo info = openRow(1);

		// The second row's click must ask for listing 1002, whose data holds a rent but no agent
		// chat name.
		assertEquals("1002", ListingServer.lastQuery.get("ID"));
		assertEquals("1800元", text(info, R.id.txt_ZUJIA));
		assertEquals(View.GONE, info.findViewById(R.id.bt_apply).getVisibility());
	}

	@Test
	public void anUnknownIdShowsTheErrorText() {
		PropertyInfo unknown = launch(PropertyInfo.class,
				new Intent().putExtra("Pid", "9999"));
		// The server answers {} for an unknown ID, so the shown text carries the JSON library's
		// message about the missing PI key.
		assertTrue(text(unknown, R.id.txt_ZXMS).contains("No value for PI"));
		assertEquals(View.GONE, unknown.findViewById(R.id.bt_apply).getVisibility());
	}
}
