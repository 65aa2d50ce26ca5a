/*
 * Lets the user rate and review one transaction, whose id arrives in the "tid" extra. submitReview
 * reads the rating bar and sends a ReviewTransactionHttpAction with the session account. On
 * success the screen returns RESULT_OK with the sent content, level and transaction id, then
 * closes.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bellabex.util.ToastUtil;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class AppraiseActivity extends BaseActivity implements HttpCallback {

	Button backButton;
	Button rightButton;
	EditText commentEdit;
	ImageView photoView;
	private RatingBar ratingBar;

	/**
	 * Holds the rating bar's integer progress, read when the review is submitted, not its float
	 * rating.
	 */
	private int rating;
	private long transactionId;

	private void initViews() {
		backButton = (Button) findViewById(R.id.base_back);
		rightButton = (Button) findViewById(R.id.base_right);

		TextView title = (TextView) findViewById(R.id.base_title);
		title.setText(R.string.post_review_title);

		commentEdit = (EditText) findViewById(R.id.appraise_comment);

		photoView = (ImageView) findViewById(R.id.appraise_photo);
		ratingBar = (RatingBar) findViewById(R.id.appraise_rating);

	}

	private void submitReview(String comment) {
		rating = ratingBar.getProgress();
		// A missing "tid" extra defaults to 0, so no request is made; the user sees an error toast
		// and the screen closes.
		if (transactionId > 0) {
			UserAccount account = SessionManager.getInstance().getUser();
			// Sends the session account together with the rating, the comment text and the
			// transaction id.
			ReviewTransactionHttpAction action = new ReviewTransactionHttpAction(
					account, rating, comment, transactionId);
			action.setCallback(this);
			HttpRequestManager.getInstance().execute(action);
		} else {
			ToastUtil.showToast(R.string.reviewtransactionerror, this);
			this.finish();
		}
	}

	private void bindListeners() {
		AppraiseClickListener listener = new AppraiseClickListener(this);
		backButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
		photoView.setOnClickListener(listener);

		commentEdit.addTextChangedListener(new CommentTextWatcher(this));
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
	}

	private void readTransactionId() {
		// 0 is the value submitReview treats as no transaction.
		transactionId = getIntent().getLongExtra("tid", 0);
	}

	@Override
	public void doOnFailure(Object result, Throwable error) {

	}

	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof ReviewTransactionHttpAction) {
			dismissProgress();
			Intent i = new Intent();
			ReviewTransactionHttpAction httpAction = (ReviewTransactionHttpAction) action;
			// The caller finds the outcome under these four extras; "appraise_result" is true
			// whenever this branch runs.
			i.putExtra("appraise_result", true);
			i.putExtra("content", httpAction.getContent());
			i.putExtra("level", httpAction.getLevel());
			i.putExtra("tid", transactionId);
			setResult(RESULT_OK, i);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraise);
		initViews();
		bindListeners();
		readTransactionId();
	}

}
