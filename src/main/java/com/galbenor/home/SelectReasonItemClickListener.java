/*
 * Forwards the tapped row's raw position, with no header offset, to
 * SelectReasonActivity.returnSelected.
 */
package com.galbenor.home;

import android.view.View;
import android.widget.AdapterView;

class SelectReasonItemClickListener implements AdapterView.OnItemClickListener {
	final SelectReasonActivity activity;
	
	SelectReasonItemClickListener(SelectReasonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.returnSelected(position);
	}
}
