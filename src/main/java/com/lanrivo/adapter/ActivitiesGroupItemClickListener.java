/*
 * Maps a click on a row of one group's nested product list to that product's id and hands it to
 * the group adapter's callback. It reads the adapter's groups and listener when the click happens,
 * so it uses whatever they hold at that moment.
 */
package com.lanrivo.adapter;

import android.view.View;
import android.widget.AdapterView;

class ActivitiesGroupItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitiesGroupAdapter adapter;
    private final int groupPosition;

    ActivitiesGroupItemClickListener(ActivitiesGroupAdapter activitiesGroupAdapter, int groupPosition) {
        this.adapter = activitiesGroupAdapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.adapter.listener != null) {
            // The clicked position indexes the group's product list, which is the same list the
            // nested adapter was built from.
            this.adapter.listener.onProductClick(this.adapter.groups.get(this.groupPosition).getList().get(position).getProduct_id());
        }
    }
}
