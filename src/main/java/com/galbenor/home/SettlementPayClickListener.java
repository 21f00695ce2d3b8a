/*
 * Checks the address and customs data before starting PayActivity with request code 12.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

class SettlementPayClickListener implements View.OnClickListener {
	final SettlementActivity activity;
	
	SettlementPayClickListener(SettlementActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.address == null || activity.address.getFirstname() == null) {
			activity.showToast("请选择收货地址！");
		} else if (activity.address.getCountry_id() != null  && "CN".equals(activity.address.getCountry_id()) && (activity.defaultValue == null || "".equals(activity.defaultValue))) {// 国内配送必须完善身份证
			activity.showToast("请完善地址内的身份证号！");
		} else {
			// resultOk is set before payment opens, so a later back press reports RESULT_OK.
			activity.resultOk = true;
			Intent intent = new Intent(activity, PayActivity.class);
			intent.putExtra("customs_id", activity.defaultValue);
			intent.putExtra("remark", activity.remarkInput.getText().toString());
			activity.startActivityForResult(intent, 12);
		}
	}
}
