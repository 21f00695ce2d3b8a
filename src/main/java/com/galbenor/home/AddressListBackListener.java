/*
 * Back handler for AddressListActivity. While selecting in a list that is not in manage mode, back
 * leaves selection mode in place: the right button is shown, the title reset and the adapter taken
 * out of manage mode. Otherwise it finishes, returning RESULT_OK when resultOnBack is set.
 */
package com.galbenor.home;

import android.app.Activity;
import android.view.View;

class AddressListBackListener implements View.OnClickListener {
	final AddressListActivity activity;

	AddressListBackListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selecting && !activity.manage) {
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.titleText.setText("");
			activity.selecting = false;
			// The adapter may not exist yet, so manage mode is only cleared when it does.
			if (null != activity.adapter) {
				activity.adapter.setManageMode(false);
			}
		} else {
			if (activity.resultOnBack) {
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
		}
	}
}
