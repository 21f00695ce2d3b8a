/*
 * Set on ClientAgent; connection notices and incoming messages are posted to it on the main
 * thread.
 */
package com.solrarix.client.lib.callback;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.entity.Message;

/**
 * What the connection reports to the open chat page.
 */
public interface MessageListener {
	void onConnected();
	void onEvent(ClientAgent.MessageEvent event);
	void onMessage(Message message);
}
