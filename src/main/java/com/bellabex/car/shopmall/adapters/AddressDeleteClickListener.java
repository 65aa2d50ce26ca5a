/*
 * Per-row click handler that forwards a delete tap to the adapter's address callback, passing the
 * position fixed when the handler was built.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

class AddressDeleteClickListener implements View.OnClickListener {

    final MallChooseAddressAdapter addressAdapter;
    final int position;

    AddressDeleteClickListener(MallChooseAddressAdapter addressadapter, int p) {

        addressAdapter = addressadapter;
        position = p;
    }

    @Override
    public void onClick(View v) {
        addressAdapter.iImageViewClick.onDeleteClick(position);
    }

}
