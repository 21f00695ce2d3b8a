/*
 * Shows a list of search words as tappable views. On an "OK" status it parses "result" into
 * SearchModel items and inflates one simple_item TextView per item into wordsContainer. Each view
 * gets a WordClickListener built from the item's id and name. Other statuses show "error_msg" as a
 * toast; a network failure is ignored, with no toast and no change to loading.
 */
package com.galbenor.home;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.SearchModel;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchWordsRenderResponse extends TextHttpResponseHandler {
    final SearchActivity activity;

    SearchWordsRenderResponse(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String res) {
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                final Gson gson = new Gson();
                ArrayList<SearchModel> arrayList = gson.fromJson(new JSONObject(res).getString("result"),
                        new SearchWordRenderListType(this).getType());

                for (int i = 0; i < arrayList.size(); i++) {
                    // With attachToRoot set to false, the container only supplies layout
                    // parameters; addView below attaches the view.
                    TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.simple_item, activity.wordsContainer, false);
                    view.setText(arrayList.get(i).getName());
                    view.setOnClickListener(activity.new WordClickListener(arrayList.get(i).getId(), arrayList.get(i).getName()));
                    // Views are added to whatever the container already holds; an empty result
                    // adds nothing.
                    activity.wordsContainer.addView(view);
                }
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
