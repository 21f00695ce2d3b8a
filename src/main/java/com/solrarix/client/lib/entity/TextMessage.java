/*
 * A type 1 text message, parsed from server JSON or made from text the visitor sends.
 */
package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class TextMessage extends Message {
	public TextMessage(JSONObject json) {
		super(json);
	}

	public TextMessage(String content) {
		super(1, content);
	}
}
