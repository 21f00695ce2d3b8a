/*
 * Binds a list of activity models to rows that show a title, a description and an image, with the
 * image loaded by Fresco from the model's image string parsed as a URI. A fresh row is inflated
 * once, and its child views are cached in a holder stored as the view's tag. Later calls for a
 * recycled row read that holder back instead of searching the layout again.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.model.ActivitiesModel;

import java.util.ArrayList;

public class ActivitiesAdapter extends BaseAdapter {
	private Context		context;
	private ArrayList<ActivitiesModel>	activities;

	public class ActivitiesViewHolder {
		private TextView    title;
		private TextView    description;
		private SimpleDraweeView     image;
	}

	public ActivitiesAdapter(Context context, ArrayList<ActivitiesModel> activities) {
		this.context = context;
		this.activities = activities;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return activities == null ? 0 : activities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id belongs to a slot in the list, not to a
		// particular activity.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivitiesViewHolder holder;
		if (convertView == null) {
			holder = new ActivitiesViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_activities, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
			convertView.setTag(holder);
		} else {
			holder = (ActivitiesViewHolder) convertView.getTag();
		}
		// Every field is set on each call, because a recycled row still holds the texts and image
		// of the item it showed before.
		holder.title.setText(activities.get(position).getTitle());
		holder.description.setText(activities.get(position).getDescription());
		holder.image.setImageURI(Uri.parse(activities.get(position).getImg()));
		return convertView;
	}
}
