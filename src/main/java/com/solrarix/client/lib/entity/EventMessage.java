package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class EventMessage extends Message2 {
	public EventMessage(JSONObject json) {
		super(json);
	}
}
