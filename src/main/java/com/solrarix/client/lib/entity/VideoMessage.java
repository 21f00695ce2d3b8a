package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class VideoMessage extends Message2 {
	public VideoMessage(JSONObject json) {
		super(json);
	}
}
