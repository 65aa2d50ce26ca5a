/*
 * Supplies the rows of a coupon list, where each item is an Advertisement, and reuses recycled
 * rows through a holder kept as the view's tag. Rows are inflated with the owning fragment's
 * inflater, so the fragment must have created its view first. The fragment swaps in new data
 * through updateData and then notifies the list.
 */
package com.bellabex.car.coupon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.Advertisement;

import java.util.List;

public class UnuseableCouponAdapter extends BaseAdapter {
    List coupons;
    final UnuseableCouponFragment fragment;

    UnuseableCouponAdapter(UnuseableCouponFragment fragment, List coupons){
        this.fragment = fragment;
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
        // The row id is the coupon's own id rather than its position. Any element that is not an
        // Advertisement fails the cast here and in getView.
        return ((Advertisement)coupons.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and given a holder. Recycled rows keep the holder from when
        // they were first created.
        if(convertView == null){
            convertView = fragment.inflater.inflate(R.layout.item_unuseable_coupon, parent, false);
            UnuseableCouponHolder holder = new UnuseableCouponHolder(this);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.description = (TextView)convertView.findViewById(R.id.description);
            holder.amount = (TextView)convertView.findViewById(R.id.amount);
            convertView.setTag(holder);
        }
        UnuseableCouponHolder holder = (UnuseableCouponHolder)convertView.getTag();
        Advertisement coupon = (Advertisement)coupons.get(position);
        holder.name.setText(coupon.getName());
        holder.description.setText(coupon.getDescription());
        holder.amount.setText("" + coupon.getAmount());
        return convertView;
    }

    public void updateData(List coupons){
        this.coupons = coupons;
    }
}
