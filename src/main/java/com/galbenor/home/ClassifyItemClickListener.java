/*
 * Opens ProductActivity for the promote row tapped in ProductClassifyActivity's list, passing its
 * product_id with request code 11.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ProductClassifyActivity activity;

    ClassifyItemClickListener(ProductClassifyActivity productClassifyActivity) {
        this.activity = productClassifyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Header views come before the data items
        int index = position - this.activity.listView.getHeaderViewsCount();
        // The bounds check drops taps on headers, which give a negative index, and taps on footers
        // past the last item. For example, with two headers, position 2 maps to promotes[0].
        if (this.activity.promotes != null && index >= 0 && index < this.activity.promotes.size()
                && this.activity.promotes.get(index).getProduct_id() != null) {
            Intent intent = new Intent(this.activity, ProductActivity.class);
            intent.putExtra("product_id", this.activity.promotes.get(index).getProduct_id());
            this.activity.startActivityForResult(intent, 11);
        }
    }
}
