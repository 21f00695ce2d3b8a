/*
 * Pull-to-refresh listener for the review list. It sets the current date and time as the
 * last-updated label, then asks ReviewActivity.loadReviews for the reviews of the intent's
 * "product_id".
 */
package com.galbenor.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReviewRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ReviewActivity activity;

    ReviewRefreshListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The product id comes from the intent that started ReviewActivity; if that extra is
        // missing, getStringExtra passes null.
        ReviewActivity.loadReviews(activity, activity.getIntent().getStringExtra("product_id"));
    }
}
