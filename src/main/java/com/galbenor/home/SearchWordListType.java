/*
 * Gson TypeToken that captures ArrayList<SearchModel>; SearchWordsResponse uses it to parse
 * keyword suggestions.
 */
package com.galbenor.home;

import com.galbenor.model.SearchModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;


class SearchWordListType extends TypeToken<ArrayList<SearchModel>> {
    final SearchWordsResponse owner;

    SearchWordListType(SearchWordsResponse owner) {
        this.owner = owner;
    }
}
