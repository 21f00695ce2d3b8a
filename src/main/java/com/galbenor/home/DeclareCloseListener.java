/*
 * Closes AddDeclarecustomsActivity on click without setting a result, so the caller receives the
 * default cancelled result.
 */
package com.galbenor.home;

import android.view.View;

class DeclareCloseListener implements View.OnClickListener {
	final AddDeclarecustomsActivity activity;

	DeclareCloseListener(AddDeclarecustomsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
