/*
 * Submit button listener for the coupon exchange dialog that reads the code from the given
 * EditText and asks MyCouponActivity to exchange it.
 */
package com.galbenor.home;

import android.view.View;
import android.widget.EditText;

class CouponSubmitListener implements View.OnClickListener {
    final MyCouponActivity activity;
    private final EditText couponInput;

    CouponSubmitListener(MyCouponActivity activity, EditText couponInput) {
        this.activity = activity;
        this.couponInput = couponInput;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
        if (couponInput.getText().toString().trim().isEmpty()) {
            activity.showToast("输入不能为空！");
        } else {
            activity.exchangeCoupon(couponInput.getText().toString());
        }
    }
}
