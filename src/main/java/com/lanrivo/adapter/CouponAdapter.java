/*
 * Binds coupons to rows that show the rule name, code, expiration date and description, plus a
 * discount formatted by its type. setCoupons swaps the list and triggers a rebind, and a null list
 * shows no rows.
 */
package com.lanrivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenor.R;
import com.galbenor.model.CouponModel;

import java.util.ArrayList;

public class CouponAdapter extends BaseAdapter {
    private ArrayList<CouponModel> coupons;
    private Context context;

    public class CouponViewHolder {
        private TextView code;
        private TextView discount;
        private TextView expirationDate;
        private TextView ruleDescription;
        private TextView ruleName;
    }

    public CouponAdapter(Context context, ArrayList<CouponModel> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setCoupons(ArrayList<CouponModel> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.coupons == null ? 0 : this.coupons.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_listview_coupon, null);
            // The tag is set before the lookups, which works because it is the same holder object
            // whose fields are filled next.
            convertView.setTag(holder);
            holder.ruleName = (TextView) convertView.findViewById(R.id.tv_rule_name);
            holder.code = (TextView) convertView.findViewById(R.id.tv_code);
            holder.expirationDate = (TextView) convertView.findViewById(R.id.tv_expiration_date);
            holder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.ruleDescription = (TextView) convertView.findViewById(R.id.tv_rule_description);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // "amount" discounts get a currency-sign prefix, so 20 shows "￥20".
        if ("amount".equals(this.coupons.get(position).getDiscount_type())) {
            holder.discount.setText("￥" + this.coupons.get(position).getDiscount());
        } else if ("percent".equals(this.coupons.get(position).getDiscount_type())) {
            // "percent" discounts get a fixed suffix after the value instead of a prefix.
            holder.discount.setText(new StringBuilder(String.valueOf(this.coupons.get(position).getDiscount())).append("折").toString());
        } else {
            // Any other or missing type shows the discount value with nothing added.
            holder.discount.setText(this.coupons.get(position).getDiscount());
        }
        holder.ruleName.setText(this.coupons.get(position).getRule_name());
        // The code and the expiration date each get a fixed label in front of the value.
        holder.code.setText("兑换码：" + this.coupons.get(position).getCode());
        holder.expirationDate.setText("有效期至：" + this.coupons.get(position).getExpiration_date());
        holder.ruleDescription.setText(this.coupons.get(position).getRule_description());
        return convertView;
    }
}
