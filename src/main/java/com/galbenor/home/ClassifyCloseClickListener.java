/*
 * Click listener that closes ProductClassifyActivity.
 */
package com.galbenor.home;

import android.view.View;

class ClassifyCloseClickListener implements View.OnClickListener {
    final ProductClassifyActivity activity;

    ClassifyCloseClickListener(ProductClassifyActivity productClassifyActivity) {
        this.activity = productClassifyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
