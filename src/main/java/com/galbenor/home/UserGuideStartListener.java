/*
 * Leaves the user guide, opening the login screen or Main_FA, then marks the guide as seen and
 * finishes.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class UserGuideStartListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuideStartListener(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public void onClick(View v) {
        // A null customerId, which includes a key that was never stored, sends the user to
        // GuideLoginActivity.
        if (this.activity.prefs.getString("customerId", null) == null) {
            this.activity.startActivity(new Intent(this.activity, GuideLoginActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, Main_FA.class));
        }
        // Clearing isFirst makes SplashHandler skip the guide on later launches. commit writes the
        // change synchronously before finish.
        this.activity.prefs.edit().putBoolean("isFirst", false).commit();
        this.activity.finish();
    }
}
