/*
 * Runs on the main thread after V5ClientService's connect request returns. It writes the session
 * ID, serving status and worker name into ClientAgent and Config, then posts the notice to the
 * page. Every path that does not store a session posts ConnectFailed instead, so the page always
 * hears exactly one outcome.
 */
package com.solrarix.client.lib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the connect reply: o_error 0 gives the session, the serving status and worker, and
 * reports connected; anything else reports ConnectFailed.
 */
class ConnectResponseHandler extends HttpCallback {
    final V5ClientService service;

    ConnectResponseHandler(V5ClientService service) {
        super(service);
        this.service = service;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.d("V5ClientService", "<connect response>: " + JsonUtils.decode(responseString));
        ClientAgent agent = ClientAgent.getInstance();
        try {
            JSONObject response = new JSONObject(responseString);
            // getInt throws when o_error is missing, and the catch then leads to the failure
            // report.
            if (response.getInt("o_error") == 0) {
                agent.sessionId = response.optString("session_id");
                // The number is an ordinal of ClientServingStatus, so a status of 1 gives
                // clientServingStatusQueue.
                agent.status = ClientAgent.ClientServingStatus.values()[response.optInt("status")];
                Config.getInstance(service).workerName = response.optString("worker");
                // Posted after the fields are written, so the page already sees the new session
                // and status when it is notified.
                agent.handler.post(new ConnectedNotifyRunnable(service));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        agent.handler.post(new EventNotifyRunnable(service, ClientAgent.MessageEvent.ConnectFailed));
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        Logger.e("V5ClientService", "connect failed(" + statusCode + "): " + responseString);
        ClientAgent.getInstance().handler.post(new EventNotifyRunnable(service, ClientAgent.MessageEvent.ConnectFailed));
    }
}
