/*
 * Holds a service row's looked-up child views, stored as the row's tag so recycled rows skip
 * findViewById.
 */
package com.bellabex.car.arrivestore;

import android.widget.Button;
import android.widget.TextView;

class ServiceViewHolder {

    final StoreDetailServiceListAdapter adapter;
    TextView titleView;
    TextView subtitleView;
    Button actionButton;

    ServiceViewHolder(StoreDetailServiceListAdapter adapter){
        this.adapter = adapter;
    }
}
