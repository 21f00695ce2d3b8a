package com.solrarix.client.ui.callback;

import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.lib.k;
import com.solrarix.client.ui.ClientChatActivity;

/**
 * The chat page's listener under the name and member letters the app implements: b created,
 * d started, e stopped, c destroyed, a connected, a(.., message) received, a(.., status) serving
 * status known.
 */
public interface a_2 {
	void b(ClientChatActivity activity);
	void d(ClientChatActivity activity);
	void e(ClientChatActivity activity);
	void c(ClientChatActivity activity);
	void a(ClientChatActivity activity);
	void a(ClientChatActivity activity, Message message);
	void a(ClientChatActivity activity, k.c_2 status);
}
