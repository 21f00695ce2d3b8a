/*
 * Handles the two action buttons of ShareActivity: the right title button opens a share platform
 * picker and the see button switches the text panel. Both fall back to a load call while the data
 * they need is still null, so a first tap may only start loading and a second tap acts.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

import com.galbenor.R;

class ShareActivityClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareActivityClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Share details come from an earlier request. Until a title is present, the tap
                // reloads the page with the intent's pageid instead of opening the platform
                // picker.
                if (this.activity.shareModel == null || this.activity.shareModel.getShare_title() == null) {
                    this.activity.loadPage(this.activity.getIntent().getStringExtra("pageid"));
                    return;
                }
                Intent intent = new Intent(this.activity, SelectSharePlatformActivity.class);
                // The four share fields pass under the names title, text, imageUrl and url; the
                // result returns with the activity's requestShare code.
                intent.putExtra("title", this.activity.shareModel.getShare_title());
                intent.putExtra("text", this.activity.shareModel.getShare_content());
                intent.putExtra("imageUrl", this.activity.shareModel.getShare_image());
                intent.putExtra("url", this.activity.shareModel.getShare_url());
                this.activity.startActivityForResult(intent, this.activity.requestShare);
                return;
            case R.id.tv_see:
                // shareProcess holds the text set by ShareContentHandler. While it is null, the
                // tap only calls loadShareProcess and nothing is toggled.
                if (this.activity.shareProcess == null) {
                    this.activity.loadShareProcess();
                    return;
                } else if ("\u67e5\u770b\u8fdb\u5ea6".equals(this.activity.seeView.getText().toString())) {
                    // The regex "\\\\n" matches a literal backslash followed by n, and each match
                    // becomes a real line break.
                    this.activity.shareProcessView.setText(this.activity.shareProcess.replaceAll("\\\\n", "\n"));
                    this.activity.seeView.setText("\u67e5\u770b\u5206\u4eab\u8bf4\u660e");
                    return;
                } else {
                    // Shows the static share text from resources and restores the label tested
                    // above.
                    this.activity.shareProcessView.setText(this.activity.getResources().getText(R.string.share_text));
                    this.activity.seeView.setText("\u67e5\u770b\u8fdb\u5ea6");
                    return;
                }
            default:
                return;
        }
    }
}
