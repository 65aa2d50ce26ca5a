/*
 * Caches the views of one car item (name, info and status text, content layout, SwipeRightLayout)
 * plus the owning CommonCarAdapter.
 */
package com.bellabex.car.common;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.custom.swipeView.SwipeRightLayout;

class CarViewHolder
{

    final CommonCarAdapter adapter;
    TextView nameView;
    RelativeLayout contentLayout;
    TextView infoView;
    TextView statusView;
    SwipeRightLayout swipeLayout;

    CarViewHolder(CommonCarAdapter CommonCarAdapter1)
    {
        adapter = CommonCarAdapter1;
    }
}
