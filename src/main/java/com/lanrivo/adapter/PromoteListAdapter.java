/*
 * Fills one product row per Promote: discount badge, reference-price block, product and flag
 * images, manufacture text, name, and a price split into integer and decimal parts. Rows are
 * reused through a PromoteViewHolder kept in the row's tag, so every field is set again on each
 * bind. getItem always returns null, so the position is the only key callers get.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbenor.R;
import com.galbenor.entity.Promote;

import java.util.ArrayList;

/**
 * Binds Promote rows by position. getCount reads the list directly, so the list passed in must not
 * be null.
 */
public class PromoteListAdapter extends BaseAdapter {
    /**
     * Used only to obtain a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so a caller's later changes to the list appear on the next
     * getView.
     */
    private ArrayList<Promote> promotes;

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Its private fields
     * are still readable here because they belong to the enclosing class.
     */
    public class PromoteViewHolder {
        private TextView discount;
        private SimpleDraweeView countryFlag;
        private LinearLayout hkPriceLayout;
        private SimpleDraweeView productImage;
        private TextView manufactureDescription;
        private TextView name;
        private TextView price;
        private TextView pricePoint;
        private TextView referencePrice;
    }

    public PromoteListAdapter(Context context, ArrayList<Promote> promotes) {
        this.context = context;
        this.promotes = promotes;
    }

    public int getCount() {
        return this.promotes.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PromoteViewHolder holder;
        if (convertView == null) {
            holder = new PromoteViewHolder();
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_listview_product, null);
            // The tag is set before the lookups. That works because the holder object is filled in
            // place afterwards.
            convertView.setTag(holder);
            holder.hkPriceLayout = (LinearLayout) convertView.findViewById(R.id.layout_hkprice);
            holder.productImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_product);
            holder.countryFlag = (SimpleDraweeView) convertView.findViewById(R.id.iv_country);
            holder.manufactureDescription = (TextView) convertView.findViewById(R.id.tv_description_of_manufacture);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.pricePoint = (TextView) convertView.findViewById(R.id.tv_price_point);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.referencePrice = (TextView) convertView.findViewById(R.id.tv_reference_price);
        } else {
            // A reused row brings back its holder, which skips the findViewById calls.
            holder = (PromoteViewHolder) convertView.getTag();
        }
        // Both branches set visibility because rows are recycled. View.INVISIBLE keeps
        // the badge's space so the row layout does not shift.
        if (this.promotes.get(position).getDiscount() == null || "".equals(this.promotes.get(position).getDiscount())) {
            holder.discount.setVisibility(View.INVISIBLE);
        } else {
            holder.discount.setText(this.promotes.get(position).getDiscount());
            holder.discount.setVisibility(View.VISIBLE);
        }
        // The reference-price block is hidden whenever the reference price is null or empty.
        if (this.promotes.get(position).getReference_price() == null || "".equals(this.promotes.get(position).getReference_price())) {
            // GONE rather than INVISIBLE, so the row closes up when there is no reference price.
            holder.hkPriceLayout.setVisibility(View.GONE);
        } else {
            holder.hkPriceLayout.setVisibility(View.VISIBLE);
        }
        // Uri.parse needs a non-null gallery string; the view then loads the image itself.
        holder.productImage.setImageURI(Uri.parse(this.promotes.get(position).getGallery()));
        // The country of manufacture fills the %s of the flag image URL as is, with no encoding.
        holder.countryFlag.setImageURI(Uri.parse(String.format("http://www.shop.example/media/countries/flag_%s.png", this.promotes.get(position).getCountry_of_manufacture())));
        // A null description or name leaves the text view empty rather than failing.
        holder.manufactureDescription.setText(this.promotes.get(position).getDescription_of_manufacture());
        holder.name.setText(this.promotes.get(position).getName());
        // Show the integer part and the decimal part of the price in separate views
        String[] strs = this.promotes.get(position).getPrice().split("\\.");
        // Example: "128.50" shows "128" and ".50". "128" or "1.2.3" split into other than two
        // parts, so the whole string goes to the price view.
        if (strs.length == 2) {
            holder.price.setText(strs[0]);
            // Puts back the dot that split removed in front of the decimals.
            holder.pricePoint.setText("." + strs[1]);
        } else {
            holder.price.setText(this.promotes.get(position).getPrice());
            // Cleared so a recycled row does not keep an earlier item's decimals.
            holder.pricePoint.setText("");
        }
        // Strike-through
        holder.referencePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Set even while the block is hidden, so a null reference price just shows empty text.
        holder.referencePrice.setText(this.promotes.get(position).getReference_price());
        return convertView;
    }
}
