/*
 * Handles the HTTP reply to an image upload and, on success, passes the image message to the agent
 * to send. A reply counts as successful only if it parses as JSON with code 0, a data object and a
 * non-empty download_url. That URL is set on the message before agent.sendMessage is called with
 * the same callback. Every other outcome, including a parse error or a transport failure, ends in
 * agent.handleSendFailure with ExceptionImageUploadFailed.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.ClientException.ErrorCode;
import com.solrarix.client.lib.callback.Callback;
import com.solrarix.client.lib.entity.ImageMessage;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback extends HttpCallback {
    final com.solrarix.client.lib.ClientAgent agent;
   private final ImageMessage message;
   private final Callback callback;

    ImageUploadCallback(com.solrarix.client.lib.ClientAgent clientAgent, Context context, ImageMessage message, Callback callback) {
        super(context);
        agent = clientAgent;
       this.message = message;
       this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.debug("ClientAgent", "[postLocalImage] success responseString:" + responseString);
        try {
            JSONObject json = new JSONObject(responseString);
            // getInt throws when code is missing or not a number, which lands in the catch and
            // then in the shared failure report.
            int code = json.getInt("code");
            JSONObject data;
            if ((data = json.optJSONObject("data")) != null && code == 0) {
                String downloadUrl;
                if ((downloadUrl = data.optString("download_url")) != null && !downloadUrl.isEmpty()) {
                    message.setUrl(downloadUrl);
                    agent.sendMessage(message, callback);
                    // Returning here keeps the failure report below the try block from also
                    // running after a successful send.
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        agent.handleSendFailure(callback, message, ErrorCode.ExceptionImageUploadFailed, "Image upload error: response error");
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        Logger.error("ClientAgent", "[postLocalImage] failure(" + statusCode + ") responseString:" + responseString);
        agent.handleSendFailure(callback, message, ErrorCode.ExceptionImageUploadFailed, responseString);
    }
}
