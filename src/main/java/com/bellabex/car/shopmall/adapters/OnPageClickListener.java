/*
 * Callback for a tap on a main pager item or tab, given its position.
 */
package com.bellabex.car.shopmall.adapters;

public interface OnPageClickListener {

    public void onPageClick(int position);
}
