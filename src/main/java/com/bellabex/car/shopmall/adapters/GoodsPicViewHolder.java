/*
 * Plain holder for the single picture view of one goods picture row.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.ImageView;

class GoodsPicViewHolder {
    
    final MallGoodsPicDetailAdapter picAdapter;

    ImageView picture;
    
    GoodsPicViewHolder(MallGoodsPicDetailAdapter adapter) {
        
        picAdapter = adapter;
    }
}
