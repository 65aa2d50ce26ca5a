/*
 * Click handler tied to one order-history row: a click forwards action code 30 and the stored row
 * position to the adapter's onclicklisener.
 */
package com.bellabex.car.adapter;

import android.view.View;

 class OrderHistoryClickListenerThirty implements View.OnClickListener {
    final OrderHistoryAdapter adapter;
    final int position;

     OrderHistoryClickListenerThirty(OrderHistoryAdapter orderhistoryadapter, int i)
    {
        adapter = orderhistoryadapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.onclicklisener.onActionAt(30, position);
    }
}
