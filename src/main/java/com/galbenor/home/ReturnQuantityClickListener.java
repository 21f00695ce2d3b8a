/*
 * Closes ProductActivity and hands the caller the current cartCount as the qty extra, with
 * RESULT_OK.
 */
package com.galbenor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ReturnQuantityClickListener implements View.OnClickListener {
    final ProductActivity activity;

    ReturnQuantityClickListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // cartCount holds the last total set by the cart-count or add-to-cart reply handlers.
        intent.putExtra("qty", this.activity.cartCount);
        // Returns RESULT_OK with the current cartCount as qty.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
