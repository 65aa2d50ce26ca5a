/*
 * Holds the four text views of one row in MyTransactionAdapter's list, with a reference back to
 * that adapter.
 */
package com.bellabex.car.transaction;

import android.widget.TextView;

class MyTransactionViewHolder {

	 public TextView primaryText;
	 public TextView secondaryText;
	 public TextView amountText;
	 public TextView stateText;
	
     final MyTransactionAdapter adapter;
     
	 MyTransactionViewHolder(MyTransactionAdapter adapter){
        this.adapter = adapter;
    }
}
