/*
 * Reports a checkbox toggle with the item's text, its checked state and its position.
 */
package com.bellabex.car.transaction;

public interface CheckBoxSelectorListener {
    
    void onCheckChanged(String text, boolean checked, int position);
}
