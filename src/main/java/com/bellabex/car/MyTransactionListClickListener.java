/*
 * Closes the transaction list when the view named searchButton is clicked; other views are
 * ignored.
 */
package com.bellabex.car;

import android.view.View;

class MyTransactionListClickListener implements View.OnClickListener {

	final MyTransactionListActivity activity;
	MyTransactionListClickListener(MyTransactionListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.searchButton){
			activity.finish();
		}
	}

}
