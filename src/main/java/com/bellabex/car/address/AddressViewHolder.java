/*
 * Holds the checkbox, name and address views of one address row, along with the adapter that
 * created it.
 */
package com.bellabex.car.address;

import android.widget.CheckBox;
import android.widget.TextView;

class AddressViewHolder {
    public CheckBox checkBox;
    public TextView nameView;
    public TextView addressView;
    final ChooseAddressAdapter adapter;

     AddressViewHolder(ChooseAddressAdapter chooseaddressadapter)
    {
        adapter = chooseaddressadapter;
    }
}
