/*
 * Callback through which StoreDetailServiceListAdapter reports which row's service button was
 * tapped.
 */
package com.bellabex.car.arrivestore;

public interface OnServiceClickListener {

    void onServiceClick(int position);
}
