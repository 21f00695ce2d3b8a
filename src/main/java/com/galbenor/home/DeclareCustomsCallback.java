/*
 * Adapter callback that takes a delete request for a declaration id from DeclareCustomsAdapter and
 * forwards it to DeclareCustomsActivity.deleteDeclareCustoms.
 */
package com.galbenor.home;

import com.lanrivo.adapter.DeclareCustomsAdapter;

class DeclareCustomsCallback implements DeclareCustomsAdapter.DeclareListener {

	final DeclareCustomsActivity activity;


	DeclareCustomsCallback( DeclareCustomsActivity declareCustomsActivity ) {
		activity = declareCustomsActivity;
	}


	@Override
	public void onDelete(String id) {
		activity.deleteDeclareCustoms( id );
	}

}
