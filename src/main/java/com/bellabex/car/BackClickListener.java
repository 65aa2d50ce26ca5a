/*
 * Click handler that finishes the given MyTransactionActivity on any click.
 */
package com.bellabex.car;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyTransactionActivity activity;

	BackClickListener(MyTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
