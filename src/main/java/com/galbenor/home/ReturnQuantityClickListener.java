package com.galbenor.home;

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
        intent.putExtra("qty", this.activity.cartCount);
        // Returns RESULT_OK (-1) with the current cartCount as qty.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
