/*
 * Works like ReViewCheckListener, but the label comes from the static ReViewDecsAdapter.DEC_STRS
 * array, so position must lie within that array. The clicked view must be a CheckBox.
 */
package com.bellabex.car.transaction;

import android.view.View;
import android.widget.CheckBox;

class ReViewDecsCheckListener implements View.OnClickListener {

    final ReViewDecsAdapter adapter;
    final int position;
    
    ReViewDecsCheckListener(ReViewDecsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        adapter.checkBoxSelector.onCheckChanged(ReViewDecsAdapter.DEC_STRS[position], ((CheckBox)v).isChecked(),position);
    }
    
}
