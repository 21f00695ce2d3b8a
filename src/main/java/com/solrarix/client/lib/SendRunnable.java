package com.solrarix.client.lib;

import java.util.List;

/**
 * Passes one batch of messages, with the task's offset, size and resend flag, to the task's
 * callback when run.
 */
class SendRunnable implements Runnable {
    final ClientAgent.SendTask params;
    private final List messages;
    private final boolean resend;

    SendRunnable(ClientAgent.SendTask params, List messages, boolean resend) {
        super();
        this.params = params;
        this.messages = messages;
        this.resend = resend;
    }

    @Override
    public void run() {
        params.callback.complete(messages, params.offset, params.size, resend);
    }
};
