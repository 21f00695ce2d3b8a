/*
 * Draws its bitmap drawable clipped to a circle when circle mode is on, and otherwise draws as a
 * plain ImageView. onDraw has roundBitmap mask the bitmap's top-left square into a new bitmap,
 * then stretches that square over the whole view. roundBitmap leaves the shared paint holding
 * SRC_IN, so onDraw resets the paint before its final draw.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galbenor.R;

public class CircleImageView extends ImageView {

	private Paint paint = new Paint();
	private int borderColor = Color.parseColor("#eeeeee");
	private boolean circleEnabled = true;
	private Paint borderPaint = new Paint();

	public CircleImageView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	/**
	 * Called from each constructor. With null attrs the field defaults stay, and the XML circle
	 * flag defaults to true.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.CircleImageView);

			borderColor = ta.getColor(R.styleable.CircleImageView_border_color, borderColor);
			circleEnabled = ta.getBoolean(R.styleable.CircleImageView_iscircle, true);
			
			ta.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		if (drawable == null || !circleEnabled) {
			super.onDraw(canvas);
			return;
		}

		Bitmap b = ((BitmapDrawable) drawable).getBitmap();

		// A drawable with no bitmap is replaced by the default_image resource.
		if (b == null) {
			b = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		}

		Bitmap bitmap = roundBitmap(b, 14);

		paint.reset();

		int measuredWidth = getWidth();
		int measuredHeight = getHeight();

		// The square result is scaled to the view's full size, so a non-square view shows an
		// ellipse.
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
				bitmap.getHeight()), new Rect(0, 0, measuredWidth,
				measuredHeight), paint);
	}

	private Bitmap roundBitmap(Bitmap bitmap, int pixels) {


		// Side of the largest square that fits: a 200x120 bitmap gives 120, a radius of 60 and a
		// circle centered at (60, 60).
		int lenghth = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();

		Bitmap output = Bitmap.createBitmap(lenghth, lenghth,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Rect rect = new Rect(0, 0, lenghth, lenghth);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		int radius = lenghth / 2;

		// SRC_IN keeps bitmap pixels only where this opaque circle was painted. Because the source
		// and destination rects match, the top-left square is copied unscaled.
		canvas.drawCircle(radius, radius, radius, paint);

     	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
}
