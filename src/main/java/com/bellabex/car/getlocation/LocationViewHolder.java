/*
 * Caches one list row's title, address and check-icon views so a recycled row needs no
 * findViewById.
 */
package com.bellabex.car.getlocation;

import android.widget.ImageView;
import android.widget.TextView;

class LocationViewHolder {
    public TextView titleView;   //标题
    public TextView addressView;  //地址
    public ImageView checkIcon; //选中

    final GetLocationAdapter adapter;

    LocationViewHolder(GetLocationAdapter adapter) {
        this.adapter = adapter;
    }
}
