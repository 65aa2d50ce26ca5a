package com.bellabex.car.transaction;

import android.widget.TextView;

import com.bellabex.custom.view.TransactionStateIndexView;

/**
 * Holds one timeline row's title, index view, time and description for TransactionStateAdapter,
 * with a back reference to that adapter.
 */
class TransactionStateViewHolder {

     public TextView titleText;
     public TransactionStateIndexView indexView;
     public TextView timeText;
     public TextView descText;
    
     final TransactionStateAdapter adapter;
     
     TransactionStateViewHolder(TransactionStateAdapter adapter){
        this.adapter = adapter;
    }
}
