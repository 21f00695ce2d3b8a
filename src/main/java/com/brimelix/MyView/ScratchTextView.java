/*
 * TextView that, while scratching is enabled, records touch strokes as a smoothed path and draws
 * them over its text through an offscreen bitmap. A down event starts a new stroke and each move
 * extends it. Each redraw paints the current path into the bitmap, then draws the bitmap over the
 * view.
 */
package com.brimelix.MyView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {

	/** whether scratching is enabled **/
	private boolean enabled = false;
	/** the path to draw scratch **/
	private Path path;
	/** the paint used to draw the scratch path */
	private Paint paint;
	/**
	 * Offscreen layer holding the strokes painted so far; onDraw paints the path into it through
	 * bitmapCanvas.
	 */
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	/** coordinate point where the last x and y touched **/
	private float lastX;
	private float lastY;
	/** path threshold to determine valid point **/
	private float tolerance;
	
	public ScratchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScratchTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (enabled) {
			// The path is painted into the bitmap rather than straight onto the view, so earlier
			// strokes stay visible after path is reset for a new touch.
			bitmapCanvas.drawPath(path, paint);
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
        if (enabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveStroke(x, y);
                    invalidate();
                    break;
            }
        }
		
		// Returns true even when disabled, so the view keeps receiving the rest of each gesture.
		return true;
	}

	private void startStroke(float x, float y) {
		// Reset drops the previous stroke from the path; it survives only in the bitmap.
		path.reset();
		path.moveTo(x, y);
		lastX = x;
		lastY = y;
	}
	
	private void moveStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        
        // A point closer than tolerance on both axes is skipped, and lastX and lastY stay put, so
        // small moves add up until one axis reaches it.
        if (dx >= tolerance || dy >= tolerance) 
        {
            // Curves to the midpoint using the last point as control: last (0,0) and new (10,4)
            // give a curve ending at (5,2).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }
}
