/*
 * Checks the settlement screen before payment, then opens PayActivity for REQUEST_DONE with the
 * declaration id and the remark text as extras.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.view.View;

class SubmitOrderClickListener implements View.OnClickListener {
	final SettlementActivity activity;

	SubmitOrderClickListener(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.address == null || activity.address.getFirstname() == null) {
			activity.showToast("请选择收货地址！");
		} else if ("CN".equals(activity.address.getCountry_id()) && (activity.customsId == null || "".equals(activity.customsId))) {
			// 国内配送必须完善身份证
			activity.showToast("请完善地址内的身份证号！");
		} else {
			// This is set before payment starts, so the settlement back button later reports
			// RESULT_OK to its own caller.
			activity.resultOk = true;
			Intent intent = new Intent(activity, PayActivity.class);
			intent.putExtra("customs_id", activity.customsId);
			intent.putExtra("remark", activity.remarkInput.getText().toString());
			activity.startActivityForResult(intent, activity.REQUEST_DONE);
		}
	}
}
