/*
 * Keeps the server's fields as Message reads them and adds none.
 */
package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class UnknownMessage extends Message {
	public UnknownMessage(JSONObject json) {
		super(json);
	}
}
