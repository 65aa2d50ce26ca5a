/*
 * Stores a rating the user chose on the dialog's transaction, truncated to an int (3.5 becomes 3),
 * and enables submit only after such a change.
 */
package com.bellabex.car.transaction;

import android.widget.RatingBar;

class RatingBarListener implements RatingBar.OnRatingBarChangeListener {

	final TransactionRatingDialog dialog;
	
	RatingBarListener(TransactionRatingDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onRatingChanged(RatingBar r, float rating, boolean fromUser) {
		 if (fromUser) {
	         dialog.transaction.setApprise((int) rating);
	         dialog.submitButton.setEnabled(true);
	     }
	}

}
