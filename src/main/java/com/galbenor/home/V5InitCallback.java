/*
 * Logs the chat SDK's auth outcome under the MyApplication tag, at debug level on success and
 * error level on failure. The stored application is not read here.
 */
package com.galbenor.home;

import com.solrarix.client.lib.callback.AuthListener;
import com.solrarix.client.lib.Logger;

/**
 * Result of the chat SDK's start-up auth: only logged; without a reachable chat server the app
 * runs on and the chat page reports the failed connection itself.
 */
class V5InitCallback implements AuthListener {
	final MyApplication application;

	V5InitCallback(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onSuccess(String message) {
		Logger.d("MyApplication", "<V5 init> " + message);
	}

	@Override
	public void onFailure(String message) {
		Logger.e("MyApplication", "<V5 init> " + message);
	}
}
