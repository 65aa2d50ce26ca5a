/*
 * Click handler tied to one order-history row: a click forwards action code 60 and the stored row
 * position to the adapter's onclicklisener.
 */
package com.bellabex.car.adapter;

import android.view.View;

 class OrderHistoryClickListenerSixty implements View.OnClickListener {
    final OrderHistoryAdapter adapter;
    final int position;

     OrderHistoryClickListenerSixty(OrderHistoryAdapter orderhistoryadapter, int i)
    {
        adapter = orderhistoryadapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.onclicklisener.onActionAt(60, position);
    }
}
