/*
 * Long-press listener for CustomerServiceActivity that opens a confirm/cancel dialog about saving
 * the QR image and passes a SaveQrDialogClickListener as its button handler.
 */
package com.galbenor.home;

import android.view.View;

import com.galbenor.R;

class CustomerServiceLongClickListener implements View.OnLongClickListener {

	final CustomerServiceActivity activity;


	CustomerServiceLongClickListener( CustomerServiceActivity customerServiceActivity ) {
		activity = customerServiceActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showAlertDialog( "保存微信二维码到你的相册", R.string.confirm, R.string.cancel,
				new SaveQrDialogClickListener( this ) );

		// Returning true consumes the long press.
		return true;
	}

}
