/*
 * Follows the chat path end to end: it opens the first listing's details, presses the chat button,
 * checks the started intent's extras, then launches ChatActivity with that same intent and sends
 * three texts, one of them empty.
 */
package com.daltevel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daltevel.activity.ChatActivity;
import com.daltevel.activity.PropertyInfo;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.Test;

import java.util.List;

public class ChatTest extends AppTestBase {

	@Test
	public void messagesGoToTheListingsAgentAndShowInTheConversation() {
		PropertyInfo info = PropertyInfoTest.openRow(0);
		click(info, R.id.bt_apply);
		Intent intent = nextStarted(info);
		assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("agent_chan", intent.getStringExtra("userId"));
		assertEquals("1001", intent.getStringExtra("Pid"));

		ChatActivity chat = launch(ChatActivity.class, intent);
		assertEquals("agent_chan", text(chat, R.id.name));
		EditText box = (EditText) chat.findViewById(R.id.et_sendmessage);
		// The empty middle text checks that a blank send adds nothing yet still leaves the box
		// empty.
		for (String message : new String[] { "你好", "", "幾時可以睇樓？" }) {
			box.setText(message);
			click(chat, R.id.btn_send);
			assertEquals("", box.getText().toString());
		}

		ListView list = (ListView) chat.findViewById(R.id.list);
		// Two, not three, because the empty text was not sent.
		assertEquals(2, list.getCount());
		assertEquals("你好", list.getItemAtPosition(0));
		assertEquals("幾時可以睇樓？", list.getItemAtPosition(1));
		// Reads the conversation from the chat manager itself, so the check covers what was sent,
		// including the "Pid" attribute taken from the intent.
		List<EMMessage> sent = EMChatManager.getInstance().getConversation("agent_chan")
				.getAllMessages();
		assertEquals(2, sent.size());
		assertEquals("幾時可以睇樓？", sent.get(1).getText());
		assertEquals("1001", sent.get(1).getStringAttribute("Pid"));
	}
}
