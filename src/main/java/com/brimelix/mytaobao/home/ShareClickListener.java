/*
 * Handles the share screen's two buttons by view id. The right-hand button opens the platform
 * picker with the loaded share texts. The see button switches the text area between share progress
 * and the share explanation. Each button loads whatever it still lacks before doing anything else.
 */
package com.brimelix.mytaobao.home;

import android.content.Intent;
import android.view.View;

import com.galbenor.R;
import com.galbenor.home.SelectSharePlatformActivity;

class ShareClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			// Until the page's share texts are loaded, a tap loads them instead of opening the
			// platform picker.
			if (activity.shareModel == null || activity.shareModel.getShare_title() == null) {
				// The page id comes from the screen's own pageid extra; once shareModel has a
				// title, the next tap opens the picker.
				activity.loadPage(activity.getIntent().getStringExtra("pageid"));
				return;
			}
			Intent intent = new Intent(activity, SelectSharePlatformActivity.class);
			intent.putExtra("title", activity.shareModel.getShare_title());
			intent.putExtra("text", activity.shareModel.getShare_content());
			intent.putExtra("imageUrl", activity.shareModel.getShare_image());
			intent.putExtra("url", activity.shareModel.getShare_url());
			activity.startActivityForResult(intent, activity.REQUEST_SHARE);
			return;
		case R.id.tv_see:
			// shareProgress holds the share progress text; the button switches between it and the
			// share explanation.
			if (activity.shareProgress == null) {
				activity.loadShareProcess();
			} else if ("查看进度".equals(activity.seeButton.getText().toString())) {
				// The progress text contains literal backslash-n pairs; the regex turns each pair
				// into a real line break.
				activity.shareProcessText.setText(activity.shareProgress.replaceAll("\\\\n", "\n"));
				activity.seeButton.setText("查看分享说明");
			} else {
				activity.shareProcessText.setText(activity.getResources().getText(R.string.share_text));
				activity.seeButton.setText("查看进度");
			}
			return;
		default:
			return;
		}
	}
}
