package com.solrarix.client.ui.util;

import com.solrarix.client.lib.entity.Message2;

/**
 * Loads a message's media for a chat row.
 */
public class MediaLoader {
	public interface LoadCallback {
		void onSuccess(Message2 message, Object holder, LoadResult result);
		void onFailure(MediaLoader loader, Message2 message, Object holder);
	}
}
