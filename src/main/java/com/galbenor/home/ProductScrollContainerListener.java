/*
 * Reacts to ScrollViewContainer switching between its top and bottom views, and to touches on the
 * top view. Showing the bottom view disables paging and checks radio2; showing the top view
 * enables paging and checks radio1. ProductButtonClickListener reads this paging state to decide
 * what the radio buttons do. Moves at the top of the scroll view set the activity's shared
 * isDragging and dragStartY fields and enlarge the product image and caption. Lifting or
 * cancelling hands the layout back to resetLayout.
 */
package com.galbenor.home;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.galbenor.R;
import com.galbenor.ui.view.ScrollViewContainer;
import com.umeng.analytics.MobclickAgent;

class ProductScrollContainerListener implements ScrollViewContainer.OnSwitchListener {
    final ProductActivity activity;

    ProductScrollContainerListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onShowBottomView() {
        this.activity.pager.setPagingEnabled(false);
        ((RadioButton) this.activity.findViewById(R.id.radio2)).setChecked(true);
        MobclickAgent.onEvent(this.activity, "product_views");
    }

    @Override
    public void onShowTopView() {
        this.activity.pager.setPagingEnabled(true);
        ((RadioButton) this.activity.findViewById(R.id.radio1)).setChecked(true);
    }

    // Enlarges the product image and caption while pulling down from the top.
    @Override
    public void onTopViewTouch(View view, MotionEvent event) {
        ViewGroup.LayoutParams layoutParams = this.activity.productImage.getLayoutParams();
        ViewGroup.LayoutParams textParams = this.activity.captionView.getLayoutParams();
        switch (event.getAction()) {
            // Action 1 is ACTION_UP and 3 ACTION_CANCEL. Either ends the drag and restores the layout.
            case 1:
            case 3:
                this.activity.isDragging = false;
                this.activity.resetLayout();
                return;
            // Action 2 is ACTION_MOVE. A drag starts only when the scroll view is at its very top,
            // and the first such move records dragStartY.
            case 2:
                if (!this.activity.isDragging) {
                    if (this.activity.scrollView.getScrollY() != 0) {
                        return;
                    }
                    this.activity.dragStartY = event.getY();
                }
                // Only 60% of the finger travel is applied. Upward moves give a negative value,
                // which leaves the sizes alone.
                int height = (int) ((event.getY() - this.activity.dragStartY) * 0.6d);
                if (height >= 0) {
                    this.activity.isDragging = true;
                    // Example on a 1080 by 1920 screen: a 100 px pull gives height 60, an image
                    // side of (1080 + 60) * 0.6 = 684, a caption side of 342 and a text size of (1
                    // + 60 / 1920) * 16 = 16.5.
                    layoutParams.width = (int) ((this.activity.displayMetrics.widthPixels + height) * 0.6d);
                    layoutParams.height = (int) ((this.activity.displayMetrics.widthPixels + height) * 0.6d);
                    this.activity.productImage.setLayoutParams(layoutParams);
                    textParams.width = (int) ((this.activity.displayMetrics.widthPixels + height) * 0.3d);
                    textParams.height = (int) ((this.activity.displayMetrics.widthPixels + height) * 0.3d);
                    this.activity.captionView.setLayoutParams(textParams);
                    this.activity.captionView.setTextSize((1.0f + (float) height / this.activity.displayMetrics.heightPixels) * 16.0f);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
