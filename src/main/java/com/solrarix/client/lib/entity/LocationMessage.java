package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class LocationMessage extends Message2 {
	public LocationMessage(JSONObject json) {
		super(json);
	}
}
