/*
 * Turns the history reply into Message objects through MessageFactory and posts them to the
 * request's callback through HistoryPageRunnable, in the order the server lists them. The finish
 * flag compares the page's length with the requested size. With size 20, a page of 20 gives false
 * and a page of 7 gives true.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.entity.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the page of history in "messages" to the request's callback; a failed load is only logged.
 */
class HistoryResponseHandler extends HttpCallback {
    final ClientAgent agent;
    private final ClientAgent.HistoryRequest request;

    HistoryResponseHandler(ClientAgent agent, Context context, ClientAgent.HistoryRequest request) {
        super(context);
        this.agent = agent;
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        try {
            // A reply without a messages array throws and is only printed, so the callback is not
            // called.
            JSONArray array = new JSONObject(responseString).getJSONArray("messages");
            List<Message> messages = new ArrayList<Message>();
            for (int i = 0; i < array.length(); i++) {
                messages.add(MessageFactory.getInstance().parseMessage(array.getJSONObject(i)));
            }
            // Fewer than asked for means the oldest message is in this page.
            agent.handler.post(new HistoryPageRunnable(request, messages, messages.size() < request.size));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        Logger.e("ClientAgent", "history failed(" + statusCode + "): " + responseString);
    }
}
