/*
 * A two-button confirm dialog. The constructor builds the content and routes both buttons to
 * onClick, which passes the clicked view to the ActionListener. The listener tells cancel from
 * confirm by that view, and setButtonMode can hide the cancel button.
 */
package com.solrarix.client.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrarix.client.ui.util.ResourceUtil;

/**
 * A confirm dialog: a message and the buttons tagged "left" (cancel) and "right" (confirm); a click
 * goes to the action listener.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {
	private final TextView messageView;
	private final View leftButton;
	private ActionListener listener;

	public ActionDialog(Context context) {
		super(context);
		// Must come before setContentView, because Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getResourceId(context, "layout", "v5_dialog_warning"));
		messageView = (TextView) findViewById(ResourceUtil.getResourceId(context, "id", "tv_dialog_warning_content"));
		leftButton = findViewById(ResourceUtil.getResourceId(context, "id", "btn_dialog_warning_left"));
		leftButton.setOnClickListener(this);
		findViewById(ResourceUtil.getResourceId(context, "id", "btn_dialog_warning_right")).setOnClickListener(this);
	}

	/** Mode 2 shows both buttons, any other mode only the confirm button. */
	public void setButtonMode(int mode) {
		leftButton.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setGravity(int gravity) {
		messageView.setGravity(gravity);
	}

	public void setOnActionListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The listener is used without a check, so setOnActionListener must be called before any
		// button can be clicked.
		listener.onActionClick(v);
	}

	public interface ActionListener {
		void onActionClick(View v);
	}
}
