/*
 * Handles the server reply to an add-to-cart request from ProductActivity. On an OK status it
 * updates the cart badge and cartCount and, if asked, refreshes the cart. It then starts a fly
 * animation of a round product image from the product photo's position in the window. Loading is
 * hidden on both success and failure, and an error status only shows the server's error_msg. The
 * image is fetched through the Fresco pipeline and handed to ProductImageDataSubscriber on the UI
 * thread.
 */
package com.galbenor.home;

import android.net.Uri;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galbenor.R;
import com.galbenor.ui.view.CircleImageView;

import com.loopj.android.http.TextHttpResponseHandler;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartResponseHandler extends TextHttpResponseHandler {
    final ProductActivity activity;
    /**
     * When true, a successful add also calls refreshCart on the activity.
     */
    private final boolean animateCart;

    AddToCartResponseHandler(ProductActivity activity, boolean animateCart) {
        this.activity = activity;
        this.animateCart = animateCart;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        this.activity.hideLoading();
        try {
            JSONObject object = new JSONObject(response);
            // A non-OK status stops here, so the badge, the count and the animation stay
            // unchanged.
            if (!"OK".equals(object.getString("status"))) {
                this.activity.showToast(object.getString("error_msg"));
                return;
            }
            // The badge is shown for a positive total and hidden for
            // zero or less.
            if (object.getInt("total_qty") > 0) {
                this.activity.cartBadge.setText(object.getString("total_qty"));
                this.activity.cartBadge.setVisibility(View.VISIBLE);
            } else {
                this.activity.cartBadge.setVisibility(View.GONE);
            }
            // ReturnQuantityClickListener hands cartCount back as qty when the screen closes.
            this.activity.cartCount = object.getInt("total_qty");
            if (this.animateCart) {
                this.activity.refreshCart();
            }
            final CircleImageView imageView = new CircleImageView(this.activity);
            imageView.setBackgroundResource(R.drawable.circle_white_bg);
            if (this.activity.productDetails != null && this.activity.productDetails.getGallery() != null) {
                // The decoded bitmap arrives later. The subscriber sets it on imageView, or sets
                // the placeholder if the fetch fails.
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(Uri.parse(this.activity.productDetails.getGallery())).build(), this.activity).subscribe(new ProductImageDataSubscriber(this, imageView), UiThreadImmediateExecutorService.getInstance());
            } else {
                imageView.setImageResource(R.drawable.photo_loadding_180dp);
            }
            // location receives the product image's x and y in the window, which are passed to
            // createFlyAnimation as the starting point.
            int[] location = new int[2];
            this.activity.productImage.getLocationInWindow(location);
            this.activity.flyLayer = null;
            // A fresh fly layer is created for every add, so each animation gets its own container
            // for the flying image.
            this.activity.flyLayer = this.activity.createFlyLayer();
            this.activity.flyLayer.addView(imageView);
            ProductActivity.createFlyAnimation(this.activity, this.activity.flyLayer, imageView, location).startAnimation(this.activity.cartAnimation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
