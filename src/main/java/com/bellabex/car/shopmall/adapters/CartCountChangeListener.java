/*
 * Callback for cart row events: minus and plus taps, with the count view, position and check
 * state, and check-box changes.
 */
package com.bellabex.car.shopmall.adapters;

import android.view.View;

public interface CartCountChangeListener {

    public void onReduceCount(View view, int position, boolean isChecked);

    public void onAddCount(View view, int position, boolean isChecked);
    
    public void onCheckChanged(int position, boolean isChecked);
}
