/*
 * Puts AddressListActivity into manage mode by hiding the right button, retitling the screen and
 * setting selecting, so the back listener undoes this instead of closing. Nothing happens until an
 * adapter exists.
 */
package com.galbenor.home;

import android.view.View;

class AddressManageListener implements View.OnClickListener {
	final AddressListActivity activity;

	AddressManageListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.adapter) {
			activity.rightButton.setVisibility(View.GONE);
			activity.titleText.setText("管理收货地址");
			activity.selecting = true;
			activity.adapter.setManageMode(true);
		}
	}
}
