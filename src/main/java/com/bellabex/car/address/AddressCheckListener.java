/*
 * Checkbox click handler for one address row. It toggles that row's selection in the adapter and
 * redraws the list. It then enables the activity's confirm button only while some row is selected.
 */
package com.bellabex.car.address;

import android.view.View;

class AddressCheckListener implements View.OnClickListener {

    private int position;
    final ChooseAddressAdapter adapter;

    public AddressCheckListener(ChooseAddressAdapter chooseaddressadapter, int position) {
        adapter = chooseaddressadapter;
        this.position = position;
    }

    public void onClick(View v) {


        adapter.setCheckAddress(position);
        adapter.notifyDataSetChanged();
        adapter.activity.updateConfirmButton(adapter.checkPos >= 0 ? true : false);


    }
}
