/*
 * Passes a loaded page of history to ClientChatActivity.showHistory, ignoring the offset, the size
 * and the finish flag.
 */
package com.solrarix.client.ui;

import com.solrarix.client.lib.callback.GetMessagesCallback;

import java.util.List;

class HistoryLoadedCallback implements GetMessagesCallback {
	final ClientChatActivity activity;

	HistoryLoadedCallback(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void complete(List messages, int offset, int size, boolean finish) {
		activity.showHistory(messages);
	}
}
