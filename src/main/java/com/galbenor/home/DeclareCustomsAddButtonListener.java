/*
 * Click listener that starts AddDeclarecustomsActivity for result with request code 100 and no
 * data extra, unlike the item click, which passes an existing entry.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class DeclareCustomsAddButtonListener implements View.OnClickListener {

	final DeclareCustomsActivity activity;


	DeclareCustomsAddButtonListener( DeclareCustomsActivity declareCustomsActivity ) {
		activity = declareCustomsActivity;
	}



	@Override
	public void onClick(View v) {
		activity.startActivityForResult( new Intent( activity,
				AddDeclarecustomsActivity.class ), 100 );
	}

}
