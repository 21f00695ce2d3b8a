/*
 * Opens the product screen for a tapped pre-sale item, using request code 10, but only when model2
 * is loaded and its sale has started.
 */
package com.galbenor.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SeckillPreSaleItemClickListener implements AdapterView.OnItemClickListener {
    final SeckillActivity activity;

    SeckillPreSaleItemClickListener(SeckillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is one ahead of the result index, so position 3 opens item 2 and
        // position 0 is ignored; a null product id or a getIsstart value other than 1 also ignores
        // the tap.
        if (activity.model2 == null || activity.model2.getResult() == null || position < 1 || position > activity.model2.getResult().size() || activity.model2.getResult().get(position - 1).getProduct_id() == null || activity.model2.getIsstart() != 1) {
            return;
        }
        Intent intent = new Intent(activity, ProductActivity.class);
        intent.putExtra("product_id", activity.model2.getResult().get(position - 1).getProduct_id());
        activity.startActivityForResult(intent, 10);
    }
}
