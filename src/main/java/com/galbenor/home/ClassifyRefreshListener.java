/*
 * Pull-to-refresh handler for ProductClassifyActivity. It sets the loading layout's last-updated
 * label to the current time, then asks the activity to load promotes.
 */
package com.galbenor.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ProductClassifyActivity activity;

    ClassifyRefreshListener(ProductClassifyActivity productClassifyActivity) {
        this.activity = productClassifyActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The flag value passed to formatDateTime picks which date and time fields appear in the
        // label.
        String lableString = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(lableString);
        // PromoteListResponseHandler calls onRefreshComplete on both success and failure, which
        // ends the refresh started here.
        this.activity.loadPromotes();
    }
}
