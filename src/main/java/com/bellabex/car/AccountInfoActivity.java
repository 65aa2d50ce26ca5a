/*
 * Shows and edits the signed-in user's profile. onCreate looks up the views and attaches
 * listeners, then loadUserInfo draws the cached session account at once and asks the server for
 * fresh info with a progress dialog up. The activity is its own HttpCallback: each reply closes
 * the dialog, a GetUserInfoHttpAction reply redraws the fields, and an UpdateUserHttpAction reply
 * shows a toast and closes the screen. The right-hand edit button stays hidden until enableEditing
 * is called.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.util.ToastUtil;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class AccountInfoActivity extends BaseActivity implements HttpCallback {

	Button backButton;
	Button rightButton;
	ImageView avatarView;
	EditText nicknameEdit;
	private ViewGroup genderLayout;
	private TextView phoneText;
	private RadioGroup genderGroup;
	private RadioButton maleButton;
	RadioButton femaleButton;
	Button saveButton;

	UserAccount user;

	/**
	 * Set to true only by enableEditing; it stays false until then.
	 */
	private boolean editable = false;

	private void initViews() {
		backButton = (Button) findViewById(R.id.base_back);
		rightButton = (Button) findViewById(R.id.base_right);
		rightButton.setText(R.string.edit);
		rightButton.setVisibility(View.GONE);

		TextView title = (TextView) findViewById(R.id.base_title);
		title.setText(R.string.myinfo);

		avatarView = (ImageView) findViewById(R.id.info_avatar);
		nicknameEdit = (EditText) findViewById(R.id.info_nickname);
		genderLayout = (ViewGroup) findViewById(R.id.info_gender_layout);
		phoneText = (TextView) findViewById(R.id.info_phone);
		genderGroup = (RadioGroup) findViewById(R.id.info_gender_group);
		maleButton = (RadioButton) findViewById(R.id.info_gender_male);
		femaleButton = (RadioButton) findViewById(R.id.info_gender_female);
		saveButton = (Button) findViewById(R.id.info_save);
	}

	private void bindListeners() {
		AccountInfoClickListener listener = new AccountInfoClickListener(this);
		backButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
		genderLayout.setOnClickListener(listener);
		saveButton.setOnClickListener(listener);

		genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
		
		nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
	}

	private void loadUserInfo() {
		user = SessionManager.getInstance().getUser();
		refreshUserInfo();

		// The dialog opened here is closed by doOnSuccess or doOnFailure, whichever reply comes
		// back.
		showProgress();
		GetUserInfoHttpAction action = new GetUserInfoHttpAction(
				SessionManager.getInstance().getUser());
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
	}

	final void enableEditing() {
		editable = true;
		this.rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Draws nothing when no session user is held, and redraws from the user field rather than from
	 * the HTTP result object.
	 */
	private void refreshUserInfo() {
		if (user != null) {
			avatarView.setImageResource(user.getSexImageResource());
			if (user.getEntity().getName().length() > 0) {
				nicknameEdit.setTextColor(getResources().getColor(R.color.text_normal));
				nicknameEdit.setText(user.getEntity().getName());
			} else {
				nicknameEdit.setTextColor(getResources().getColor(R.color.text_hint));
				nicknameEdit.setText(R.string.usernameisoptional);
			}
			phoneText.setText(user.getMobileno());
			// Sex code 1 checks male and 2 checks female; any other code leaves the radio group as
			// it was.
			if (user.getEntity().getSex() == 1) {
				maleButton.setChecked(true);
			} else if (user.getEntity().getSex() == 2) {
				femaleButton.setChecked(true);
			}
		}
	}

	@Override
	public void doOnFailure(Object result, Throwable error) {
		dismissProgress();
	}

	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof GetUserInfoHttpAction) {
			refreshUserInfo();
		} else if (action instanceof UpdateUserHttpAction){
			ToastUtil.showToast(R.string.updatesuccess, this);
			// The screen closes after a successful update; the dialog is still dismissed on the
			// line after this branch.
			finish();
		}
		dismissProgress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountinfo);
		initViews();
		bindListeners();
		loadUserInfo();
	}

}
