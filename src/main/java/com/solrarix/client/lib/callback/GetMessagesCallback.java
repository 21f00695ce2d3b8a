/*
 * Called on the main thread with the offset and size given to getMessages, so a caller can match
 * each page to its request.
 */
package com.solrarix.client.lib.callback;

import java.util.List;

/**
 * A page of the stored history, oldest first; finish tells that no older messages are left.
 */
public interface GetMessagesCallback {
	void complete(List messages, int offset, int size, boolean finish);
}
