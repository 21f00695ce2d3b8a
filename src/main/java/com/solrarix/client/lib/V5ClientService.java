/*
 * Each start fires the connect request and returns at once, and ConnectResponseHandler reports the
 * result. START_NOT_STICKY means the system does not restart the service to reconnect after
 * killing it.
 */
package com.solrarix.client.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The chat page's connection: started by the page, it opens the visitor's session on the chat
 * server and reports connected or failed to the page's listener.
 */
public class V5ClientService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new ConnectResponseHandler(this).send(ClientAgent.getInstance().connectUrl(), null);
        return START_NOT_STICKY;
    }
}
