/*
 * Handles the confirm button of the activity pop-up: it closes the dialog, then picks a screen
 * from the fields of the ActivitiesForm it was built with. A form whose is_hongbao is 1 leads to
 * login or sharing. Any other form goes to one of three listing screens, chosen by its activity
 * name, template id and category id.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;

import com.galbenor.model.ActivitiesForm;

class ActivityDialogConfirmListener implements View.OnClickListener {

	final HomeFragment home;

	private final ActivitiesForm form;

	ActivityDialogConfirmListener(final HomeFragment home, final ActivitiesForm form) {
		this.home = home;
		this.form = form;
	}

	@Override
	public void onClick(View v) {
		// Dismiss runs first, so the dialog closes even when no branch below starts a screen, as
		// with a null form.
		home.activityDialog.dismiss();
		if (form != null) {
			if (form.getIs_hongbao() == 1) {// 领取红包
				if (home.homeModel.getBanner2().get(0).getPage_id() != null) {
					// A missing customerId means no one is logged in. Login is started with
					// request code 100, which HomeFragment.onActivityResult does not handle.
					if (home.prefs.getString("customerId", null) == null) {
						Intent intent = new Intent(home.getActivity(), LoginActivity.class);
						home.startActivityForResult(intent, 100);
					} else {
						Intent intent = new Intent(home.getActivity(), ShareActivity.class);
						intent.putExtra("pageid", home.homeModel.getBanner2().get(0).getPage_id());
						home.startActivity(intent);
					}
				}
			} else {
				// Order matters: a non-empty activity name wins, then template "1" with a category
				// goes to ActivitiesActivity, then any other category goes to
				// ProductClassifyActivity; a form with none of these does nothing.
				if (form.getActivity_name() != null && !"".equals(form.getActivity_name())) {
					Intent intent = new Intent(home.getActivity(), Activities1Activity.class);
					intent.putExtra("title", form.getTitle());
					intent.putExtra("activity_name", form.getActivity_name());
					home.startActivity(intent);
				} else if (form.getTemplate_id() != null && "1".equals(form.getTemplate_id()) && form.getCategory_id() != null) {
					Intent intent = new Intent(home.getActivity(), ActivitiesActivity.class);
					intent.putExtra("category_id", form.getCategory_id());

					home.startActivity(intent);
				} else if (form.getCategory_id() != null) {
					Intent intent = new Intent(home.getActivity(), ProductClassifyActivity.class);
					intent.putExtra("category_id", form.getCategory_id());
					home.startActivity(intent);
				}
			}
		}
	}
}
