/*
 * Forwards a plus tap to the cart adapter's count callback. It passes the stored position, along
 * with the count view and checked state read from the adapter's viewHodler field at click time.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class CartModifyAddClickListener implements View.OnClickListener {

    final MallCartAdapter cartAdapter;
    final int position;

    CartModifyAddClickListener(MallCartAdapter cartadapter, int position) {
        cartAdapter = cartadapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        cartAdapter.modifyCount.onAddCount(
                cartAdapter.viewHodler.countText,
                position,
                cartAdapter.viewHodler.checkBox.isChecked());
    }

}
