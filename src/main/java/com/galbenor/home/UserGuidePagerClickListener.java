/*
 * Click handler for the guide pages that only writes the clicked view's tag to the error log. It
 * changes no state and starts no screen.
 */
package com.galbenor.home;

import android.util.Log;
import android.view.View;

class UserGuidePagerClickListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuidePagerClickListener(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public void onClick(View v) {
        Log.e("UserGuideActivity", "ViewPaper.onClick(" + v.getTag() + ")");
    }
}
