/*
 * Share listener for H5Activity that copies the share fields from its launching intent into a new
 * intent for SelectSharePlatformActivity.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class H5ShareListener implements View.OnClickListener {

	final H5Activity activity;


	H5ShareListener( H5Activity h5Activity ) {
		activity = h5Activity;
	}

	@Override
	public void onClick( View v ) {
		// Sharing happens only when the intent carries shareurl. The title is read from
		// sharetitle, while text and imageUrl are copied under the same keys.
		if ( activity.getIntent().getStringExtra( "shareurl" ) != null ) {
			Intent intent = new Intent( activity, SelectSharePlatformActivity.class );
			intent.putExtra( "title", activity.getIntent().getStringExtra( "sharetitle" ) );
			intent.putExtra( "text", activity.getIntent().getStringExtra( "text" ) );
			intent.putExtra( "imageUrl", activity.getIntent().getStringExtra( "imageUrl" ) );
			intent.putExtra( "url", activity.getIntent().getStringExtra( "shareurl" ) );
			activity.startActivity( intent );
		}
	}

}
