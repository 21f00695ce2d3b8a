/*
 * Runs on the Timer thread and only posts message 1 to SplashActivity's handler, which then does
 * the navigation.
 */
package com.galbenor.home;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
