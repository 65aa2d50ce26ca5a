/*
 * Holds the name text of one region row, stored as the row view's tag.
 */
package com.bellabex.car.shopmall.adapters;

import android.widget.TextView;

class RegionViewHolder {
    
    final MallRegionAdapter regionAdapter;
    
    TextView nameText;

    RegionViewHolder(MallRegionAdapter adapter) {
        
        regionAdapter = adapter;
    }
}
