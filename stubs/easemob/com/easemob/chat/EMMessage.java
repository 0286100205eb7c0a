/*
 * Stand-in for the chat SDK's message (com.easemob.chat): a text message to one user, with string
 * attributes.
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
	final String to;
	private final String text;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(String text, String to) {
		this.text = text;
		this.to = to;
	}

	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(content, username);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public String getStringAttribute(String name) {
		return attributes.get(name);
	}

	public String getText() {
		return text;
	}
}
