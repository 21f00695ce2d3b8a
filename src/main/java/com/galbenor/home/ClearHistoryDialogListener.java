/*
 * Confirms clearing the search history: it dismisses the dialog, hides and empties the on-screen
 * history, then deletes the stored "history" preference.
 */
package com.galbenor.home;

import android.content.DialogInterface;
import android.view.View;

class ClearHistoryDialogListener implements android.content.DialogInterface.OnClickListener {
    final SearchActivity activity;

    ClearHistoryDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.historyPanel.setVisibility(View.GONE);
        activity.historyContainer.removeAllViews();
        // commit writes synchronously, so the key is gone before onClick returns.
        activity.prefs.edit().remove("history").commit();
    }
}
