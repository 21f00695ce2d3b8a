/*
 * Starts the barcode capture screen with REQUEST_SCAN when the scan icon is tapped.
 * HomeFragment.onActivityResult acts only on REQUEST_PRODUCT, so nothing is done with the scan
 * result there.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

import com.zxing.activity.CaptureActivity;

/**
 * 扫描按钮事件
 * 
 */
class ScanClickListener implements View.OnClickListener {

	final HomeFragment home;

	ScanClickListener(final HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(home.getActivity(), CaptureActivity.class);
		home.startActivityForResult(intent, home.REQUEST_SCAN);
	}
}
