/*
 * Click handler tied to one order-history row: a click forwards action code 40 and the stored row
 * position to the adapter's onclicklisener.
 */
package com.bellabex.car.adapter;

import android.view.View;

 class OrderHistoryClickListenerForty implements View.OnClickListener {
    final OrderHistoryAdapter adapter;
    final int position;

     OrderHistoryClickListenerForty(OrderHistoryAdapter orderhistoryadapter, int i)
    {
        adapter = orderhistoryadapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.onclicklisener.onActionAt(40, position);
    }
}
