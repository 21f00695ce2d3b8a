/*
 * Dialog built only through create(), which applies the custom style and sets the loading layout
 * before returning it.
 */
package com.galbenor.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.galbenor.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	/**
	 * Private, so every instance gets its content view from create().
	 */
	private LoadingDialog(Context context) {
		super(context, R.style.SF_dialogCustom);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setContentView(R.layout.loading_view_custom_progress_dialog);
		return dialog;
	}
}
