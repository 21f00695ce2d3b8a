/*
 * List adapter for shopping-cart rows. Each CartProduct is bound to a row with a checkbox, image,
 * name, price, quantity, minus and plus buttons, and a delete area of fixed width beside the
 * content. Rows are recycled through a ViewHolder kept in the view's tag. Each bind attaches new
 * click listeners that hold the adapter, holder and position. They report checks, quantity
 * changes, product clicks and removals through OnCartActionListener when one is set.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.entity.CartProduct;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter {
	/* the context used to inflate the item views */
	Context context = null;
	/**
	 * Width of the delete area beside each row, applied as its layout width in getView.
	 */
	private int rightWidth = 0;
	
	/* a list of shopping cart items */
	ArrayList<CartProduct> products;
	
	/**
	 * Row callbacks; onCheckChanged carries the item id, the others carry the product id.
	 */
	public interface OnCartActionListener {
		void onCheckChanged(int position, boolean isChecked, String item_id);  
		void onSubtract(String product_id);
		void onAdd(String product_id);
		void onProductClick(String product_id);
		void onRemove(View view, int position, String product_id);		
	};
	
	OnCartActionListener listener = null;
	
	public CartAdapter(Context context, ArrayList<CartProduct> products, int rightWidth) {
		this.context = context;
		this.products = products;
		this.rightWidth = rightWidth;
	}

	public void setActionListener(OnCartActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Replaces the list and refreshes the rows; getCount calls size on it, so it must not be null.
	 */
	public void setProducts(ArrayList<CartProduct> products) {
		this.products = products;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return products.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
			
			holder = new ViewHolder();

			holder.leftView = convertView.findViewById(R.id.item_left);
            holder.rightView = convertView.findViewById(R.id.item_right);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.qtyView = (TextView) convertView.findViewById(R.id.tv_qty);
            holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
            holder.subtractButton = (ImageView) convertView.findViewById(R.id.btn_subtract);
            holder.addButton = (ImageView) convertView.findViewById(R.id.btn_add);
            holder.rightText = (TextView) convertView.findViewById(R.id.item_right_txt);
            holder.peopleNumView = (TextView) convertView.findViewById(R.id.tv_peoplenum);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbox);

            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The content part takes the full parent width and the delete part gets rightWidth beside
		// it. These are set on every bind, so recycled rows also get the current width.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		holder.leftView.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
        holder.rightView.setLayoutParams(lp2); 
        
		// isselected 1 means checked; any other value clears the box, which a recycled row needs.
		if(products.get(position).getIsselected() == 1){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		
		// A new listener per bind captures this row's position, so a recycled view never reports
		// its old row.
		holder.checkBox.setOnClickListener(new CartCheckClickListener(this, holder, position));

		// peopleNumView holds the bare quantity; CartSubtractClickListener parses it back as an
		// int, so it must stay a plain number.
		holder.peopleNumView.setText(products.get(position).getQty() + "");
		holder.productImage.setImageURI(Uri.parse(products.get(position).getGallery()));
		holder.nameView.setText(products.get(position).getName());
		holder.priceView.setText(products.get(position).getPrice());
		holder.qtyView.setText("x" + products.get(position).getQty());
		holder.rightText.setText("删除");
		holder.rightView.setOnClickListener(new CartRemoveClickListener(this, position));

		// A quantity above 1 shows the dark minus icon and 1 or less the gray one, matching the
		// subtract listener's greater-than-1 check.
		if(products.get(position).getQty() > 1) {
			holder.subtractButton.setImageResource(R.drawable.reduce_black);
		} else {
			holder.subtractButton.setImageResource(R.drawable.reduce_gray);
		}
		
		holder.subtractButton.setOnClickListener(new CartSubtractClickListener(this, holder, position));
		
		holder.addButton.setOnClickListener(new CartAddClickListener(this, holder, position));
		
		convertView.setOnClickListener(new CartProductClickListener(this, position));
		
		return convertView;
	}
	
	/**
	 * Child views looked up once per inflated row; package-private so the click listeners can
	 * reach the checkbox and quantity text.
	 */
	class ViewHolder {
        View leftView;
		View rightView;
        SimpleDraweeView productImage;
        TextView nameView;
        TextView priceView;
        TextView qtyView;
		ImageView subtractButton;
		ImageView addButton;
        CheckBox checkBox;
        TextView peopleNumView;
		TextView rightText;
    }
}
