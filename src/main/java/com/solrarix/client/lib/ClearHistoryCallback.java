/*
 * Logs the chat server's answer to a history clear: ClientAgent.clearHistory sends the request,
 * and HttpCallback calls one of these two methods on the main thread once the reply or error is
 * in.
 */
package com.solrarix.client.lib;

import android.content.Context;

/**
 * Result of clearing the visitor's history on the server; a failure is only logged.
 */
class ClearHistoryCallback extends HttpCallback {
    ClearHistoryCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.d("ClientAgent", "<clear response>: " + responseString);
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        Logger.e("ClientAgent", "clear failed(" + statusCode + "): " + responseString);
    }
}
