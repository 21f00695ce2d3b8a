/*
 * Does the same as DeclareCustomsAddButtonListener: starts AddDeclarecustomsActivity for result
 * with request code 100 and no extras.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class DeclareCustomsAddListener implements View.OnClickListener {

	final DeclareCustomsActivity activity;


	DeclareCustomsAddListener( DeclareCustomsActivity declareCustomsActivity ) {
		activity = declareCustomsActivity;
	}



	@Override
	public void onClick(View v) {
		activity.startActivityForResult( new Intent( activity,
				AddDeclarecustomsActivity.class ), 100 );
	}

}
