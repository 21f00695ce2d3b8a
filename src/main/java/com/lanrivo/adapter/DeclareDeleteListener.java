/*
 * Handles a tap on a declaration row's delete control by passing that row's customs id to the
 * adapter's listener, if one is set. The position is fixed when the row is bound.
 */
package com.lanrivo.adapter;

import android.view.View;

/**
 * 删除
 */
class DeclareDeleteListener implements View.OnClickListener {
    final DeclareCustomsAdapter adapter;
    private final int position;

    DeclareDeleteListener(DeclareCustomsAdapter declareCustomsAdapter,
                          int position) {
        adapter = declareCustomsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        if (adapter.listener != null) {
            adapter.listener.onDelete(adapter.declarations.get(position)
                    .getCustoms_id());
        }
    }
}
