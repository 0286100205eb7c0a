/*
 * Stand-in for the chat SDK's conversation (com.easemob.chat): the messages with one user, kept in
 * memory on the device.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	final List<EMMessage> messages = new ArrayList<EMMessage>();

	public List<EMMessage> getAllMessages() {
		return messages;
	}
}
