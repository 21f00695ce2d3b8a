/*
 * Draws the chat screen's shared message list with three row layouts chosen by getItemViewType.
 * getView inflates a row only when the ListView has none to reuse, then binds the date, the text
 * with clickable links, and either the candidate list or the fail mark. Clicks on links go to a
 * LinkClickListener and clicks on candidates to an ItemClickAdapter, both built with this adapter;
 * itemActionListener is the public hook the activity fills.
 */
package com.solrarix.client.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrarix.client.lib.entity.ImageMessage;
import com.solrarix.client.lib.entity.Message;
import com.solrarix.client.ui.emojicon.EmojiconTextView;
import com.solrarix.client.ui.util.DateUtil;
import com.solrarix.client.ui.util.ResourceUtil;
import com.solrarix.client.ui.widget.ListLinearLayout;

import java.util.List;

/**
 * The chat's rows: a received text (with the robot's candidate questions), a sent text (marked when
 * sending failed) or a picture.
 */
public class ClientChatListAdapter extends BaseAdapter {
	/**
	 * Indexed by view type (0 received text, 1 sent text, 2 picture), and getViewTypeCount returns
	 * its length.
	 */
	private static final String[] LAYOUTS = {"v5_item_chat_from_msg", "v5_item_chat_to_msg", "v5_item_chat_from_img"};
	final Context context;
	/**
	 * The caller's own list, so the caller must call notifyDataSetChanged after changing it.
	 */
	private final List<Message> messages;
	public OnItemActionListener itemActionListener;
	MediaPlayer mediaPlayer;

	public ClientChatListAdapter(Context context, List<Message> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when messages are inserted in front, as showHistory
		// does.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return LAYOUTS.length;
	}

	@Override
	public int getItemViewType(int position) {
		Message message = messages.get(position);
		// Pictures take precedence over direction. An image with direction 2 is type 2, a text
		// with direction 2 is type 0, and any other text is type 1.
		return message instanceof ImageMessage ? 2 : message.getDirection() == 2 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message message = messages.get(position);
		int type = getItemViewType(position);
		// A row is reused without checking its layout, because the ListView only passes back a
		// view of the same type.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getResourceId(context, "layout", LAYOUTS[type]), parent, false);
		}
		if (type == 2) {
			// Picture rows are returned as inflated; no message data is bound to them here.
			return convertView;
		}
		// Received and sent layouts use the same view names under different prefixes. The create
		// time is in seconds, so it is multiplied by 1000 for formatting.
		String side = type == 0 ? "id_from_msg_" : "id_to_msg_";
		((TextView) find(convertView, side + "date")).setText(DateUtil.formatTimestamp(message.getCreateTime() * 1000, true));
		EmojiconTextView text = (EmojiconTextView) find(convertView, side + "text");
		text.setText(message.getDisplayText(context));
		// A new link listener is set on every bind, so a recycled row never keeps the previous
		// message's listener.
		text.setOnLinkClickListener(new LinkClickListener(this));
		// Received rows show candidates and sent rows the fail icon. Each branch sets its view on
		// every bind, so a recycled row shows nothing stale.
		if (type == 0) {
			((ListLinearLayout) find(convertView, "id_from_msg_candidates")).setItems(message.getCandidates(), new ItemClickAdapter(this, position, 0));
		} else {
			find(convertView, "id_msg_fail_iv").setVisibility(message.isFailed() ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	private View find(View row, String id) {
		return row.findViewById(ResourceUtil.getResourceId(context, "id", id));
	}

	static class VoiceHolder {
		TextView durationText;
	}

	static class PlaybackState {
		AnimationDrawable animation;
		ClientChatListAdapter adapter;
	}
}
