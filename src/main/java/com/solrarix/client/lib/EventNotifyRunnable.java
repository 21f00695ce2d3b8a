/*
 * Runnable that passes one stored MessageEvent to the agent's current message listener through
 * onEvent; if no listener is set when it runs, the event is dropped.
 */
package com.solrarix.client.lib;

class EventNotifyRunnable implements Runnable {
    final V5ClientService service;
    private final ClientAgent.MessageEvent event;
    EventNotifyRunnable(V5ClientService v5ClientService, ClientAgent.MessageEvent event) {
        service = v5ClientService;
        this.event = event;
    }
    public void run() {
        if (ClientAgent.getInstance().getMessageListener() != null)
            ClientAgent.getInstance().getMessageListener().onEvent(event);
    }
}
