/*
 * Passed to ClientAgent.init, which hands it to InitResponseHandler with the init request.
 */
package com.solrarix.client.lib.callback;

/**
 * Result of the SDK's start-up auth.
 */
public interface AuthListener {
	void onSuccess(String message);
	void onFailure(String message);
}
