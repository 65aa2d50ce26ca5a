/*
 * Holds the container, amount input, price and title views of one recharge row, along with the
 * adapter that built it.
 */
package com.bellabex.car.adapter;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

  class RechargeViewHolder {
     LinearLayout container;
     EditText inputEdit;
     TextView priceView;
     TextView titleView;
         final RecharActivityAdapter adapter;
     
      RechargeViewHolder(RecharActivityAdapter recharactivityadapter)
    {
        adapter = recharactivityadapter;
    }
}
