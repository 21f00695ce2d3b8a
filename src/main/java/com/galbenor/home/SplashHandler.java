package com.galbenor.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The first run opens the user guide (it clears isFirst). Afterwards a stored
                // customerId marks a logged-in user. Without one the guide login screen opens,
                // otherwise the main screen. The splash screen finishes either way.
                if (this.activity.prefs.getBoolean("isFirst", true)) {
                    this.activity.startActivity(new Intent(this.activity, UserGuideActivity.class));
                } else if (this.activity.prefs.getString("customerId", null) == null) {
                    this.activity.startActivity(new Intent(this.activity, GuideLoginActivity.class));
                } else {
                    this.activity.startActivity(new Intent(this.activity, Main_FA.class));
                }
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
