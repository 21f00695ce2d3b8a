/*
 * Runs on the main thread once the /message post returns. On o_error 0 it tells the send callback
 * first, then posts each message from the reply's messages array, parsed by MessageFactory, to the
 * page's listener. A reply that is not JSON, lacks o_error or holds another value goes to
 * handleSendFailure with a fixed description, while a transport failure passes on the server's
 * text.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.ClientException.ErrorCode;
import com.solrarix.client.lib.callback.Callback;
import com.solrarix.client.lib.entity.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the reply to a sent message: o_error 0 confirms it and delivers the answers in "messages"
 * to the page; anything else is a send failure.
 */
class SendResponseHandler extends HttpCallback {
    final ClientAgent agent;
    private final Message message;
    private final Callback callback;

    SendResponseHandler(ClientAgent agent, Context context, Message message, Callback callback) {
        super(context);
        this.agent = agent;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.d("ClientAgent", "<send response>: " + JsonUtils.decode(responseString));
        try {
            JSONObject response = new JSONObject(responseString);
            if (response.getInt("o_error") == 0) {
                callback.onSuccess(message);
                JSONArray answers = response.getJSONArray("messages");
                for (int i = 0; i < answers.length(); i++) {
                    // One runnable per answer keeps the server's order on the main queue.
                    agent.handler.post(new ClientAgent.MessageRunnable(MessageFactory.getInstance().parseMessage(answers.getJSONObject(i))));
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        agent.handleSendFailure(callback, message, ErrorCode.ExceptionMessageSendFailed, "Message send error: response error");
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        agent.handleSendFailure(callback, message, ErrorCode.ExceptionMessageSendFailed, responseString);
    }
}
