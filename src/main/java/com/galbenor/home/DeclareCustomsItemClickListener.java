/*
 * Item click listener that opens AddDeclarecustomsActivity for result with request code 100 and
 * passes the tapped declaration as the data extra.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DeclareCustomsItemClickListener implements AdapterView.OnItemClickListener {

	final DeclareCustomsActivity activity;


	DeclareCustomsItemClickListener( DeclareCustomsActivity declareCustomsActivity ) {
		activity = declareCustomsActivity;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Taps made before the list has loaded are ignored.
		if ( activity.declareList != null ) {
			Intent intent = new Intent( activity, AddDeclarecustomsActivity.class );
			// position indexes declareList directly, so rows in declareList must match adapter
			// rows one to one; the model is sent as a Serializable extra.
			intent.putExtra( "data", (Serializable) activity.declareList.get( position ) );
			activity.startActivityForResult( intent, 100 );
		}
	}

}
