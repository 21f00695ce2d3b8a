/*
 * Scrolls OrderInfoActivity's scroll view back to the top, reaching it through the handler that
 * posted this runnable.
 */
package com.galbenor.home;

class ScrollToTopRunnable implements Runnable {
    final OrderInfoResponseHandler handler;

    ScrollToTopRunnable(OrderInfoResponseHandler orderinforeponsehandler) {
        handler = orderinforeponsehandler;
    }

    @Override
    public void run() {
        handler.activity.scrollView.scrollTo(0, 0);
    }
}
