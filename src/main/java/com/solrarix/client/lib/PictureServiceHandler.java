/*
 * Handles the reply to a request for a media upload target, then hands the message on to
 * ClientAgent. On status 200 with a "url" field, it reads the authorization and url and picks the
 * upload by message type: type 2 goes to uploadImage and type 6 goes to sendMediaMessage. Any
 * other type, a reply without url, a parse error or a transport failure is reported through
 * agent.reportSendFailure with the same error code.
 */
package com.solrarix.client.lib;

import android.content.Context;

import com.solrarix.client.lib.callback.Callback;
import com.solrarix.client.lib.entity.ImageMessage;
import com.solrarix.client.lib.entity.Message;

import org.json.JSONException;
import org.json.JSONObject;

class PictureServiceHandler extends HttpCallback {
    private final Message message;
    private final Callback callback;
    final ClientAgent agent;

    PictureServiceHandler(ClientAgent agent, Context context, Message message, Callback callback) {
        super(context);
        this.agent = agent;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.v("ClientAgent", "getPictureService responseString:" + responseString);
        if (statusCode == 200) {
            try {
                JSONObject response = new JSONObject(responseString);
                if (response.has("url")) {
                    // authorization is read with getString, so a reply that has url but lacks
                    // authorization throws and ends in the failure report below.
                    String authorization = response.getString("authorization");
                    String uploadUrl = response.getString("url");
                    // magic_content is optional and defaults to an empty string; only the type 6
                    // path uses it.
                    String magicContent = response.optString("magic_content");
                    // 上传图片
                    if (message.getType() == 2) {
                        agent.uploadImage((ImageMessage) message, uploadUrl,
                                authorization, callback);
                    } else if (message.getType() == 6) {
                        agent.sendMediaMessage(message, uploadUrl, authorization, magicContent, callback);
                    } else {
                        agent.reportSendFailure(callback, message, ClientException.ErrorCode.ExceptionMessageSendFailed,
                                "Image/Voice upload error: unsupport media type");
                    }
                    // Returning here skips the failure report below, which runs only when url was
                    // absent or parsing threw.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            agent.reportSendFailure(callback, message, ClientException.ErrorCode.ExceptionMessageSendFailed,
                    "Media/Image upload error: get upload url failed");
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        Logger.e("ClientAgent", "getPictureService statusCode:" + statusCode + " responseString:" + responseString);
        agent.reportSendFailure(callback, message, ClientException.ErrorCode.ExceptionMessageSendFailed,
                "Media/Image upload error: get upload url failed");
    }
}
