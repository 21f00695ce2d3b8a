/*
 * Handles the server's reply to SDK initialization. The body is decoded and parsed as JSON. An
 * o_error of 0 sets the static ClientAgent.initialized flag, stores the push state and title in
 * AppSettings, and reports success to the listener. Any other code reports failure with the
 * server's message or the numeric code. A JSON parse error is routed through onFailure, so the
 * listener gets the same failure callback as a transport error.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.callback.AuthListener;

import org.json.JSONException;
import org.json.JSONObject;

class InitResponseHandler extends HttpCallback {
    private final Context appContext;
    private final AuthListener authListener;

    /**
     * The first context goes to the HttpCallback base, while appContext backs the AppSettings
     * written on success.
     */
    InitResponseHandler(Context context, Context appContext, AuthListener authListener) {
        super(context);
        this.appContext = appContext;
        this.authListener = authListener;
    }
    @Override
    public void onSuccess(int statusCode, String responseString) {
        responseString = JsonUtils.decode(responseString);
        Logger.d("ClientAgent", "<Init response>: " + responseString);
        try {
            JSONObject response = new JSONObject(responseString);
            // getInt throws when o_error is absent, which sends the reply through the catch into
            // onFailure.
            int o_error = response.getInt("o_error");
            if (0 == o_error) {
                ClientAgent.initialized = true;
                AppSettings appSettings = new AppSettings(appContext);
                appSettings.setInitialized(true);
                // optInt yields 0 when app_push is missing, and that 0 is still stored.
                int appPushState = response.optInt("app_push");
                String app_title = response.optString("app_title");
                String version = response.optString("version");
                String version_info = response.optString("version_info");
                appSettings.setAppPush(appPushState);
                // A stored title is only replaced by a non-empty one, so an absent title keeps the
                // earlier value.
                if (app_title != null && !app_title.isEmpty()) {
                    appSettings.setAppTitle(app_title);
                }
                // The server reports a newer SDK version than this one
                if ("1.1.3".compareTo(version) < 0) {
                    Logger.i("ClientAgent", "V5 SDK info:"+version_info);
                }
                if (authListener != null) {
                    authListener.onSuccess("SDK auth success");
                }
            } else {
                if (response.has("o_errmsg")) {
                    String errmsg = response.getString("o_errmsg");
                    Logger.e("ClientAgent", "V5 SDK init failed(code:"+o_error+"):" + errmsg);
                    if (authListener != null) {
                        authListener.onFailure("SDK auth failed: " + errmsg);
                    }
                } else if (authListener != null) {
                    authListener.onFailure("SDK auth failed: code " + o_error);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The original HTTP status is kept, so the failure log shows the status together with
            // the parse error text.
            onFailure(statusCode, e.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        Logger.e("ClientAgent", "V5 SDK init failed(code:"+statusCode+"):" + error);
        if (authListener != null) {
            authListener.onFailure("SDK auth failed: " + error);
        }
    }
}
