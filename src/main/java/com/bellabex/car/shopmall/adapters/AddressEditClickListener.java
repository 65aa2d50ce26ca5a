/*
 * Per-row click handler that forwards an edit tap, with the position captured at construction, to
 * the adapter's address callback. The callback is read from the adapter at click time, not stored
 * here.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {

    final MallChooseAddressAdapter addressAdapter;
    final int position;

    AddressEditClickListener(MallChooseAddressAdapter addressadapter, int position) {
        super();
        addressAdapter = addressadapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        addressAdapter.iImageViewClick.onEditClick(position);
    }

}
