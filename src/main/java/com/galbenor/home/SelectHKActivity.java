/*
 * Picker offering three text options. A click on any of them passes that option's string to
 * returnArea, which sends it under "area" with RESULT_OK and closes. Any touch that reaches the
 * activity closes it without a result.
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
 * 选择地区
 */
public class SelectHKActivity extends BaseActivity implements View.OnClickListener {

	private TextView hkView;
	private TextView jlView;
	private TextView xjView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_hk);
		
		// The window spans the screen width and wraps its content in height.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		bindViews();
		bindListeners();
	}

	private void bindViews() {
		hkView = (TextView) findViewById(R.id.tv_hk);
		jlView = (TextView) findViewById(R.id.tv_jl);
		xjView = (TextView) findViewById(R.id.tv_xj);
	}
	
	private void bindListeners() {
		hkView.setOnClickListener(this);
		jlView.setOnClickListener(this);
		xjView.setOnClickListener(this);
		
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linearLayout_root);
		// The root layout gets its own click listener, so taps on the layout are handled there and
		// are not passed to onTouchEvent.
		rootLayout.setOnClickListener(new SelectHKNoopClickListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	private void returnArea(String area) {
		Intent intent = new Intent();
		intent.putExtra("area", area);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// Only the three option ids close the screen with a result. Any other id leaves it open.
		switch (v.getId()) {
		case R.id.tv_hk:
			returnArea("");
			break;
		case R.id.tv_jl:
			returnArea("");
			break;
		case R.id.tv_xj:
			returnArea("");
			break;
		default:
			break;
		}
	}
}
