/*
 * Click handler tied to one order-history row: a click forwards action code 20 and the stored row
 * position to the adapter's onclicklisener.
 */
package com.bellabex.car.adapter;

import android.view.View;

 class OrderHistoryClickListenerTwenty implements View.OnClickListener {
    final OrderHistoryAdapter adapter;
    final int position;

     OrderHistoryClickListenerTwenty(OrderHistoryAdapter orderhistoryadapter, int i)
    {
        adapter = orderhistoryadapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.onclicklisener.onActionAt(20, position);
    }
}
