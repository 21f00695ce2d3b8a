package com.galbenor.home;

import android.graphics.Bitmap;

import com.galbenor.R;
import com.galbenor.ui.view.CircleImageView;

/**
 * Fills the flying image once its bitmap arrives, and shows the placeholder if loading fails.
 */
class ProductImageDataSubscriber extends com.facebook.imagepipeline.f.c_2 {
    final AddToCartResponseHandler parent;
    private final CircleImageView imageView;

    ProductImageDataSubscriber(AddToCartResponseHandler parent, CircleImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void a(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void e(com.facebook.d.d dataSource) {
        this.imageView.setImageResource(R.drawable.photo_loadding_180dp);
    }
}
