package com.solrarix.client.ui.util;

import android.content.Context;

public class DisplayUtil {
	public static int dp(int dp, Context context) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The SDK's resources are found by name in the app's package. */
	public static int getResId(Context context, String type, String name) {
		// getIdentifier returns 0 when no resource has that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
