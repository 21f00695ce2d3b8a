/*
 * List adapter for ordered products to review. Each row shows image, name, price and quantity,
 * plus a review button whose label and colors follow the item's review type. Rows are recycled
 * through a ViewHolder kept in the view's tag. Each bind attaches an EvaluateClickListener that
 * reports the row position to the listener given at construction.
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
import com.galbenor.model.EvaluateModel;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter{
	/* the context used to inflate the item views */
	private Context context = null;
	
	/**
	 * Receives the position of the row whose review button was tapped.
	 */
	public static  interface OnReviewClickListener {
		public void onReviewClick(int position);
	}
	
	OnReviewClickListener listener = null;
	
	/* the ordered products to review */
	private List<EvaluateModel> evaluates;
	
	public EvaluateAdapter(Context context, ArrayList<EvaluateModel> evaluates, OnReviewClickListener listener) {
		this.context = context;
		this.evaluates = evaluates;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are built for it.
		return evaluates == null ? 0 : evaluates.size();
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
		ViewHolder holder;
		// Inflates and looks up child views only for a new row; a recycled row reuses the holder
		// from its tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.evaluateproduct_item, parent, false);
			
			holder = new ViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.qtyView = (TextView) convertView.findViewById(R.id.tv_qty);
            holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
            holder.evaluateView = (TextView) convertView.findViewById(R.id.tv_evaluate);

            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.productImage.setImageURI(Uri.parse(evaluates.get(position).getProduct_image_url()));
		holder.nameView.setText(evaluates.get(position).getProduct_name());
		holder.priceView.setText(evaluates.get(position).getProduct_price());
		holder.qtyView.setText("x" + evaluates.get(position).getProduct_num());
		
		// Type 1 shows a yellow "review" button, type 2 a black "add review" button, and type 3 a
		// gray "review done" label with no background.
		if(evaluates.get(position).getReview_type() == 1) {
			holder.evaluateView.setText("评论");
			holder.evaluateView.setTextColor(context.getResources().getColor(R.color.darkyellow));
			holder.evaluateView.setBackgroundResource(R.drawable.btn_selector_yellow);
		} else if (evaluates.get(position).getReview_type() == 2) {
			holder.evaluateView.setText("追加评论");
			holder.evaluateView.setTextColor(context.getResources().getColor(R.color.black));
			holder.evaluateView.setBackgroundResource(R.drawable.btn_selector_black);
		} else if (evaluates.get(position).getReview_type() == 3) {
			holder.evaluateView.setText("评论完成");
			holder.evaluateView.setTextColor(context.getResources().getColor(R.color.gray));
			holder.evaluateView.setBackgroundResource(0);
		}
		
		// Attached for every type, including 3, so done items still report taps.
		holder.evaluateView.setOnClickListener(new EvaluateClickListener(this, position));
		
		return convertView;
	}

	/**
	 * Child views looked up once per inflated row.
	 */
	private class ViewHolder {
		SimpleDraweeView productImage;
        TextView nameView;
        TextView priceView;
        TextView qtyView;
        TextView evaluateView;
    }
}
