/*
 * Adapter for a list of search results that shows a name and price per row. Tapping a row reports
 * that result's id and name through OnSearchItemClickListener. setSearches swaps the list and
 * refreshes it, and a null list counts as empty.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private Context context = null;
	
	/* the search results */
	List<SearchModel> searches;
	
	/**
	 * Called with the id and name of the tapped result.
	 */
	public interface OnSearchItemClickListener {
		void onItemSelected(String product_id, String product_name);
	};
	
	OnSearchItemClickListener listener = null;
	
	public SearchAdapter(Context context, ArrayList<SearchModel> searches, OnSearchItemClickListener listener) {
		this.context = context;
		this.searches = searches;
		this.listener = listener;
	}
	
	public void setSearches(ArrayList<SearchModel> searches) {
		this.searches = searches;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return searches == null ? 0 : searches.size();		
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			// Inflates and looks up child views only for a new row; a recycled row reuses the
			// holder from its tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, parent, false);
			
			holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView=(TextView) convertView.findViewById(R.id.tv_price);

            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(searches.get(position).getName());
		holder.priceView.setText(searches.get(position).getPrice());
				
		// A new listener per bind captures the current position, so a recycled row reports the
		// item it now shows.
		convertView.setOnClickListener(new SearchItemClickListener(this, position));		
		
		return convertView;
	}
	
	private class ViewHolder {
        TextView nameView;
        TextView priceView;
    }

}
