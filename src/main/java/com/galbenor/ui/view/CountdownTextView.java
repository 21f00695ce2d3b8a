/*
 * Shows a live countdown to a given date-time in its text. startCountdown parses the target,
 * computes the remaining milliseconds and starts a one-second timer. Each tick reformats the text
 * until a fixed finished message replaces it. Detaching cancels the timer.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanrivo.util.DateUtil;

public class CountdownTextView extends TextView {

	private TextCountdownTimer timer;
	private boolean started = false;	
	
	public CountdownTextView(Context context) {
		super(context);
	}

	public CountdownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cancelCountdown();
	}
	
	public void startCountdown(String futureDateTime){
		// started is never cleared, so only the first call on a view starts a timer, even after a
		// cancel.
		if(!started){
			started = true;
			// A target 90 seconds ahead gives 90000, which is shown at once and then about once
			// per second.
			long miliseconds = DateUtil.parse(futureDateTime, "yyyy-MM-dd HH:mm:ss").getTime() - System.currentTimeMillis();
			setText(DateUtil.formatCountdown(miliseconds));
			timer = new TextCountdownTimer(miliseconds, 1000L);
			timer.start();
		}
	}
	
	public void cancelCountdown(){
		if(timer != null){
			timer.cancel();
		}
	}
	
	class TextCountdownTimer extends CountDownTimer{

		public TextCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			CountdownTextView.this.setText("已结束");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			CountdownTextView.this.setText(DateUtil.formatCountdown(millisUntilFinished));
		}
		
	}
}
