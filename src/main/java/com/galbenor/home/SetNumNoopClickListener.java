/*
 * Do-nothing click listener for SetNumActivity; attaching it only makes the view clickable.
 */
package com.galbenor.home;

import android.view.View;

class SetNumNoopClickListener implements View.OnClickListener{
	final SetNumActivity activity;
	
	SetNumNoopClickListener(SetNumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
