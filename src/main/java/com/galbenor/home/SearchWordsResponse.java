/*
 * Handles keyword suggestions. On an "OK" status it parses "result" into SearchModel items, gives
 * them to the history adapter and calls showResults; other statuses show "error_msg" as a toast.
 * Failures are ignored and give no feedback.
 */
package com.galbenor.home;

import com.galbenor.model.SearchModel;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchWordsResponse extends TextHttpResponseHandler {
    final SearchActivity activity;

    SearchWordsResponse(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                final Gson gson = new Gson();
                ArrayList<SearchModel> arrayList = gson.fromJson(
                        new JSONObject(res).getString("result"),
                        new SearchWordListType(this).getType());
                // setSearches runs before showResults, so the adapter already holds the new list
                // when the results are shown.
                activity.historyAdapter.setSearches(arrayList); // 显示关键字变化
                activity.showResults();
            } else {
                activity.showToast(new JSONObject(res).getString("error_msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
    }
}
