/*
 * Holds the icon, amount, date, status and title views of one voucher row, along with the adapter
 * that built it.
 */
package com.bellabex.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 class VoucherViewHolder {
     ImageView iconView;
     TextView amountView;
     TextView dateView;
     TextView statusView;
     TextView titleView;
         final UseableVoucherAdapter adapter;
     
      VoucherViewHolder(UseableVoucherAdapter usablevoucheradapter)
    {
        adapter = usablevoucheradapter;
    }
}
