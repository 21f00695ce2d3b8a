/*
 * Lists tracking entries by their info text alone, without the time. OrderAdapter creates one per
 * order row over that order's track list, and the row index tapped in it is used to pick the same
 * entry back out of that list. A null list gives zero rows.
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

public class TrackNoTimeAdapter extends BaseAdapter {

	private Context context = null;

	private List<Track> tracks;

	public TrackNoTimeAdapter(Context context, ArrayList<Track> tracks) {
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

		TrackNoTimeHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_listview_track_notime, parent, false);
			holder = new TrackNoTimeHolder();
			holder.infoView = (TextView) convertView
					.findViewById(R.id.tv_track_info);
			convertView.setTag(holder);
		} else {
			holder = (TrackNoTimeHolder) convertView.getTag();
		}
		// Each bind overwrites the text, so a recycled row never shows a previous entry.
		holder.infoView.setText(tracks.get(position).getTrack_info());

		return convertView;
	}

	private class TrackNoTimeHolder {
		TextView infoView;
	}
}
