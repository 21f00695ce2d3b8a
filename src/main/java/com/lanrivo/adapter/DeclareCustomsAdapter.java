/*
 * Shows customs-declaration identity entries as list rows with a name, a formatted identity number
 * and a delete control, and hands delete taps to an optional listener. Each bound row gets a fresh
 * DeclareDeleteListener that holds this adapter and the row's position. On a tap it reads this
 * adapter's listener and declarations fields, which is why those two fields are package-visible.
 * setData swaps the whole list and asks the list to redraw. In read-only mode the delete control
 * is hidden and the type label is shown.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.DeclareCustomsModel;
import com.lanrivo.util.InputRules;

import java.util.ArrayList;

public class DeclareCustomsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Null until setListener is called; delete taps are ignored while it is null.
	 */
	DeclareListener listener = null;
	ArrayList<DeclareCustomsModel> declarations;

	private boolean readOnly = false;

	public DeclareCustomsAdapter(Context context,
			ArrayList<DeclareCustomsModel> declarations) {
		this.context = context;
		this.declarations = declarations;
	}

	public DeclareCustomsAdapter(Context context,
			ArrayList<DeclareCustomsModel> declarations, boolean readOnly) {
		this.context = context;
		this.declarations = declarations;
		this.readOnly = readOnly;
	}

	public void setListener(DeclareListener listener) {
		this.listener = listener;
	}

	public void setData(ArrayList<DeclareCustomsModel> declarations) {
		this.declarations = declarations;
		// Without this call the list would keep drawing rows from the old data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return declarations == null ? 0 : declarations.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		DeclareCustomsHolder holder;
		if (convertView == null) {
			holder = new DeclareCustomsHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_declarecustoms, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.cardView = (TextView) convertView
					.findViewById(R.id.tv_card);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.tv_delete);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (DeclareCustomsHolder) convertView.getTag();
		}
		holder.nameView.setText(declarations.get(position).getIdentity_name());
		holder.cardView.setText(InputRules.formatIdentityNumber(declarations.get(position)
				.getIdentity_number()));
		// A new listener is attached on every bind, so a recycled row reports the position it now
		// shows and not the one it was created for.
		holder.deleteView.setOnClickListener(new DeclareDeleteListener(this,
				position));
		
		// readOnly is fixed at construction, so every row of one adapter takes the same branch;
		// when it is false the layout's own visibility is kept.
		if(readOnly){
			holder.deleteView.setVisibility(View.GONE);
			holder.typeView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public static interface DeclareListener {
		public void onDelete(String customs_id);
	}

	public class DeclareCustomsHolder {
		private TextView nameView;
		private TextView cardView;
		private TextView deleteView;
		private TextView typeView;
	}

}
