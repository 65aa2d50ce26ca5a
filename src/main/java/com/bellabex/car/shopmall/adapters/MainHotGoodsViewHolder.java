/*
 * Plain holder for one hot-goods row's picture, price and name views, tied to its owning adapter.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class MainHotGoodsViewHolder {
    
    final MallMainHotGoodsAdapter hotGoodsAdapter;
    
    ImageView picture;
    TextView priceText;
    TextView nameText;

    MainHotGoodsViewHolder(MallMainHotGoodsAdapter adapter) {
        
        hotGoodsAdapter = adapter;
    }
}
