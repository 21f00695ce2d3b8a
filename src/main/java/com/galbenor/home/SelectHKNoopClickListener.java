/*
 * Do-nothing click listener for SelectHKActivity; attaching it only makes the view clickable.
 */
package com.galbenor.home;

import android.view.View;

class SelectHKNoopClickListener implements View.OnClickListener{
	final SelectHKActivity activity;
	
	SelectHKNoopClickListener(SelectHKActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
