/*
 * Do-nothing click listener for SelectSharePlatformActivity; attaching it still makes the view
 * clickable.
 */
package com.galbenor.home;

import android.view.View;

class SelectSharePlatformNoopClickListener implements View.OnClickListener{
	final SelectSharePlatformActivity activity;
	
	SelectSharePlatformNoopClickListener(SelectSharePlatformActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
