/*
 * Callback for a tap on a recommended goods row, given its position.
 */
package com.bellabex.car.shopmall.adapters;

public interface OnRecommendItemListener {
    
    public void onItemClick(int position);

}
