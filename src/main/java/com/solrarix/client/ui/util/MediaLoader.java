/*
 * Only declares the callback that reports loaded media, or a failure, together with the row's
 * holder.
 */
package com.solrarix.client.ui.util;

import com.solrarix.client.lib.entity.Message;

/**
 * Loads a message's media for a chat row.
 */
public class MediaLoader {
	public interface LoadCallback {
		void onSuccess(Message message, Object holder, LoadResult result);
		void onFailure(MediaLoader loader, Message message, Object holder);
	}
}
