/*
 * Handles taps on ActivitiesActivity's list by opening ProductClassifyActivity for the tapped
 * entry, passing that entry's catalog_id as category_id.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivitiesItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitiesActivity activity;

    ActivitiesItemClickListener(ActivitiesActivity activitiesActivity) {
        this.activity = activitiesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens for rows whose product_id is null, or for taps before the list is set.
        // The position is used directly as the list index.
        if (this.activity.activitiesList != null && this.activity.activitiesList.get(position).getProduct_id() != null) {
            Intent intent = new Intent(this.activity, ProductClassifyActivity.class);
            intent.putExtra("category_id", this.activity.activitiesList.get(position).getCatalog_id());
            // The result comes back to ActivitiesActivity's onActivityResult under request code
            // 11.
            this.activity.startActivityForResult(intent, 11);
        }
    }
}
