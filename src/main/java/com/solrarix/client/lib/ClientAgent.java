/*
 * Keeps the SDK's shared state in one lazily created instance and turns each public call into an
 * HttpCallback subclass sent to a URL that Config builds. ConnectResponseHandler writes the
 * session ID and serving status once the page's connection opens. sendMessage then stamps that
 * session onto each outgoing message; before a connection succeeds the session is null. Replies
 * reach the page through the main-thread handler and the listener the page sets. startChat clears
 * the page's listener and filter, so the app sets them after calling it.
 */
package com.solrarix.client.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import com.solrarix.client.lib.ClientException.ErrorCode;
import com.solrarix.client.lib.callback.AuthListener;
import com.solrarix.client.lib.callback.Callback;
import com.solrarix.client.lib.callback.GetMessagesCallback;
import com.solrarix.client.lib.callback.MessageListener;
import com.solrarix.client.lib.entity.ImageMessage;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.ui.ClientChatActivity;
import com.solrarix.client.ui.callback.LinkHandler;
import com.solrarix.client.ui.callback.MessageFilter;
import com.solrarix.client.ui.callback.OnChatActivityListener;

import org.json.JSONException;

import java.io.File;

/**
 * The chat SDK's facade: start-up auth, opening the chat page, sending messages (media are uploaded
 * first) and the visitor's history on the chat server. Answers reach the page on the main thread.
 */
public class ClientAgent {
    public static boolean initialized;
    private static ClientAgent instance;
    /**
     * The response handlers post their listener and callback runnables through this handler, so
     * those calls run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written from the connect reply's session_id and copied onto every message that sendMessage
     * sends.
     */
    String sessionId;
    /**
     * Starts as robot. ConnectResponseHandler replaces it with the constant whose ordinal equals
     * the reply's status; for example, 2 gives clientServingStatusWorker.
     */
    ClientServingStatus status = ClientServingStatus.clientServingStatusRobot;
    /**
     * The application context set by init or startChat. url and connectUrl pass it to
     * Config.getInstance, so they need one of those calls first.
     */
    Context context;
    private MessageListener messageListener;
    private LinkHandler linkHandler;
    /**
     * Applied to each outgoing message before it is stamped and sent.
     */
    MessageFilter messageFilter;
    public OnChatActivityListener chatListener;

    public enum MessageEvent {
        ConnectFailed
    }

    public enum LinkType {
        clientLinkTypeURL
    }

    /** How the page opens: default shows the greeting when there is no history. */
    public enum ClientOpenMode {
        clientOpenModeDefault
    }

    /** Who serves the visitor. */
    public enum ClientServingStatus {
        clientServingStatusRobot, clientServingStatusQueue, clientServingStatusWorker, clientServingStatusInTrust
    }

    /** The one instance. */
    public static ClientAgent getInstance() {
        if (instance == null) {
            instance = new ClientAgent();
        }
        return instance;
    }

    public static void init(Context context, AuthListener listener) {
        ClientAgent agent = getInstance();
        // Only the application context is kept, so the agent never holds on to the calling
        // activity.
        agent.context = context.getApplicationContext();
        // InitResponseHandler gets the caller's context, the app context and the listener. A null
        // body makes the request a GET.
        new InitResponseHandler(context, agent.context, listener).send(agent.url("/init"), null);
    }

    /** Opens the chat page; the page's listener and message filter are those set after this call. */
    public void startChat(Context context, Bundle options) {
        this.context = context.getApplicationContext();
        // These are reset before the page starts, so a listener or filter left from an earlier
        // page never reaches the new one.
        chatListener = null;
        messageFilter = null;
        context.startActivity(new Intent(context, ClientChatActivity.class).putExtras(options));
    }

    public void setChatActivityListener(OnChatActivityListener listener) {
        chatListener = listener;
    }

    public void setMessageFilter(MessageFilter filter) {
        messageFilter = filter;
    }

    String url(String path) {
        // Config prefixes the server and appends the site and visitor, so "/init" becomes the
        // server followed by "/init?sid=" and those values.
        return Config.getInstance(context).url(path);
    }

    /** The connection's request: it names the visitor as the app set it. */
    String connectUrl() {
        Config config = Config.getInstance(context);
        // url has already opened the query string, so these parameters join with "&". Nickname and
        // avatar are URL-encoded; gender is an int and needs no encoding.
        return url("/connect") + "&nickname=" + Uri.encode(config.nickname) + "&gender=" + config.gender
                + "&avatar=" + Uri.encode(config.avatar);
    }

