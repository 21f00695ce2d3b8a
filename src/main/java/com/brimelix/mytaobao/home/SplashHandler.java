/*
 * Leaves the splash screen when message 1 arrives, which SplashTimerTask sends from its timer
 * thread. It starts either the guide login or the main tabs, then finishes the splash so that back
 * does not return to it.
 */
package com.brimelix.mytaobao.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.galbenor.home.GuideLoginActivity;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 leaves the splash screen: to the guide login without a stored customerId,
		// else to the tabs.
		if (msg.what == 1) {
			if (activity.getSharedPreferences("prefs_cache", Context.MODE_PRIVATE).getString("customerId", null) == null) {
				activity.startActivity(new Intent(activity, GuideLoginActivity.class));
			} else {
				activity.startActivity(new Intent(activity, Main_FA.class));
			}
			activity.finish();
		}
	}
}
