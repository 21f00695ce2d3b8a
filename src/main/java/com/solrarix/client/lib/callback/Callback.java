/*
 * Given to sendMessage and the upload methods. onFailure carries an ErrorCode and a description,
 * such as the server's error text.
 */
package com.solrarix.client.lib.callback;

import com.solrarix.client.lib.ClientException;
import com.solrarix.client.lib.entity.Message;

/**
 * Result of sending one message.
 */
public interface Callback {
	void onSuccess(Message message);
	void onFailure(Message message, ClientException.ErrorCode code, String description);
}
