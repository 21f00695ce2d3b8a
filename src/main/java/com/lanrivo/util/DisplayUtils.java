/*
 * dp to px with rounding, e.g. 10 dp at density 1.5 gives 15 px.
 */
package com.lanrivo.util;

import android.content.Context;

public class DisplayUtils {

	/**
	 * dp 转 px
	 */
	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
