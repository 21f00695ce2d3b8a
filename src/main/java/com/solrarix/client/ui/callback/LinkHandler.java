/*
 * Lets host code take over link taps; returning true marks the link as handled.
 */
package com.solrarix.client.ui.callback;

import android.content.Context;

import com.solrarix.client.lib.ClientAgent;

public interface LinkHandler {
	boolean onLinkClick(Context ctx, ClientAgent.LinkType type, String url);
}
