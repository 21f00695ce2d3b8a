/*
 * Runnable that calls onConnected on the agent's current message listener, and does nothing when
 * no listener is registered.
 */
package com.solrarix.client.lib;

class ConnectedNotifyRunnable implements Runnable {
    ConnectedNotifyRunnable(V5ClientService v5ClientService) {
        this.service = v5ClientService;
    }

    final V5ClientService service;

    public void run() {
        if (ClientAgent.getInstance().getMessageListener() != null) {
            ClientAgent.getInstance().getMessageListener().onConnected();
        }
    }
}
