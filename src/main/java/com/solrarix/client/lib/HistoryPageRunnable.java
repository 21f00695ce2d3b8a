/*
 * HistoryResponseHandler posts this to the main handler so the callback runs on the UI thread.
 * Echoing the request's offset and size lets the caller tell which page has arrived.
 */
package com.solrarix.client.lib;

import java.util.List;

/**
 * Passes one page of history, with the request's offset and size and whether no older messages
 * are left, to the request's callback when run.
 */
class HistoryPageRunnable implements Runnable {
    final ClientAgent.HistoryRequest request;
    private final List messages;
    private final boolean finish;

    HistoryPageRunnable(ClientAgent.HistoryRequest request, List messages, boolean finish) {
        super();
        this.request = request;
        this.messages = messages;
        this.finish = finish;
    }

    @Override
    public void run() {
        request.callback.complete(messages, request.offset, request.size, finish);
    }
};
