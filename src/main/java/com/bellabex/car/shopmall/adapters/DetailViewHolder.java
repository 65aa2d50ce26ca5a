/*
 * Plain holder for one goods row of the order detail list: the image and the name, style, price,
 * count and description texts.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {

    final MallOrderDetailAdapter detailAdapter;
    
    ImageView goodsImage;
    TextView goodsName;
    TextView styleText;
    TextView priceText;
    TextView countText;
    TextView descText;
    
    DetailViewHolder(MallOrderDetailAdapter adapter) {
        
        detailAdapter = adapter;
    }
}
