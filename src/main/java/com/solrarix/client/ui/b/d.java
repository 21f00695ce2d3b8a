package com.solrarix.client.ui.b;

import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.ui.callback.MessageFilter;

/**
 * MessageFilter under the name and member letter the app implements.
 */
public interface d extends MessageFilter {
	Message a(Message message);

	@Override
	default Message filterMessage(Message message) {
		return a(message);
	}
}
