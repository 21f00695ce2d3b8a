package com.compat.view;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/** NineOldAndroids' ViewHelper under another name: hands on to the real one. */
public class ViewPropertyUtils {

	public static void setTranslationX(View view, float translationX) {
		ViewHelper.setTranslationX(view, translationX);
	}

	public static void setAlpha(View view, float alpha) {
		ViewHelper.setAlpha(view, alpha);
	}
}
