package com.brimelix.mytaobao.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.galbenor.R;
import com.galbenor.home.BaseActivity;

import java.util.Timer;

/**
 * 开屏页面
 */
public class SplashActivity extends BaseActivity {
	
	
	Timer timer = new Timer();
	@SuppressLint("HandlerLeak")
	Handler  handler=new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("oncreat", "+onCreate");
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_layout);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each onResume schedules another task one second later on the timer's own thread.
		timer.schedule(new SplashTimerTask(this), 1000);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch so it does nothing on the splash screen.
		return true;
	}

}
