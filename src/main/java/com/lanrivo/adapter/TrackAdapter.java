/*
 * Lists tracking entries, each row showing the entry's info text and its time. A null list gives
 * no rows. Rows reuse recycled views through a holder cached in the view tag, so the two TextViews
 * are looked up only once per inflated row.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.Track;

import java.util.ArrayList;
import java.util.List;

public class TrackAdapter extends BaseAdapter {

	private Context context = null;

	private List<Track> tracks;

	public TrackAdapter(Context context, ArrayList<Track> tracks) {
		super();
		this.context = context;
		this.tracks = tracks;
	}

	@Override
	public int getCount() {
		return null == tracks ? 0 : tracks.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TrackHolder holder = null;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the parent's layout params without
			// adding the view; the list adds the view itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_track, parent, false);
			holder = new TrackHolder();
			holder.infoView = (TextView) convertView
					.findViewById(R.id.tv_track_info);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_track_time);
			convertView.setTag(holder);
		} else {
			holder = (TrackHolder) convertView.getTag();
		}
		holder.infoView.setText(tracks.get(position).getTrack_info());
		holder.timeView.setText(tracks.get(position).getTrack_time());

		return convertView;
	}

	private class TrackHolder {
		TextView infoView;
		TextView timeView;
	}
}
