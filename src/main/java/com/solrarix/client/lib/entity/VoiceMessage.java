/*
 * A voice message that adds its duration to Message's JSON. Made from a local recording, it has no
 * URL, so sendMessage uploads it first.
 */
package com.solrarix.client.lib.entity;

import org.json.JSONObject;

public class VoiceMessage extends Message {
	private long duration;
	private boolean uploaded;

	public VoiceMessage(JSONObject json) {
		super(json);
		duration = json.optLong("duration");
	}

	/** A local recording, sent once uploaded. */
	public VoiceMessage(String localPath) {
		super(6, "");
		setFilePath(localPath);
	}

	@Override
	public JSONObject toJson() throws org.json.JSONException {
		return super.toJson().put("duration", duration);
	}

	/** Milliseconds. */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}
}
