/*
 * Countdown that shows the whole seconds left on the button each tick, e.g. 59999 ms gives "59 s",
 * then re-enables the button and restores its default text when done.
 */
package com.galbenor.ui.view;

import android.os.CountDownTimer;

class ValidateCodeTimer extends CountDownTimer {
	private final ValidateCodeButton button;
	
	ValidateCodeTimer(ValidateCodeButton button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onFinish() {
		this.button.setEnabled(true);
		this.button.setText(this.button.defaultText);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.button.setText(String.valueOf(millisUntilFinished / 1000) + " s");
	}
}
