/*
 * Routes clicks in the transaction state fragment. Complete opens the review dialog only when a
 * transaction is loaded, retry renews the transaction, submit sends the review, and the close icon
 * dismisses the fragment's dialog.
 */
package com.bellabex.car.transaction;

import android.view.View;

class TransactionStateClickListener implements View.OnClickListener {

	final TransactionStateFragment fragment;
	
	TransactionStateClickListener(TransactionStateFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		 if(v ==  fragment.completeButton){
		        if(fragment.transaction != null){
		        	fragment.showReviewDialog();
		        }
		    }else if(v == fragment.retryButton){
		    	fragment.renewTransaction();
		    }else if(v == fragment.submitButton) {
		    	fragment.submitReview();
		    } else if(v ==  fragment.closeImage) {
		    	fragment.dialog.dismiss();
		    }
		
	}

}
