/*
 * Callback for a tap on a category icon cell, given the cell's adapter position.
 */
package com.bellabex.car.shopmall.adapters;

public interface OnCateIconClickListener {
    
    public void onIconClick(int position);
}
