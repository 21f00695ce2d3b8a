/*
 * A popup window that lists PopupItem rows under an anchor view and reports taps. Items go into
 * the package-shared items list, which PopupAdapter reads to draw rows and PopupItemClickListener
 * reads to resolve a tapped position. The list adapter is rebuilt only inside show, and only when
 * items changed since the last rebuild.
 */
package com.solrarix.client.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.solrarix.client.ui.util.DisplayUtil;

public class ListPopupMenu extends PopupWindow {
	protected int xOffset = 40;
	protected int padding;
	private boolean needsReload;
	private ListView listView;
	private Rect anchorRect = new Rect();
	private final int location[] = new int[2];
	private int gravity = Gravity.NO_GRAVITY;
	ArrayList<PopupItem> items = new ArrayList<PopupItem>();
	ItemClickListener listener;
    Context context;

	public ListPopupMenu(Context context, int width, int height) {
		super(context);
		this.context = context;
		padding = DisplayUtil.dp(10, context);
		
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(width);
		setHeight(height);
		
		// A background drawable is set so that this focusable, outside-touchable window can be
		// dismissed by touches outside it.
		setBackgroundDrawable(new BitmapDrawable());
		LayoutInflater inflater = LayoutInflater.from(context);
		View root = inflater.inflate(DisplayUtil.getResId(context, "layout", "v5_list_popup"), null);
		setContentView(root);
		initList();
	}
	private void initList() {
		listView = (ListView) getContentView().findViewById(DisplayUtil.getResId(context, "id", "title_list"));
		listView.setOnItemClickListener(new PopupItemClickListener(this));
	}
	
	public void show(View anchor) {
		anchor.getLocationOnScreen(location);
		anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
		if (needsReload)
			reloadList();
		// The left edge is placed relative to the anchor's center, 136dp to the left and then
		// xOffset to the right; e.g. anchor at x=100, width 200, density 1 gives 100+100-136+40 =
		// 104. The top edge sits on the anchor's bottom.
		showAtLocation(anchor, gravity, location[0]+anchor.getWidth()/2-DisplayUtil.dp(136, context)+xOffset, anchorRect.bottom);
	}
	private void reloadList() {
		needsReload = false;
		PopupAdapter adapter = new PopupAdapter(this);
		listView.setAdapter(adapter);
	}
	public void addItem(PopupItem item) {
		if (item != null) {
			items.add(item);
			needsReload = true;
		}
	}
	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}
	
	public static interface ItemClickListener {
		void onItemSelected(PopupItem item, int position);
	}
}
