/*
 * Handles the HTTP reply to a media upload and, on success, sends the uploaded message through the
 * agent. The reply must parse as JSON with code 0, a data object and a non-empty access_url. Only
 * voice messages (type 6) are then completed: they get the URL, are marked uploaded, take the path
 * MediaCache.cacheFile returns for the local file, and go to agent.sendMessage with the original
 * callback. Any other type, a bad reply or a transport failure is reported through
 * agent.handleSendFailure.
 */
package com.solrarix.client.lib;

import android.content.Context;
import android.text.TextUtils;

import com.solrarix.client.lib.ClientException.ErrorCode;
import com.solrarix.client.lib.callback.Callback;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.lib.entity.VoiceMessage;
import com.solrarix.client.ui.util.MediaCache;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class MediaUploadCallback extends HttpCallback {
    final com.solrarix.client.lib.ClientAgent agent;
        private final Message message;
       private final File file;
       private final Callback callback;

        MediaUploadCallback(com.solrarix.client.lib.ClientAgent clientAgent, Context context, Message message, File file, Callback callback) {
            super(context);
            agent = clientAgent;
           this.message = message;
           this.file = file;
           this.callback = callback;
        }

        @Override
        public void onSuccess(int statusCode, String responseString) {
            Logger.debug("ClientAgent", "[postLocalMedia] success responseString:" + responseString);
            try {
                JSONObject json = new JSONObject(responseString);
                int code = json.getInt("code");
                JSONObject data;
                String accessUrl;
                // Example: {"code":0,"data":{"access_url":"u"}} passes this check. A reply with
                // code 1 or an empty access_url falls through to the response-error failure after
                // the try block.
                if ((data = json.optJSONObject("data")) != null && code == 0
                        && (accessUrl = data.optString("access_url")) != null && !TextUtils.isEmpty(accessUrl)) {
                    switch (message.getMessageType()) {
                        case 6: {
                            // The cast holds because type 6 is the voice type that MessageFactory
                            // also maps to VoiceMessage.
                            VoiceMessage voiceMessage = (VoiceMessage) message;
                            voiceMessage.setUrl(accessUrl);
                            voiceMessage.setUploaded(true);
                            // The message's file path is replaced by the path MediaCache.cacheFile
                            // returns for this file and URL.
                            voiceMessage.setFilePath(MediaCache.cacheFile(getContext(), file, accessUrl));
                            Logger.debug("ClientAgent", "sendMessage -> VoiceMessage(voiceMessage, handler) " + message.getDescription());
                            agent.sendMessage(voiceMessage, callback);
                            return;
                        }
                        default:
                            agent.handleSendFailure(callback, message, ErrorCode.ExceptionMessageSendFailed, "Media upload error: unsupport type");
                            return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            agent.handleSendFailure(callback, message, ErrorCode.ExceptionMessageSendFailed, "Media upload error: response error");
        }

        @Override
        public void onFailure(int statusCode, String responseString) {
            Logger.error("ClientAgent", "[postLocalImage] failure(" + statusCode + ") responseString:" + responseString);
            // A status of -1 is reported as a missing audio permission, and every other status as
            // a generic send failure; both carry the raw response text.
            if (statusCode == -1) {
                agent.handleSendFailure(callback, message, ErrorCode.ExceptionNoAudioPermission, responseString);
            } else {
                agent.handleSendFailure(callback, message, ErrorCode.ExceptionMessageSendFailed, responseString);
            }
        }
    }
