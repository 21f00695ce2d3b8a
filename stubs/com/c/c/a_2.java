package com.c.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/** NineOldAndroids' ViewHelper under its obfuscated name: hands on to the real one. */
public class a_2 {

	public static void b(View view, float pivotX) {
		ViewHelper.setPivotX(view, pivotX);
	}

	public static void c(View view, float pivotY) {
		ViewHelper.setPivotY(view, pivotY);
	}
}
