/*
 * Handler bound to the creating thread's Looper that also keeps a Context.
 */
package com.galbenor.circleviewpager;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {

	Context context;

	public ContextHandler(Context context) {
		super();
		this.context = context;
	}
}
