/*
 * Holds the views of one order-history row so a reused row view can be bound again without new
 * lookups. It also keeps a reference to the adapter that created it.
 */
package com.bellabex.car.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

 class OrderHistoryViewHolder {


     TextView actionButton;
     LinearLayout container;
     TextView addressView;
     TextView nameView;
     TextView phoneView;
     TextView orderNumberView;
     TextView priceView;
     TextView remarkView;
     TextView statusView;
     TextView timeView;
         final OrderHistoryAdapter adapter;
     
      OrderHistoryViewHolder(OrderHistoryAdapter orderhistoryadapter)
    {
        adapter = orderhistoryadapter;
    }
}
