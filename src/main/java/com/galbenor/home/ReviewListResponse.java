/*
 * Handles one page of product reviews. It updates the total count label and, on the first page,
 * creates the review list and adapter; on later pages it adds to that list. It turns off
 * pull-to-refresh once every review is loaded and then advances activity.page. Both success and
 * failure end the refresh animation and hide loading.
 */
package com.galbenor.home;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanrivo.adapter.ReviewAdapter;

class ReviewListResponse extends TextHttpResponseHandler {
    final ReviewActivity activity;

    ReviewListResponse(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        activity.hideLoading();
        activity.refreshView.onRefreshComplete();
        try {
            // Unlike the other handlers here, this one matches the success status as lowercase
            // "ok".
            if ("ok".equals(new JSONObject(res).getString("status"))) {
                Gson gson = new Gson();
                activity.reviewCount = new JSONObject(res).getInt("review_count");
                activity.countView.setText(String.format("全部评论(%s)",
                        activity.reviewCount));
                // A null reviews list marks the first load, which builds the adapter; later
                // responses only add to the same list that the adapter already holds.
                if (activity.reviews == null) {
                    activity.reviews = gson.fromJson(new JSONObject(res).getString("review_info"), new ReviewInfoListType(this).getType());
                    activity.adapter = new ReviewAdapter(activity, activity.reviews, false);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.reviews.addAll(gson.fromJson(new JSONObject(res).getString("review_info"), new ReviewInfoMoreListType(this).getType()));
                }
                // For example, with review_count 25 and 10 reviews per page, the third response
                // brings the size to 25 and turns off further pulls.
                if (activity.reviews.size() >= activity.reviewCount) {
                    activity.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                activity.adapter.notifyDataSetChanged();
                // page advances only after an OK response, so a failed or rejected request leaves
                // the counter where it was.
                activity.page += 1;
            } else {
                activity.showToast(new JSONObject(res).getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.hideLoading();
        activity.refreshView.onRefreshComplete();
        activity.showToast("网络异常，请重试");
    }
}
