/*
 * Do-nothing click listener for SelectReasonActivity; attaching it still makes the view clickable.
 */
package com.galbenor.home;

import android.view.View;

class SelectReasonNoopClickListener implements View.OnClickListener{
	final SelectReasonActivity activity;
	
	SelectReasonNoopClickListener(SelectReasonActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
