/*
 * Handles the keyboard search action. It strips spaces from the input, saves the term to search
 * history, opens ProductClassifyActivity with the term as "key", and closes the search screen.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            // Every space is removed, not only those at the ends, so "red shoes" is searched as
            // "redshoes", and input made only of spaces becomes empty.
            String key = activity.searchInput.getText().toString().replace(" ", "");
            if (key == null || "".equals(key)) {
                // Returning true consumes the action even though nothing is searched or saved.
                return true;
            }
            // 执行查询
            SearchActivity.saveSearchHistory(activity, key);
            Intent intent = new Intent(activity, ProductClassifyActivity.class);
            intent.putExtra("key", key);
            activity.startActivity(intent);
            activity.finish();

            return true;
        }
        return false;
    }
}
