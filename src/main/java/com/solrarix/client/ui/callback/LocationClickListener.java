package com.solrarix.client.ui.callback;

import android.content.Context;

/**
 * Callback for a click on a location.
 */
public interface LocationClickListener {
	/**
	 * Latitude comes before longitude; swapped arguments still compile.
	 */
	void onLocationSelected(Context ctx, double latitude, double longitude);
}
