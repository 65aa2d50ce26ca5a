/*
 * Callback for a tap on a category title, given the tapped row's position.
 */
package com.bellabex.car.shopmall.adapters;

public interface OnClassifyTitleListener {

    public void onTitleSelected(int position);
}
