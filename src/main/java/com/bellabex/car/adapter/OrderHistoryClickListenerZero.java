/*
 * Click handler tied to one order-history row: a click forwards action code 0 and the stored row
 * position to the adapter's onclicklisener.
 */
package com.bellabex.car.adapter;

import android.view.View;

 class OrderHistoryClickListenerZero implements View.OnClickListener {
    final OrderHistoryAdapter adapter;
    final int position;

     OrderHistoryClickListenerZero(OrderHistoryAdapter orderhistoryadapter, int i)
    {
        adapter = orderhistoryadapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.onclicklisener.onActionAt(0, position);
    }
}
