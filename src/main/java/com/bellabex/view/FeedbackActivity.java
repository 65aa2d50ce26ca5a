/*
 * Collects free-text feedback. The title-bar action, relabelled as confirm, and the back button
 * both go to a FeedbackClickListener that is given this activity. A successful result hides the
 * loading indicator, shows a success toast and closes the screen. An error only hides the
 * indicator, so the user stays on the screen.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.util.ToastUtil;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements ResultCallback {

	ImageView backButton;
	private ImageButton moreButton;
	TextView submitButton;
	EditText feedbackEdit;

	UserAccount currentUser;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.title_return);
		moreButton = (ImageButton) findViewById(R.id.title_more);
		submitButton = (TextView) findViewById(R.id.title_action);

		moreButton.setVisibility(View.GONE);
		submitButton.setText(R.string.pub_ok);

		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(R.string.my_suggest);

		feedbackEdit = (EditText) findViewById(R.id.edit_feedback);
	}

	private void initListeners() {
		FeedbackClickListener feedbackListener = new FeedbackClickListener(this);
		backButton.setOnClickListener(feedbackListener);
		submitButton.setOnClickListener(feedbackListener);
	}

	private void initData() {
		// The session user is read once at start, so later session changes are not seen here.
		currentUser = SessionManager.getInstance().getUser();
	}

	/**
	 * The action type is not checked, so any result delivered to this callback counts as
	 * successful feedback.
	 */
	@Override
	public void onResult(Object result, AbsHttpAction action) {
		hideLoading();
		ToastUtil.show(R.string.feedback_success, this);
		finish();
	}

	@Override
	public void onError(Object result, Throwable exception) {
		hideLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		initListeners();
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
