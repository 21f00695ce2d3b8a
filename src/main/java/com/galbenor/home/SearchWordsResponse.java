package com.galbenor.home;

import com.galbenor.model.SearchModel;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchWordsResponse extends com.b.a.a.r {
    final SearchActivity activity;

    SearchWordsResponse(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String res) {
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                final com.a.a.j gson = new com.a.a.j();
                ArrayList<SearchModel> arrayList = gson.a(
                        new JSONObject(res).getString("result"),
                        new SearchWordListType(this).b());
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
    public void a(int i, Header[] headers, String responseString, Throwable throwable) {
    }
}
