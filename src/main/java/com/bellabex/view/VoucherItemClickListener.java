/*
 * Reports a tapped voucher back to the calling screen with RESULT_OK and its id, type, price and a
 * text label, then closes ChooseVoucherActivity.
 */
package com.bellabex.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.car.model.NewVoucher;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseVoucherActivity activity;

    VoucherItemClickListener(final ChooseVoucherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one, so list row 1 reads vouchers[0].
        NewVoucher voucher = activity.vouchers.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("voucher_id", voucher.getId());
        intent.putExtra("voucher_type", voucher.getType());
        // The label is the price followed by a fixed suffix, so a price of 10.0 gives "10.0元优惠券".
        intent.putExtra("voucher_description", voucher.getPrice() + "元优惠券");
        intent.putExtra("voucher_price", voucher.getPrice());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.closeActivity();
    }
}
