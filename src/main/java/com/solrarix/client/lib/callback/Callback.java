package com.solrarix.client.lib.callback;

import com.solrarix.client.lib.ClientException;
import com.solrarix.client.lib.entity.Message2;

/**
 * Result of sending one message.
 */
public interface Callback {
	void onSuccess(Message2 message);
	void onFailure(Message2 message, ClientException.ErrorCode code, String description);
}
