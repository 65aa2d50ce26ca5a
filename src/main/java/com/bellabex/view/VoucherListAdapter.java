/*
 * Binds ChooseVoucherActivity's vouchers list to item_voucher_layout rows using the view-holder
 * pattern. Each row shows the voucher's name, its date range, its price as a whole number and its
 * description. The first and last rows get extra 7.5 dp padding at the top and bottom of the list.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.model.NewVoucher;
import com.bellabex.util.DensityUtils;

class VoucherListAdapter extends BaseAdapter {
    final ChooseVoucherActivity activity;

    VoucherListAdapter(final ChooseVoucherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count follows vouchers directly, so after any change to that list the adapter
        // must be notified.
        return activity.vouchers.size();
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        // The row id is the voucher's own id, not its position.
        return activity.vouchers.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        VoucherViewHolder holder;
        // New rows are inflated once and their child views are cached in a VoucherViewHolder
        // stored as the tag. Recycled rows read that holder back, which avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_voucher_layout, parent, false);
            holder = new VoucherViewHolder(this);
            holder.container = (LinearLayout) convertView.findViewById(R.id.voucher_container);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_voucher_name);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_voucher_terminal);
            holder.priceText = (TextView) convertView.findViewById(R.id.voucher_price);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_voucher_status);
            holder.descText = (TextView) convertView.findViewById(R.id.item_voucher_desc);
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder) convertView.getTag();
        }
        NewVoucher voucher = activity.vouchers.get(position);

        holder.nameText.setText(voucher.getVoucher_name());
        // Dashes in the creation time become dots, so "a-b-c" is shown as "a.b.c". The expiry time
        // follows after a single dash.
        String date = voucher.getCreate_time().replaceAll("-", ".");
        holder.dateText.setText(date + "-" + voucher.getExpiry_time());
        // The cast drops the fractional part, so a price of 9.9 is shown as "9".
        int price = (int) voucher.getPrice();
        String strPrice = String.valueOf(price);
        holder.priceText.setText(strPrice);
        holder.descText.setText(voucher.getVoucher_desc());

        // Both padding branches always assign a value because rows are recycled. A row that was
        // first and is then reused lower in the list must lose its 7.5 dp top padding.
        if (position == 0) {
            convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dip2px(activity.getApplicationContext(), 7.5f), convertView.getPaddingRight(), convertView.getPaddingBottom());
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dip2px(activity.getApplicationContext(), 0f), convertView.getPaddingRight(), convertView.getPaddingBottom());
        }
        // When there is only one voucher, position 0 is both first and last, so that row gets
        // padding at both the top and the bottom.
        if (position == getCount() - 1) {
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dip2px(activity.getApplicationContext(), 7.5f));
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dip2px(activity.getApplicationContext(), 0f));
        }

        return convertView;
    }
}
