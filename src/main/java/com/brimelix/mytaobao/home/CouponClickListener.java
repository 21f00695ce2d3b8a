/*
 * Opens the coupon picker from the settlement screen, handing it activity.coupons under request
 * code 10. When the cached customer group is purchasing, only a toast is shown.
 */
package com.brimelix.mytaobao.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galbenor.home.SelectCouponActivity;

class CouponClickListener implements View.OnClickListener {
	final SettlementActivity activity;

	CouponClickListener(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A missing group reads as an empty string, so such customers can still pick coupons.
		if ("purchasing".equals(activity.getSharedPreferences("prefs_cache", Context.MODE_PRIVATE).getString("group", ""))) {
			activity.showToast("代购用户已享有最低价格，无法再使用代金券");
			return;
		}
		Intent intent = new Intent(activity, SelectCouponActivity.class);
		intent.putExtra("list", activity.coupons);
		activity.startActivityForResult(intent, 10);
	}
}
