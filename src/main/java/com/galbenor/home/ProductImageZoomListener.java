/*
 * Animator update listener that, on each frame, interpolates the product image and caption sizes
 * between given start and end values and writes the results back into the views' layout params.
 */
package com.galbenor.home;

import android.view.ViewGroup;
import com.nineoldandroids.animation.ValueAnimator;

class ProductImageZoomListener implements ValueAnimator.AnimatorUpdateListener {
    final ProductActivity activity;
    private final ViewGroup.LayoutParams imageParams;
    private final float startWidth, endWidth;
    private final float startHeight, endHeight;
    private final ViewGroup.LayoutParams textParams;
    private final float startTextWidth;
    private final float endTextWidth;
    private final float startTextSize;

    ProductImageZoomListener(ProductActivity activity, ViewGroup.LayoutParams imageParams, float startWidth, float endWidth, float startHeight, float endHeight, ViewGroup.LayoutParams textParams, float startTextWidth, float endTextWidth, float startTextSize) {
        this.activity = activity;
        this.imageParams = imageParams;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.textParams = textParams;
        this.startTextWidth = startTextWidth;
        this.endTextWidth = endTextWidth;
        this.startTextSize = startTextSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is used as a fraction: 0 gives the start sizes and 1 gives the end
        // sizes.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        // Each size is the start minus the span times the fraction. For example, start 600, end
        // 400 and fraction 0.5 give 600 - 200 * 0.5 = 500. The int cast truncates toward zero.
        this.imageParams.width = (int) (this.startWidth - ((this.startWidth - this.endWidth) * fraction));
        this.imageParams.height = (int) (this.startHeight - ((this.startHeight - this.endHeight) * fraction));
        this.activity.productImage.setLayoutParams(this.imageParams);
        this.textParams.width = (int) (this.startTextWidth - ((this.startTextWidth - this.endTextWidth) * fraction));
        this.textParams.height = (int) (this.startTextWidth - ((this.startTextWidth - this.endTextWidth) * fraction));
        this.activity.captionView.setLayoutParams(this.textParams);
        // The text size moves from startTextSize to a fixed 16, e.g. 24 at fraction 0.5 gives 24 -
        // 0.5 * 8 = 20.
        this.activity.captionView.setTextSize(this.startTextSize - (fraction * (this.startTextSize - 16.0f)));
    }
}
