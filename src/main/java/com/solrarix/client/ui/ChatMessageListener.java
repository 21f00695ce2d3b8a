/*
 * Forwards ClientAgent's listener calls, which arrive on the main thread, to the chat page's own
 * methods.
 */
package com.solrarix.client.ui;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.callback.MessageListener;
import com.solrarix.client.lib.entity.Message;

/**
 * The connection's reports to the chat page; a failed connection shows in the title.
 */
class ChatMessageListener implements MessageListener {
	final ClientChatActivity activity;

	ChatMessageListener(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		activity.onConnected();
	}

	@Override
	public void onEvent(ClientAgent.MessageEvent event) {
		// Every event gets the connect-error title, since ConnectFailed is the only MessageEvent.
		activity.setChatTitle(activity.getString(activity.id("string", "v5_connect_error")));
	}

	@Override
	public void onMessage(Message message) {
		activity.addMessage(message);
	}
}
