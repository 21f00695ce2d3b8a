/*
 * Receives the product bitmap fetched by AddToCartResponseHandler and puts it into the round image
 * used for the fly animation. When the fetch fails, it shows the loading placeholder drawable
 * instead. Both callbacks run on the UI thread because the handler subscribes with the UI-thread
 * executor.
 */
package com.galbenor.home;

import android.graphics.Bitmap;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.galbenor.R;
import com.galbenor.ui.view.CircleImageView;

class ProductImageDataSubscriber extends BaseBitmapDataSubscriber {
    final AddToCartResponseHandler parent;
    private final CircleImageView imageView;

    ProductImageDataSubscriber(AddToCartResponseHandler parent, CircleImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        this.imageView.setImageResource(R.drawable.photo_loadding_180dp);
    }
}
