/*
 * Click handler for an order row's confirm button. It passes the row position and the order
 * model's confirm and cancel button values to the adapter's buttonOnClick callback, reading the
 * values from the model at click time, so changes made after binding are seen.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

import com.bellabex.car.shopmall.models.MallOrderListModels;

class OrderConfirmClickListener implements View.OnClickListener {
    
    final int position;
    final MallOrderAdapter orderAdapter;
    final MallOrderListModels order;

    OrderConfirmClickListener(MallOrderAdapter orderadapter, int p, MallOrderListModels m) {

        orderAdapter = orderadapter;
        position = p;
        order = m;
    }

    @Override
    public void onClick(View v) {

        orderAdapter.buttonOnClick.onConfirmClick(
                position,
                order.getConfirm_button(),
                order.getCancel_button());
    }
}
