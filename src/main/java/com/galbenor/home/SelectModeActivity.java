/*
 * Picker for how to get a picture: camera, existing picture, or cancel. Camera and picture send an
 * int under "mode" with RESULT_OK and close. Cancel, and any touch that reaches the activity,
 * close it without setting a result.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenor.R;

/**
 * 选择拍照方式
 */
public class SelectModeActivity extends BaseActivity implements View.OnClickListener {

	private TextView cameraView;
	private TextView pictureView;
	private TextView cancelView;
	
	/**
	 * These values are what the caller receives under "mode": 1 for a picture and 0 for the
	 * camera. The caller must compare against these same numbers.
	 */
	private int pictureMode = 1;
	private int cameraMode = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectmode);
		
		// The window spans the screen width and wraps its content in height.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		bindViews();
		bindListeners();
	}

	private void bindViews() {
		cameraView = (TextView) findViewById(R.id.tv_camer);
		pictureView = (TextView) findViewById(R.id.tv_picture);
		cancelView = (TextView) findViewById(R.id.tv_cancle);
	}
	
	private void bindListeners() {
		cameraView.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		// The root layout's own click listener handles taps on the layout, so they are not passed
		// to onTouchEvent.
		rootLayout.setOnClickListener(new SelectModeNoopClickListener(this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	private void returnMode(int mode) {
		Intent intent = new Intent();
		intent.putExtra("mode", mode);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_camer:
			returnMode(cameraMode);
			break;
		case R.id.tv_picture:
			returnMode(pictureMode);
			break;
		// finish() without setResult leaves the default RESULT_CANCELED for the caller.
		case R.id.tv_cancle:
			finish();
			break;
		default:
			break;
		}
	}
}
