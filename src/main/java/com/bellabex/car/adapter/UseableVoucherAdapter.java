/*
 * Shows usable coupons and red packets from a list of Advertisement objects. It maps their fields
 * onto the title, status, amount and date text views of a cached row and picks the icon by type.
 */
package com.bellabex.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

public class UseableVoucherAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List coupons;

    public UseableVoucherAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        coupons = new ArrayList();
    }

    public void setData(List coupons) {
        // Stores the list by reference without calling notifyDataSetChanged, so the new items
        // appear only after the caller triggers a redraw.
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's start time, not its position.
        Advertisement c = (Advertisement) coupons.get(position);
        return c.getStartTime();
    }

    @SuppressLint("Recycle")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the list with attachToRoot false gives the row the parent's layout
            // parameters without adding it to the parent.
            convertView = inflater.inflate(R.layout.item_useable_voucher, parent, false);
            VoucherViewHolder viewHolder = new VoucherViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.amount_tv);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.day_tv);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.status_b);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_voucher);
            convertView.setTag(viewHolder);

        }
        VoucherViewHolder viewHolder = (VoucherViewHolder) convertView.getTag();
        Advertisement coupon = (Advertisement) coupons.get(position);
        viewHolder.titleView.setText(coupon.getTitle());
        viewHolder.statusView.setText(coupon.getImageUrl());
        // Every hyphen in the content becomes a dot, and the amount line joins the link URL field
        // to it with a hyphen, so "x" and "a-b" give "x-a.b".
        String dateString = coupon.getContent().replaceAll("-", ".");
        viewHolder.amountView.setText(coupon.getLinkUrl() + "-"
                + dateString);
        // Concatenating with an empty string converts the weight to text.
        viewHolder.dateView.setText("" + coupon.getWeight());

        // Type 1 gets the coupon icon and type 2 the red-packet icon; any other type leaves the
        // recycled row's icon in place.
        if (coupon.getType() == 1) {
            viewHolder.iconView
                    .setImageResource(R.drawable.img_coupon);
        } else if (coupon.getType() == 2) {
            viewHolder.iconView
                    .setImageResource(R.drawable.img_redpacket);
        }

        return convertView;
    }

}
