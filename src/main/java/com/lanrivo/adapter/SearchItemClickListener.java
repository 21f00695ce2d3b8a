/*
 * Row click handler that reads the result at its position from the adapter's list at click time
 * and reports its id and name, unless no listener is set.
 */
package com.lanrivo.adapter;

import android.view.View;

class SearchItemClickListener implements View.OnClickListener {
	private final int position;
	final com.lanrivo.adapter.SearchAdapter adapter;
	
	SearchItemClickListener(SearchAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
    public void onClick(View view) {
		if(adapter.listener != null) {
	        adapter.listener.onItemSelected(adapter.searches.get(position).getId(), adapter.searches.get(position).getName());
		}
	}
}
