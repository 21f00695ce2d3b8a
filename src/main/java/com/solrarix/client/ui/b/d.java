package com.solrarix.client.ui.b;

import com.solrarix.client.lib.b.g;
import com.solrarix.client.lib.entity.Message2;
import com.solrarix.client.ui.callback.MessageFilter;

/**
 * MessageFilter under the name and member letter the app implements.
 */
public interface d extends MessageFilter {
	g a(g message);

	@Override
	default Message2 filterMessage(Message2 message) {
		return (Message2) a(message);
	}
}
