/*
 * Lets host code follow the chat screen. It receives the screen's lifecycle steps, message status
 * events and each received message, every call passing the ClientChatActivity involved.
 */
package com.solrarix.client.ui.callback;

import com.solrarix.client.lib.ClientAgent;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.ui.ClientChatActivity;

/**
 * 聊天界面事件的回调
 */
public interface ChatEventListener {
	void onChatCreate(ClientChatActivity chatActivity);
	void onStatusChanged(ClientChatActivity chatActivity, ClientAgent.MessageEvent event);
	void onMessageReceived(ClientChatActivity chatActivity, Message message);
	void onChatResume(ClientChatActivity chatActivity);
	void onChatPause(ClientChatActivity chatActivity);
	void onChatStart(ClientChatActivity chatActivity);
	void onChatDestroy(ClientChatActivity chatActivity);
}
