/*
 * On click, opens SelectSharePlatformActivity and passes it the share title, text, image URL and
 * link from the activity's alternateModel as intent extras.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class Activities1ShareListener implements View.OnClickListener {

	final Activities1Activity activity;


	Activities1ShareListener( Activities1Activity activities1Activity ) {
		activity = activities1Activity;
	}

	@Override
	public void onClick( View v ) {
		// A tap that comes before alternateModel is set is ignored, so no share screen opens.
		if ( activity.alternateModel != null ) {
			Intent intent = new Intent( activity, SelectSharePlatformActivity.class );
			intent.putExtra( "title", activity.alternateModel.getShareTitle() );
			intent.putExtra( "text", activity.alternateModel.getShareDescription() );
			intent.putExtra( "imageUrl", activity.alternateModel.getShareImage() );
			intent.putExtra( "url", activity.alternateModel.getShareUrl() );
			activity.startActivity( intent );
		}
	}

}
