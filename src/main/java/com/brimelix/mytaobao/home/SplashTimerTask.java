/*
 * Sends message 1 to activity.handler, moving the splash exit off the timer thread.
 */
package com.brimelix.mytaobao.home;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
