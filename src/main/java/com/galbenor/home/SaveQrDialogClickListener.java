/*
 * Dialog button handler that dismisses the dialog, takes CustomerServiceActivity's headImage from
 * its drawing cache, and passes the bitmap to the activity's SaveImageTask.
 */
package com.galbenor.home;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class SaveQrDialogClickListener implements DialogInterface.OnClickListener {
	
	final CustomerServiceLongClickListener owner;
	
	SaveQrDialogClickListener( CustomerServiceLongClickListener customerServiceLongClickListener ) {
		owner = customerServiceLongClickListener;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
		
		// 开启放行图片缓存
		owner.activity.headImage.setDrawingCacheEnabled( true );

		// 读取 View 的画图缓存
		Bitmap bm = owner.activity.headImage.getDrawingCache();
		// getDrawingCache can return null, for example when the view has no size yet; in that case
		// nothing is saved.
		if ( bm != null ) {
			// SaveImageTask is an inner class of the activity, which is why it is created through
			// the activity instance.
			owner.activity.new SaveImageTask().execute( bm );
		}
	}

}
