/*
 * Lets the user rate and review a transaction whose id arrives as the "tid" intent extra, sends
 * the review to the server, and hands the outcome back to the calling screen. onCreate inflates
 * the layout, binds views and listeners, then reads the id. submitReview reads the rating bar and
 * sends a ReviewTransactionHttpAction with this activity as its callback. onResult returns an OK
 * result holding the review and finishes; onError keeps the screen open and shows the error.
 */
package com.bellabex.car.unuse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppraiseActivity extends BaseActivity implements ResultCallback {
	private RatingBar ratingBar;
	Button cancelButton;
	EditText inputEdit;
	ImageView clearButton;
	Button submitButton;
	private int rating;
	private long transactionId;
	
	void submitReview(String content) {
		// getProgress gives the bar's integer progress in steps, not the float star value that
		// getRating would give.
		rating = ratingBar.getProgress();
		
		// A missing "tid" extra reads as 0, so a missing, zero or negative id shows a toast and
		// closes without sending anything.
		if (transactionId > 0) {
			UserAccount user = SessionManager.getInstance().getUser();
			ReviewTransactionHttpAction action =  new ReviewTransactionHttpAction(user, rating, content, transactionId);
			action.setListener(this);
			HttpRequester.getInstance().send(action);
		} else {
			ToastUtil.showToast(R.string.transaction_not_exist, this);
			finish();
		}
	}

	private void bindViews() {
		cancelButton = (Button) findViewById(R.id.btn_cancel_edit);
		submitButton = (Button) findViewById(R.id.btn_save_edit);
		TextView titlePosition = (TextView) findViewById(R.id.page_title);
		titlePosition.setText(R.string.inset_remark);
		inputEdit = (EditText) findViewById(R.id.edit_text);
		clearButton = (ImageView)findViewById(R.id.clear_text);
		ratingBar = (RatingBar) findViewById(R.id.rating);
	}
	
	private void bindListeners() {
		AppraiseClickListener listener = new AppraiseClickListener(this);
		cancelButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
		clearButton.setOnClickListener(listener);
		inputEdit.addTextChangedListener(new AppraiseTextWatcher(this));
		ratingBar.setOnRatingBarChangeListener(new AppraiseRatingListener(this));
	}
	
	private void readTransactionId() {
		Intent intent = getIntent();
		transactionId = intent.getLongExtra("tid", 0l);
	}
	
	@Override
	public void onResult(Object result, AbsHttpAction request) {
		// Only review requests finish the screen; any other request is ignored here and leaves the
		// loading indicator up.
		if(request instanceof ReviewTransactionHttpAction) {
			hideLoading();
			Intent intent =new Intent();
			ReviewTransactionHttpAction act = (ReviewTransactionHttpAction) request;
			intent.putExtra("appraise_result", true);
			// The remark and level come back from the sent action, not from the widgets, so they
			// match what was submitted.
			intent.putExtra("content", act.getRemark());
			intent.putExtra("level", act.getLevel());
			intent.putExtra("tid", transactionId);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onError(Object result, Throwable error) {
		hideLoading();
		// A null error gives the toast null text.
		Toast.makeText(this, error != null ? error.getMessage() : null, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_text);
		bindViews();
		bindListeners();
		readTransactionId();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// This analytics call pairs with the one in onResume to track time spent on the page.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
