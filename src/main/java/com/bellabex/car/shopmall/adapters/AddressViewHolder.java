/*
 * Plain holder for the picture, name, phone, address and check views of one address row, tied to
 * its owning adapter.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
    
    final MallChooseAddressAdapter addressAdapter;
    
    ImageView picture;
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    ImageView checkIcon;
    
    AddressViewHolder(MallChooseAddressAdapter adapter) {
        
        addressAdapter = adapter;
    }
}