    public MessageListener getMessageListener() {
        return messageListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    public ClientServingStatus getStatus() {
        return status;
    }

    /** The filter sees the message first; a picture or recording without a URL is uploaded first. */
    public void sendMessage(Message message, Callback callback) {
        // The filter may return a different object, and every later step works on what it returns.
        if (messageFilter != null) {
            message = messageFilter.filterMessage(message);
        }
        // The message is stamped after filtering, so a filter cannot set the session.
        message.setSessionId(sessionId);
        // Type 2 or 6 without a URL still needs its file uploaded. The request goes to /upload_url
        // with the type, PictureServiceHandler handles its reply, and nothing is posted to
        // /message here.
        if ((message.getType() == 2 || message.getType() == 6) && message.getUrl() == null) {
            new PictureServiceHandler(this, context, message, callback).send(url("/upload_url") + "&type=" + message.getType(), null);
            return;
        }
        try {
            // Every other message is posted to /message as JSON, and SendResponseHandler confirms
            // it or fails it.
            new SendResponseHandler(this, context, message, callback).send(url("/message"), message.toJson().toString());
        } catch (JSONException e) {
            // A message that cannot be turned into JSON fails through the same path as a server
            // error, so the callback still hears of it.
            handleSendFailure(callback, message, ErrorCode.ExceptionMessageSendFailed, e.toString());
        }
    }

    public void uploadImage(ImageMessage message, String url, String authorization, Callback callback) {
        // Posts the bytes of the file at the message's path to the given URL with the
        // authorization header; ImageUploadCallback handles the reply.
        new ImageUploadCallback(this, context, message, callback).upload(url, new File(message.getFilePath()), authorization);
    }

    public void sendMediaMessage(Message message, String url, String authorization, String magicContent, Callback callback) {
        File file = new File(message.getFilePath());
        // The magic content is URL-encoded and appended with "&", so url must already carry a
        // query string.
        new MediaUploadCallback(this, context, message, file, callback).upload(url + "&magic=" + Uri.encode(magicContent), file, authorization);
    }

    public void handleSendFailure(Callback callback, Message message, ErrorCode code, String description) {
        // The failure is always logged, even when the callback is null.
        Logger.e("ClientAgent", "send failed(" + code + "): " + description);
        if (callback != null) {
            callback.onFailure(message, code, description);
        }
    }

    /** Same as handleSendFailure. */
    public void reportSendFailure(Callback callback, Message message, ErrorCode code, String description) {
        handleSendFailure(callback, message, code, description);
    }

    /** size messages of the history, leaving out the offset newest. */
    public void getMessages(int offset, int size, GetMessagesCallback callback) {
        // Offset and size go both into the query and into the HistoryRequest, because the reply
        // handler needs size to decide whether the history is finished.
        new HistoryResponseHandler(this, context, new HistoryRequest(callback, offset, size))
                .send(url("/history") + "&offset=" + offset + "&size=" + size, null);
    }

    /** The robot's greeting, delivered as an incoming message. */
    public void getRobotIntro() {
        new RobotIntroCallback(this, context).send(url("/robot"), null);
    }

    public void clearHistory() {
        // No callback reaches the caller; ClearHistoryCallback only logs the result.
        new ClearHistoryCallback(context).send(url("/clear"), null);
    }

    /**
     * Posted to the main handler once for each incoming message.
     */
    public static class MessageRunnable implements Runnable {
        private final Message message;

        public MessageRunnable(Message message) {
            this.message = message;
        }

        @Override
        public void run() {
            // The listener is read when the runnable runs, not when it is created. A message that
            // arrives with no listener set is dropped.
            if (getInstance().messageListener != null) {
                getInstance().messageListener.onMessage(message);
            }
        }
    }

    /**
     * Carries the callback and the paging values from getMessages to HistoryResponseHandler and
     * then to HistoryPageRunnable.
     */
    static class HistoryRequest {
        final GetMessagesCallback callback;
        final int offset;
        final int size;

        HistoryRequest(GetMessagesCallback callback, int offset, int size) {
            this.callback = callback;
            this.offset = offset;
            this.size = size;
        }
    }
}
