/*
 * An image message parsed from server JSON, or made from a local file with no URL, which makes
 * sendMessage upload it first.
 */
package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class ImageMessage extends Message {
	public ImageMessage(JSONObject json) {
		super(json);
	}

	/** A local picture, sent once uploaded. */
	public ImageMessage(String filePath) {
		super(2, "");
		setFilePath(filePath);
	}
}
