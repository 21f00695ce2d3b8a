/*
 * Callbacks the host app gets from ClientChatActivity, which reads the listener from ClientAgent
 * in onCreate and checks it for null before each call. Connect and the serving status are reported
 * together right after connecting, before history is requested. Only messages added through
 * addMessage are reported as received; the visitor's own sent texts are not.
 */
package com.solrarix.client.ui.callback;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.ui.ClientChatActivity;

/**
 * The chat page's listener, set by the app: the page was created, started, stopped, destroyed or
 * connected, received a message, or learnt who serves.
 */
public interface OnChatActivityListener {
	void onChatActivityCreate(ClientChatActivity activity);
	void onChatActivityStart(ClientChatActivity activity);
	void onChatActivityStop(ClientChatActivity activity);
	void onChatActivityDestroy(ClientChatActivity activity);
	void onChatActivityConnect(ClientChatActivity activity);
	void onChatActivityReceiveMessage(ClientChatActivity activity, Message message);
	void onChatActivityServingStatusChange(ClientChatActivity activity, ClientAgent.ClientServingStatus status);
}
