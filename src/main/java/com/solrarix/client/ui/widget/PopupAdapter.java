/*
 * Draws ListPopupMenu's items as single-line white TextViews with each item's icon on the left,
 * reading the popup's shared items list for the count, the item and the row content.
 */
package com.solrarix.client.ui.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrarix.client.ui.util.DisplayUtil;

class PopupAdapter extends BaseAdapter {
    final ListPopupMenu popup;
    
    PopupAdapter(ListPopupMenu popup) {
        this.popup = popup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // Styling is applied only to newly created rows; recycled rows keep it, and only the text
        // and icon are set again below.
        if (convertView == null) {
            view = new TextView(popup.context);
            view.setTextColor(popup.context.getResources().getColor(android.R.color.white));
            
            view.setTextSize(15);
            view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            int px = DisplayUtil.dp(4, popup.context);
            int px_y = DisplayUtil.dp(6, popup.context);
            view.setPadding(px, px_y, px, px_y);
            view.setSingleLine(true);
        } else {
            view = (TextView) convertView;
        }
        PopupItem item = popup.items.get(position);
        view.setText(item.text);
        view.setCompoundDrawablePadding(DisplayUtil.dp(6, popup.context));
        // item.icon is a resource id placed on the left; the zero ids leave the other sides
        // without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, matching the position that the click listener receives.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return popup.items.get(position);
    }

    @Override
    public int getCount() {
        return popup.items.size();
    }
}
