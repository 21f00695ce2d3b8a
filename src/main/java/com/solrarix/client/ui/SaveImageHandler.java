/*
 * Shows a short toast with the saved file path when it receives message code 1. Any other code is
 * ignored.
 */
package com.solrarix.client.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solrarix.client.ui.util.ResourceUtil;

class SaveImageHandler extends Handler{
	final ShowImageActivity activity;

	SaveImageHandler(ShowImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The resource string serves as a format pattern, and the activity's savePath fills
			// its placeholder.
			Toast.makeText(activity, 
					String.format(activity.getString(ResourceUtil.getResourceId(activity, "string", "v5_on_image_saveed")), 
							activity.savePath), Toast.LENGTH_SHORT).show();
		}
	}
	
}
