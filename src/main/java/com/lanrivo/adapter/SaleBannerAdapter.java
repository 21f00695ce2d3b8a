/*
 * Shows one banner image per row, loading each entry's image string as a URI into a Fresco view.
 * The holder that caches the image view is kept in the row's tag so a recycled row can reuse it.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.entity.Zhutiguan;

import java.util.ArrayList;

public class SaleBannerAdapter extends BaseAdapter {
	private ArrayList<Zhutiguan> banners;
	private Context context;

	public class SaleBannerViewHolder {
		private SimpleDraweeView bannerImage;
	}

	public SaleBannerAdapter(Context context, ArrayList<Zhutiguan> banners) {
		this.context = context;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// The list must not be null, since its size is read directly.
		return banners.size();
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
		SaleBannerViewHolder holder;
		if (convertView == null) {
			holder = new SaleBannerViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_sale, null);
			convertView.setTag(holder);
			holder.bannerImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_sale);
		} else {
			holder = (SaleBannerViewHolder) convertView.getTag();
		}
		// The image is set on every bind so a recycled row does not keep the previous banner.
		holder.bannerImage.setImageURI(Uri.parse(banners.get(position).getImage()));
		return convertView;
	}

}
