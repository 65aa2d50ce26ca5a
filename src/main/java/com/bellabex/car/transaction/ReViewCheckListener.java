/*
 * Click listener for one checkbox in ReViewDecsAdapter. It forwards the adapter's list entry at
 * its fixed position, cast to String, and the box's new checked state to checkBoxSelector.
 */
package com.bellabex.car.transaction;

import android.view.View;
import android.widget.CheckBox;

class ReViewCheckListener implements View.OnClickListener {

    final ReViewDecsAdapter adapter;
    final int position;
    
    ReViewCheckListener(ReViewDecsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        adapter.checkBoxSelector.onCheckChanged((String)adapter.list.get(position), ((CheckBox)v).isChecked(),position);
    }
    
}
