/*
 * Lets the user drag and zoom a picture by applying gestures to the view's own Matrix. Every touch
 * goes first to a GestureDetector with a TapListener, which reports taps to onTap and long presses
 * as a long click. It then goes to MoveGestureDetector, which calls onMove, onScale and onFling
 * back here. The first move or scale switches the view to matrix scaling from the fitted picture,
 * and each later gesture adds to that same matrix.
 */
package com.solrarix.client.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that is dragged and pinch-zoomed (MoveGestureDetector); a tap on the picture or beside
 * it goes to its tap listeners, a long press to the long-click listener.
 */
public class ImageViewer extends ImageView implements MoveGestureDetector.OnGestureListener {
	private final Matrix matrix = new Matrix();
	private final MoveGestureDetector moveDetector;
	private final GestureDetector tapDetector;
	private PhotoTapListener photoTapListener;
	private ViewTapListener viewTapListener;

	public ImageViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
		moveDetector = MoveGestureDetector.create(context, this);
		tapDetector = new GestureDetector(context, new TapListener(this));
	}

	public void setOnPhotoTapListener(PhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnViewTapListener(ViewTapListener listener) {
		viewTapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		tapDetector.onTouchEvent(event);
		// The tap detector's result is ignored; the move detector decides whether the event is
		// consumed.
		return moveDetector.onTouchEvent(event);
	}

	/** A tap on the picture gives its place as fractions of the picture. */
	void onTap(float x, float y) {
		// The drawable's bounds are mapped through the current image matrix into view coordinates.
		// With no drawable the rect is empty, so every tap counts as a view tap.
		RectF rect = getDrawable() == null ? new RectF() : new RectF(getDrawable().getBounds());
		getImageMatrix().mapRect(rect);
		boolean onPhoto = rect.contains(x, y);
		if (onPhoto && photoTapListener != null) {
			// A picture drawn from x 100 to 500 and tapped at x 300 gives (300 - 100) / 400 = 0.5.
			photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
		} else if (!onPhoto && viewTapListener != null) {
			viewTapListener.onViewTap(this, x, y);
		}
	}

	@Override
	public void onMove(float x, float y) {
		// postTranslate adds to the transform so far; the matrix is set again so the view picks up
		// the change.
		transform().postTranslate(x, y);
		setImageMatrix(matrix);
	}

	@Override
	public void onScale(float x, float y, float factor) {
		// The scale is centred on the gesture's focus point.
		transform().postScale(factor, factor, x, y);
		setImageMatrix(matrix);
	}

	@Override
	public void onFling(float fromX, float fromY, float velocityX, float velocityY) {
	}

	/** The first gesture starts from the fitted picture. */
	private Matrix transform() {
		if (getScaleType() != ScaleType.MATRIX) {
			// Copying the image matrix first keeps the picture where the fitted scale type drew
			// it, so it does not jump.
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		return matrix;
	}

	public interface PhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface ViewTapListener {
		void onViewTap(View view, float x, float y);
	}
}
