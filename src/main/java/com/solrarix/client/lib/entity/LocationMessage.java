/*
 * Keeps the server's fields as Message reads them and adds none.
 */
package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class LocationMessage extends Message {
	public LocationMessage(JSONObject json) {
		super(json);
	}
}
