/*
 * Closes whichever dialog HomeFragment.showActivityDialog created most recently when its close
 * icon is tapped.
 */
package com.galbenor.home;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	final HomeFragment home;

	DialogCloseListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.activityDialog.dismiss();
	}
}
