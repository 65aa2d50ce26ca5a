/*
 * Cancelable dialog in which the user rates a transaction on a RatingBar. setTransaction must be
 * called before the user touches the bar, because RatingBarListener writes the rating into that
 * transaction and then enables the submit button. RatingSubmitListener handles the button. When a
 * request result reaches this dialog, it cancels itself and asks the detail activity to refresh.
 */
package com.bellabex.car.transaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.bellabex.car.R;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.TransactionDetailActivity;

public class TransactionRatingDialog extends Dialog  implements ResultCallback {

	private TransactionDetailActivity activity;
	private RatingBar ratingBar;
	 Transaction transaction;
	 Button submitButton;
	
	@SuppressLint("InflateParams")
	public TransactionRatingDialog(TransactionDetailActivity activity) {
		super(activity, R.style.TransActionRatingDialog);
		this.activity = activity;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View dialogView =  layoutInflater.inflate(R.layout.fragment_transaction_rating, null);
		setContentView(dialogView);
		setCancelable(true);
		
		this.submitButton = (Button) dialogView.findViewById(R.id.submit);
		this.ratingBar = (RatingBar) dialogView.findViewById(R.id.apprise);
		submitButton.setOnClickListener(new RatingSubmitListener(this));
		this.ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this));
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// cancel rather than dismiss, so a cancel listener registered on the dialog also runs
		// before it closes.
		cancel();
		activity.updateView();
	}

	public void setTransaction(UserAccount u,  Transaction transaction) {
		this.transaction = transaction;
	
	}
	
	
	

	@Override
	public void onError(Object result, Throwable t) {
		
		
	}
	
}
