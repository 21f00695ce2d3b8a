/*
 * Do-nothing click listener for SelectModeActivity; attaching it only makes the view clickable.
 */
package com.galbenor.home;

import android.view.View;

class SelectModeNoopClickListener implements View.OnClickListener{
	final SelectModeActivity activity;
	
	SelectModeNoopClickListener(SelectModeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
