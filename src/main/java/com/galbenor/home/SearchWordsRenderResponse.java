package com.galbenor.home;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.SearchModel;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchWordsRenderResponse extends com.b.a.a.r {
    final SearchActivity activity;

    SearchWordsRenderResponse(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String res) {
        try {
            if ("OK".equals(new JSONObject(res).getString("status"))) {
                final com.a.a.j gson = new com.a.a.j();
                ArrayList<SearchModel> arrayList = gson.a(new JSONObject(res).getString("result"),
                        new SearchWordRenderListType(this).b());

                for (int i = 0; i < arrayList.size(); i++) {
                    TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.simple_item, activity.wordsContainer, false);
                    view.setText(arrayList.get(i).getName());
                    view.setOnClickListener(activity.new WordClickListener(arrayList.get(i).getId(), arrayList.get(i).getName()));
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
    public void a(int i, Header[] headers, String responseString, Throwable throwable) {
    }
}
