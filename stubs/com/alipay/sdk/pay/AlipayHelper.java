package com.alipay.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay pay helper (builds and signs the order, then runs Alipay's PayTask).
 * There is no Alipay here: every payment ends unpaid, unless a test sets {@link #paid}. The result
 * goes out on the main looper as the app's pay broadcast ("com.galbenor", extra issuccess), the
 * way the WeChat pay result screen sends it.
 */
public class AlipayHelper {

	/** Only a test sets this, to make the next payments succeed. */
	public static boolean paid;

	private final Activity activity;

	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * All five arguments are ignored here: no order is built or signed, and neither the order nor
	 * the amount affects the result.
	 */
	public void pay(String partner, String seller, String privateKey, String orderId, String grandTotal) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("com.galbenor");
				intent.setPackage(activity.getPackageName());
				if (paid) {
					intent.putExtra("issuccess", true);
				}
				activity.sendBroadcast(intent);
			}
		});
	}
}
