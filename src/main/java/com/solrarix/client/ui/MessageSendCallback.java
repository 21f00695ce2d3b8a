/*
 * Receives the outcome of ClientAgent.sendMessage for a text sent by ClientChatActivity. Success
 * is only logged; failure flags the message and redraws the list.
 */
package com.solrarix.client.ui;

import com.solrarix.client.lib.ClientException;
import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.callback.Callback;
import com.solrarix.client.lib.entity.Message;

/**
 * A message that could not be sent is marked in its row.
 */
class MessageSendCallback implements Callback {
	final ClientChatActivity activity;

	MessageSendCallback(ClientChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Message message) {
		Logger.d("ClientChatActivity", "[sent] " + message.getDescription());
	}

	@Override
	public void onFailure(Message message, ClientException.ErrorCode code, String description) {
		// Flags the message passed back and redraws; the adapter shows the fail icon for a flagged
		// message in a sent row.
		message.setFailed(true);
		activity.chatAdapter.notifyDataSetChanged();
	}
}
