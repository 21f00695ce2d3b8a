/*
 * Opens SelectSharePlatformActivity with the loaded product's name, image and page link as share
 * content.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ProductActivity activity;

    ShareClickListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps before the product details load do nothing.
        if (this.activity.productDetails != null) {
            Intent intent = new Intent(this.activity, SelectSharePlatformActivity.class);
            intent.putExtra("title", this.activity.productDetails.getName());
            // The product name serves as both the share title and the share text.
            intent.putExtra("text", this.activity.productDetails.getName());
            intent.putExtra("imageUrl", this.activity.productDetails.getGallery());
            intent.putExtra("url", this.activity.productDetails.getUrl());
            this.activity.startActivity(intent);
        }
    }
}
