/*
 * Applies the tapped coupon through SelectCouponActivity.addCoupon.
 */
package com.galbenor.home;

import android.view.View;
import android.widget.AdapterView;

class SelectCouponItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCouponActivity activity;
	
	SelectCouponItemClickListener(SelectCouponActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one, so the list needs one header row; tapping position
		// 1 uses coupons.get(0). A coupon with a null code is ignored.
		if(activity.coupons != null && activity.coupons.get(position -1).getCode() != null){
			activity.addCoupon(activity.coupons.get(position -1).getCode());
		}
	}
}
