/*
 * Shows recharge vouchers and red packets from a list of NewRechargeVoucherModles objects. setList
 * replaces the list and addList appends to it, and both request a redraw. getView then inflates or
 * recycles a row, picks its background from the flag and card type, and fills in price, name and
 * description.
 */
package com.bellabex.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.NewRechargeVoucherModles;

import java.util.ArrayList;
import java.util.List;

public class NewRechargeVoucherAdapter extends BaseAdapter {
    private List list;
    private LayoutInflater inflater;
    /**
     * Holder of the row being bound, reassigned on each getView call.
     */
    private NewRechargeViewHolder viewHodler;

    public NewRechargeVoucherAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        list = new ArrayList();
    }

    /**
     * Stores the caller's list by reference, so later addList calls append into that same list
     * object.
     */
    public void setList(List list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void addList(List list) {
        // A null argument is ignored and no redraw is requested.
        if (list != null) {
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHodler = new NewRechargeViewHolder(this);
            convertView = inflater.inflate(R.layout.item_rechargevoucher,
                    null);
            viewHodler.background = (LinearLayout) convertView
                    .findViewById(R.id.re_view);
            viewHodler.priceText = (TextView) convertView
                    .findViewById(R.id.textP);
            viewHodler.nameText = (TextView) convertView
                    .findViewById(R.id.textPT);
            viewHodler.descText = (TextView) convertView
                    .findViewById(R.id.textSP);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (NewRechargeViewHolder) convertView.getTag();
        }

        NewRechargeVoucherModles newRechargeVoucherModles = (NewRechargeVoucherModles) list
                .get(position);
        // Flag "1" chooses among card types 7, 8 and 9, and any other type gets the same
        // background as 9. Flag "2" chooses among 1, 2 and 3, and others get the same as 3. Both
        // values go through equals or a string switch, so neither may be null.
        if (newRechargeVoucherModles.getFlag().equals("1")) {
            switch (newRechargeVoucherModles.getCard_type_id()) {
                case "7":
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_coupon_jianyi);
                    break;
                case "8":
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_coupon_tongyong);
                    break;
                case "9":
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_coupon_zidong);
                    break;
                default:
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_coupon_zidong);
                    break;
            }
        } else if (newRechargeVoucherModles.getFlag().equals("2")) {
            switch (newRechargeVoucherModles.getCard_type_id()) {
                case "1":
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_red_zhongqiu);
                    break;
                case "2":
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_red_gongxi);
                    break;
                case "3":
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_red_huiyuan);
                    break;
                default:
                    viewHodler.background
                            .setBackgroundResource(R.drawable.iv_red_huiyuan);
                    break;
            }
        }
        // A flag other than "1" or "2" leaves the background as it was, so a recycled row keeps
        // its previous item's background. A price of "50" shows as "￥50".
        viewHodler.priceText.setText("￥" + newRechargeVoucherModles.getPrice());
        viewHodler.nameText.setText(newRechargeVoucherModles.getName());
        viewHodler.descText.setText(newRechargeVoucherModles
                .getSimple_desc());
        return convertView;
    }

}
