/*
 * Shows the last guide page with a login panel: one image plus three buttons, handled by
 * GuideLoginMainListener, GuideLoginLoginListener and GuideLoginRegisterListener. When any
 * activity started for a result from here returns RESULT_OK, it opens Main_FA and finishes, which
 * takes the guide off the back stack.
 */
package com.galbenor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbenor.R;

public class GuideLoginActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_item);
		((ImageView) findViewById(R.id.imageView1))
				.setImageResource(R.drawable.userguide4);
		((LinearLayout) findViewById(R.id.ll_login)).setVisibility(View.VISIBLE);

		((Button) findViewById(R.id.confirm_btn))
				.setOnClickListener(new GuideLoginMainListener(this));
		((Button) findViewById(R.id.bt_login))
				.setOnClickListener(new GuideLoginLoginListener(this));
		((Button) findViewById(R.id.bt_register))
				.setOnClickListener(new GuideLoginRegisterListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so a successful login and a successful registration
		// both lead to the same place.
		if (resultCode == RESULT_OK) {
			startActivity(new Intent(this, Main_FA.class));
			finish();
		}
	}
}
