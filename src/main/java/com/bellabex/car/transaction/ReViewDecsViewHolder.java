/*
 * Holds one row's checkbox for ReViewDecsAdapter, with a back reference to the adapter.
 */
package com.bellabex.car.transaction;

import android.widget.CheckBox;

class ReViewDecsViewHolder {

     public CheckBox checkBox;
     final ReViewDecsAdapter adapter;
    
     ReViewDecsViewHolder(ReViewDecsAdapter adapter){
        this.adapter = adapter;
    }
}
