/*
 * RecyclerView holder for a recommended goods row. It finds the picture, title and price views
 * once, when the row is created, so each bind in RecommendAdapter only sets the content and the
 * click handler.
 */
package com.bellabex.car.shopmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;

class RecommendViewHolder extends RecyclerView.ViewHolder {

    final RecommendAdapter adapter;
    ImageView picture;
    TextView nameText;
    TextView priceText;

    public RecommendViewHolder(RecommendAdapter adapter, View v) {
        super(v);
        
        this.adapter = adapter;
        picture = (ImageView) v.findViewById(R.id.recommend_goods_icon);
        nameText = (TextView) v.findViewById(R.id.recommend_goods_title);
        priceText = (TextView) v.findViewById(R.id.recommend_goods_price);
    }

}
