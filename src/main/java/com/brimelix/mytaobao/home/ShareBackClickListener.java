/*
 * Back button handler for the share screen: it only finishes ShareActivity and sets no result.
 */
package com.brimelix.mytaobao.home;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareBackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
