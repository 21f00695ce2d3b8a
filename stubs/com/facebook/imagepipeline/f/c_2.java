package com.facebook.imagepipeline.f;

import android.graphics.Bitmap;

/**
 * Stand-in for Fresco's BaseBitmapDataSubscriber under its obfuscated name:
 * a = onNewResultImpl(Bitmap), e = onFailureImpl(DataSource).
 */
public abstract class c_2 {

	public abstract void a(Bitmap bitmap);

	public abstract void e(com.facebook.d.d dataSource);
}
