/*
 * Full-screen splash with no title bar. Each resume starts a new Timer that runs SplashTimerTask
 * after one second, and each pause cancels it, so leaving within that second stops the task. All
 * touch events are consumed.
 */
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
	
	
	Timer timer;
	@SuppressLint("HandlerLeak")
	Handler  handler=new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("oncreat", "+onCreate");
		// requestWindowFeature must be called before setContentView, or the framework throws.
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
		// Each onResume schedules the task one second later on a new timer's own thread; onPause cancels it.
		timer = new Timer();
		timer.schedule(new SplashTimerTask(this), 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A cancelled Timer cannot be scheduled again, which is why onResume builds a fresh one
		// each time.
		timer.cancel();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every event consumes all touches on the splash screen.
		return true;
	}

}
