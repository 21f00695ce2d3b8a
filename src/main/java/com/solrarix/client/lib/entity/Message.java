/*
 * Builds messages either from a server JSON object or from a type and content for sending, and
 * turns them back into JSON for the /message request. Subclasses add their own keys on top of
 * toJson. The file path, candidates and failed flag stay on the client and are never written to
 * JSON. getDisplayText falls back to a string resource named after the type when there is no
 * content.
 */
package com.solrarix.client.lib.entity;

import android.content.Context;

import com.solrarix.client.ui.util.ResourceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message as the server sends and keeps it: type (1 text, 2 image, 3 video, 6 voice,
 * 9 location, 10 event, 25 card), direction (1 from the visitor, 2 to the visitor), content, media
 * url, custom data and the robot's candidate questions.
 */
public class Message {
	private final int messageType;
	/**
	 * Defaults to 1, so a message built locally is sent as coming from the visitor.
	 */
	private int direction = 1;
	private String sessionId;
	private long createTime;
	/**
	 * Fixed at construction; there is no setter.
	 */
	private final String content;
	private String url;
	/**
	 * Local path of media still to be uploaded.
	 */
	private String filePath;
	private JSONObject customContent;
	private final List<String> candidates = new ArrayList<String>();
	private boolean failed;

	Message(int messageType, String content) {
		this.messageType = messageType;
		this.content = content;
	}

	Message(JSONObject json) {
		// A missing message_type reads as 0.
		this(json.optInt("message_type"), json.optString("content"));
		direction = json.optInt("direction", 1);
		sessionId = json.optString("session_id");
		createTime = json.optLong("create_time");
		// The null fallback leaves url null when the key is absent, so sendMessage still treats
		// media without a URL as not uploaded.
		url = json.optString("url", null);
		customContent = json.optJSONObject("custom_content");
		JSONArray candidate = json.optJSONArray("candidate");
		// The null check sits in the loop condition, so a missing candidate array leaves the list
		// empty.
		for (int i = 0; candidate != null && i < candidate.length(); i++) {
			candidates.add(candidate.optString(i));
		}
	}

	public JSONObject toJson() throws JSONException {
		// put with a null session ID drops the key, and putOpt skips a null url or custom content,
		// so unset fields are left out of the JSON.
		return new JSONObject().put("message_type", messageType).put("direction", direction)
				.put("session_id", sessionId).put("create_time", createTime).put("content", content)
				.putOpt("url", url).putOpt("custom_content", customContent);
	}

	public int getType() {
		return messageType;
	}

	/** Same as getType. */
	public int getMessageType() {
		return getType();
	}

	public String getDescription() {
		return content;
	}

	/** Hot-question lists show the message's text. */
	@Override
	public String toString() {
		return getDescription();
	}

	/** The text shown for the message: its content, else the label of its type. */
	public String getDisplayText(Context context) {
		if (content != null && !content.isEmpty()) {
			return content;
		}
		// An empty type 6 message looks up v5_def_content_voice; any type not listed here, such as
		// 1 or 25, uses the unsupport label.
		String label = messageType == 2 ? "image" : messageType == 3 ? "vedio" : messageType == 6 ? "voice"
				: messageType == 9 ? "location" : messageType == 10 ? "event" : "unsupport";
		// The resource is looked up by type and name at run time, so the host app's resources must
		// hold each label.
		return context.getString(ResourceUtil.getResourceId(context, "string", "v5_def_content_" + label));
	}

	/** Sets the custom data sent with the message. */
	public void setCustomContent(JSONObject customContent) {
		this.customContent = customContent;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/** Seconds. */
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public List<String> getCandidates() {
		// Returns the list itself; CandidateClickListener reads candidates from it by index.
		return candidates;
	}

	public boolean isFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}
}
