/*
 * Plain holder for one order row's views: the shop icon, title, arrow, status, goods image, price,
 * count, date and total, plus the left and right buttons.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
    
    final MallOrderAdapter orderAdapter;
    
    ImageView shopIcon;
    TextView titleText;
    ImageView arrowImage;
    TextView statusText;
    ImageView goodsImage;
    TextView priceText;
    TextView countText;
    
    Button leftButton;
    Button rightButton;
    TextView dateText;
    TextView totalText;

    OrderViewHolder(MallOrderAdapter adapter) {
        
        orderAdapter = adapter;
    }
}
