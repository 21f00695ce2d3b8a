/*
 * Shows a fixed about screen: onCreate sets the layout, wires the back arrow to
 * FinishClickListener and fixes the title, then writes the value from getVersionName into the
 * version text view.
 */
package com.galbenor.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenor.R;

public class AboutUsActivity extends BaseActivity {
	
	private TextView tv_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		initViews();
		initData();
		initExtras();
	}
	
	private void initData() {
		tv_version = (TextView) findViewById(R.id.tv_version);
		// String concatenation turns whatever getVersionName returns into text before setText.
		tv_version.setText(getVersionName() + "");
		
	}

	private void initExtras() {
	}

	private void initViews() {
		//返回
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(new FinishClickListener(AboutUsActivity.this));
		
		//标题栏
		TextView title = (TextView) findViewById(R.id.tv_top_title);
		title.setText("关于示例商城");
	}
	
}
