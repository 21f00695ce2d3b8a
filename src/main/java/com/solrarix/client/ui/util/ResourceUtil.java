/*
 * Thin static delegates, so UI code looks up resources and decodes response bodies through one
 * class.
 */
package com.solrarix.client.ui.util;

import android.content.Context;

import com.solrarix.client.lib.JsonUtils;

public class ResourceUtil {
	/** Same as DisplayUtil.getResId. */
	public static int getResourceId(Context context, String type, String name) {
		return DisplayUtil.getResId(context, type, name);
	}

	/** Same as JsonUtils.decode. */
	public static String decodeResponse(String body) {
		return JsonUtils.decode(body);
	}
}
