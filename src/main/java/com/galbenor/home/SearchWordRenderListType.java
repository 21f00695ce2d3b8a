/*
 * Gson TypeToken that captures ArrayList<SearchModel>; SearchWordsRenderResponse uses it to parse
 * the words it renders.
 */
package com.galbenor.home;

import com.galbenor.model.SearchModel;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;


class SearchWordRenderListType extends TypeToken<ArrayList<SearchModel>> {
    final SearchWordsRenderResponse owner;

    SearchWordRenderListType(SearchWordsRenderResponse owner) {
        this.owner = owner;
    }
}
