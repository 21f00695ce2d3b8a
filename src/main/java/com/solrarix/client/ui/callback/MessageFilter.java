package com.solrarix.client.ui.callback;

import com.solrarix.client.lib.entity.Message;

/**
 * Callback interface that filters a message.
 */
public interface MessageFilter {

	/**
	 * filter message
	 * 
	 * @param message
	 *            message to be processed.
	 * @return the filtered message.
	 */
	public Message filterMessage(Message message);

}
