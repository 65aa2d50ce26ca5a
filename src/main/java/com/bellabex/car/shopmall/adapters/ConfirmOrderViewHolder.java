/*
 * Plain holder for one order-confirmation row: the picture and the name, style, price, count and
 * total texts, tied to its owning adapter.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ConfirmOrderViewHolder {
    
    final MallConfirmOrderAdapter confirmAdapter;
    
    ImageView picture;
    TextView nameText;
    TextView styleText;
    TextView priceText;
    TextView countText;
    TextView totalText;
    
    ConfirmOrderViewHolder(MallConfirmOrderAdapter adapter) {
        
        confirmAdapter = adapter;
    }

}
