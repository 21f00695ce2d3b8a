/*
 * Handles a row tap by dismissing the popup first, then, when a listener is set, passing it the
 * PopupItem at that position along with the position.
 */
package com.solrarix.client.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final ListPopupMenu popup;
    
    PopupItemClickListener(ListPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.listener.onItemSelected(popup.items.get(position), position);
        }
    }
}
