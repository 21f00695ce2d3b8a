/*
 * Adapts the adapter's id-based delete callback to onGeneralClick by looking the id up in
 * activity.customs. Subclasses decide what to do based on the view's id.
 */
package com.brimelix.mytaobao.home;

import android.text.TextUtils;
import android.view.View;

import com.galbenor.R;
import com.galbenor.model.DeclareCustomsModel;
import com.lanrivo.adapter.DeclareCustomsAdapter;

/**
 * The declaration list's row callback, joined to the adapter's delete callback: a delete reaches
 * onGeneralClick with a view of the delete id and the row's declaration.
 */
abstract class OnGeneralClickListener implements DeclareCustomsAdapter.DeclareListener {
	final DeclareCustomsActivity activity;

	OnGeneralClickListener(DeclareCustomsActivity activity) {
		this.activity = activity;
	}

	public abstract void onGeneralClick(View view, DeclareCustomsModel model);

	@Override
	public void onDelete(String customs_id) {
		// This view is never shown; it only carries R.id.tv_delete, so onGeneralClick can tell a
		// delete from other clicks.
		View view = new View(activity);
		view.setId(R.id.tv_delete);
		// Every declaration with a matching id is passed on, so a duplicate id calls
		// onGeneralClick more than once; no match calls nothing.
		for (DeclareCustomsModel model : activity.customs) {
			if (TextUtils.equals(customs_id, model.getCustoms_id())) {
				onGeneralClick(view, model);
			}
		}
	}
}
