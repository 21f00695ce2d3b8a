package com.solrarix.client.lib.b;

import android.content.Context;

import org.json.JSONObject;

/**
 * A chat message under the name the app uses (entity.Message2 extends it): a(Context) is the text
 * shown for it, b(JSONObject) sets the custom data sent with it.
 */
public abstract class g {
	public abstract String a(Context context);

	public abstract void b(JSONObject customContent);
}
