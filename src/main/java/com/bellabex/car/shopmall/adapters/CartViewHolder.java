/*
 * Plain holder for one cart row's views: check box, picture, title, style, price, minus and plus
 * buttons, and the count text, tied to its adapter.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CartViewHolder {

    final MallCartAdapter cartAdapter;
    
    CheckBox checkBox;
    ImageView picture;
    TextView titleText;
    TextView styleText;
    TextView priceText;
    ImageView minusButton;
    TextView countText;
    ImageView plusButton;
    
    CartViewHolder(MallCartAdapter adapter) {
        
        cartAdapter = adapter;
    }
}
