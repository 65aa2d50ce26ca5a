/*
 * Click listener for the rating dialog's submit button, reading the dialog's transaction.
 */
package com.bellabex.car.transaction;

import android.view.View;

class RatingSubmitListener implements View.OnClickListener {

	final TransactionRatingDialog dialog;
	
	RatingSubmitListener(TransactionRatingDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if(dialog.transaction != null){
	
	    }
		
	}

}
