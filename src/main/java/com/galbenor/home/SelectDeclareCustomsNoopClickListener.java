/*
 * Click listener for SelectDeclareCustomsActivity whose click does nothing; attaching it still
 * makes the view clickable.
 */
package com.galbenor.home;

import android.view.View;

class SelectDeclareCustomsNoopClickListener implements View.OnClickListener{
	final SelectDeclareCustomsActivity activity;
	
	SelectDeclareCustomsNoopClickListener(SelectDeclareCustomsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
