package com.solrarix.client.lib;

import android.content.Context;
import android.os.Bundle;

import com.solrarix.client.lib.callback.AuthListener;
import com.solrarix.client.ui.callback.MessageFilter;
import com.solrarix.client.ui.callback.OnChatActivityListener;

/**
 * ClientAgent under the name and member letters the app calls.
 */
public class k extends ClientAgent {
    public static void a(Context context, AuthListener listener) {
        init(context, listener);
    }

    public static k a() {
        return (k) getInstance();
    }

    public void a(Context context, Bundle options) {
        startChat(context, options);
    }

    public void a(OnChatActivityListener listener) {
        chatListener = listener;
    }

    public void a(MessageFilter filter) {
        messageFilter = filter;
    }

    /** How the page opens: default shows the greeting when there is no history. */
    public enum b_2 {
        clientOpenModeDefault
    }

    /** Who serves the visitor. */
    public enum c_2 {
        clientServingStatusRobot, clientServingStatusQueue, clientServingStatusWorker, clientServingStatusInTrust
    }
}
