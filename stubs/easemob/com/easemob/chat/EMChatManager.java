/*
 * Stand-in for the chat SDK's chat manager (com.easemob.chat), which no registry serves and whose
 * chat server can't be had here. It has only the members that the app calls, and keeps each
 * conversation's messages in memory on the device: a sent message goes into the conversation with
 * its receiver, and reaches no one else.
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** An activity came to the front. The stand-in shows no notifications, so there is none to clear. */
	public void activityResumed() {
	}

	/** The conversation with username, begun empty the first time it is asked for. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation();
			conversations.put(username, conversation);
		}
		return conversation;
	}

	public void sendMessage(EMMessage message) {
		getConversation(message.to).messages.add(message);
	}
}
