/*
 * Button that keeps its initial text from construction. start() disables it and hands off to
 * ValidateCodeTimer with a 60000 ms total and a 1000 ms tick.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码按钮: start() 后禁用并倒计时 60 秒, 结束后恢复原文字
 */
public class ValidateCodeButton extends Button {

	/**
	 * Package-private so other classes in this package can read it.
	 */
	String defaultText;

	public ValidateCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultText = getText().toString();
	}

	public void start() {
		setEnabled(false);
		new ValidateCodeTimer(this, 60000L, 1000L).start();
	}
}
