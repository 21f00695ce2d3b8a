package com.galbenor.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5WebViewClient extends WebViewClient {

	final H5Activity activity;


	H5WebViewClient( H5Activity h5Activity ) {
		activity = h5Activity;
	}


	@Override
	public boolean shouldOverrideUrlLoading( WebView view, String url ) {
		// A URL starting with "tel:" opens the dialer. Returning true stops the WebView from
		// loading it.
		if ( url.startsWith( "tel:" ) ) {
			Uri uri = Uri.parse( url );
			Intent intent = new Intent( Intent.ACTION_DIAL, uri );
			activity.startActivity( intent );
			return true;
		} else {
			return super.shouldOverrideUrlLoading( view, url );
		}

	}

}
