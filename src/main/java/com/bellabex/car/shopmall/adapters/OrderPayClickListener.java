/*
 * Click handler for an order row's pay button. It hands the row position and the order model's pay
 * button value, read when tapped, to the adapter's buttonOnClick callback.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

import com.bellabex.car.shopmall.models.MallOrderListModels;

class OrderPayClickListener implements View.OnClickListener {
    
    final MallOrderAdapter orderAdapter;
    final int position;
    final MallOrderListModels order;
    
    OrderPayClickListener(MallOrderAdapter adapter, int p, MallOrderListModels m) {
        
        orderAdapter = adapter;
        position = p;
        order = m;
    }
    
    @Override
    public void onClick(View v) {
        orderAdapter.buttonOnClick.onPayClick(position, order.getPay_button());
    }

}
