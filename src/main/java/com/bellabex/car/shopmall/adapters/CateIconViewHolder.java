/*
 * Holds one category-icon item's image and title views, looked up once from the item layout by id,
 * and keeps a reference to the owning adapter.
 */
package com.bellabex.car.shopmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;

class CateIconViewHolder extends RecyclerView.ViewHolder {
    
    final CateIconAdapter adapter;

    ImageView iconImage;
    TextView titleText;

    public CateIconViewHolder(CateIconAdapter adapter, View v) {
        super(v);
        
        this.adapter = adapter;
        iconImage = (ImageView) v.findViewById(R.id.item_goods_cate_icon_image);
        titleText = (TextView) v.findViewById(R.id.item_goods_cate_icon_title);
    }
}
