/*
 * Subclass of the platform AlertDialog.Builder that adds nothing beyond the one-argument
 * constructor.
 */
package com.galbenor.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

	public AlertDialogBuilder(Context context) {
		super(context);
	}
}
