/*
 * One popup row's text and icon resource id, held as package-visible fields.
 */
package com.solrarix.client.ui.widget;

/**
 * One row of a ListPopupMenu: its text and icon.
 */
public class PopupItem {
	String text;
	int icon;
}
