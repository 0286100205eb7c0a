/*
 * Shows a text chat with one user, named by the "userId" extra, and sends typed text to that user
 * tagged with the "Pid" extra. onCreate reads both extras, takes the conversation from the chat
 * manager and fills the list from it. Each send adds a message through the chat manager and then
 * rebuilds the whole list from the conversation, so the list mirrors the conversation instead of
 * being appended to by hand.
 */
package com.daltevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevel.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

/**
 * Chat with a property's agent: extras "userId" (the agent's chat name) and "Pid" (the property).
 */
public class ChatActivity extends BaseActivity {
	private String toChatUsername;
	private String pid;
	/**
	 * Fetched once in onCreate and read by every showMessages call, so a sent message appears only
	 * if it lands in this same conversation object.
	 */
	private EMConversation conversation;
	private ArrayAdapter<String> adapter;
	private EditText mEditTextContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		toChatUsername = getIntent().getStringExtra("userId");
		pid = getIntent().getStringExtra("Pid");
		((TextView) findViewById(R.id.name)).setText(toChatUsername);
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		// Must come after setAdapter, because showMessages writes into adapter.
		showMessages();
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(mEditTextContent.getText().toString());
			}
		});
	}

	private void sendText(String content) {
		// An empty box sends nothing and leaves the list as it is; only zero length is checked, so
		// a lone space is sent.
		if (content.length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
		// ChatTest reads this back with getStringAttribute to check the listing id went along.
		message.setAttribute("Pid", pid);
		EMChatManager.getInstance().sendMessage(message);
		// Rebuilds the list after the send so the new message shows; the box is cleared only when
		// something was sent.
		showMessages();
		mEditTextContent.setText("");
	}

	private void showMessages() {
		// Clearing first keeps messages from showing twice, since each call re-adds the whole
		// conversation.
		adapter.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			adapter.add(message.getText());
		}
	}
}
