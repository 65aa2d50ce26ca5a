/*
 * Shows and edits the signed-in user's account details. The user is read from SessionManager into
 * currentUser, and refreshUserInfo fills the car image, the name field, the mobile number and the
 * gender radio buttons from it. Clicks, gender changes and name edits go to helper listener
 * objects that receive this activity. As a ResultCallback it refreshes the views when a
 * GetUserInfoHttpAction completes, and it shows a saved toast and closes when an
 * UpdateUserHttpAction completes. The headerText action stays hidden until showTitle is called.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.util.ToastUtil;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.view.MessageLayoutPopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

public class AccountInfoActivity extends BaseActivity implements ResultCallback {

	
	private RadioGroup genderGroup;

	private RadioButton maleButton;

	RadioButton femaleButton;
	
	RelativeLayout contentLayout;

	ImageView backImage;

	TextView headerText;

	ImageView carImage;

	private ViewGroup plateContainer;

	/**
	 * Despite its name, this view receives the user's mobile number in refreshUserInfo, while
	 * plateEdit receives the user's name.
	 */
	private TextView carNumberText;

	EditText plateEdit;

	Button saveButton;

	/**
	 * Snapshot taken from SessionManager on each refresh; it is null when there is no session,
	 * which refreshUserInfo and logout both check.
	 */
	UserAccount currentUser;
	
	MessageLayoutPopupWindow loadingDialog2;

	private ImageButton rightButton;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_account_info);
		// Views must be looked up first, because refreshUserInfo and initListeners dereference
		// these fields and would throw on nulls otherwise.
		initViews();
		loadUserInfo();
		initListeners();
	}

	private void initViews() {
		contentLayout = (RelativeLayout) this.findViewById(R.id.account_info_content_container);
		backImage = (ImageView) this.findViewById(R.id.activity_header_left_image);
		rightButton = (ImageButton) findViewById(R.id.right_btn);
		headerText = (TextView) this.findViewById(R.id.header_right_text);
		headerText.setText(R.string.header_saving_text);
		rightButton.setVisibility(View.GONE);
		headerText.setVisibility(View.GONE);
		TextView titleText = (TextView) this.findViewById(R.id.activity_header_title_text_view);
		titleText.setText(R.string.label_setting_account_info);
		carImage = (ImageView) this.findViewById(R.id.account_info_car_image);
		plateEdit = (EditText) this.findViewById(R.id.account_info_car_number_text);
		plateContainer = (ViewGroup) this.findViewById(R.id.account_info_car_number_container);
		carNumberText = (TextView) this.findViewById(R.id.account_info_phone_text);
		genderGroup = (RadioGroup) this.findViewById(R.id.gender_group);
		maleButton = (RadioButton) this.findViewById(R.id.account_info_male_button);
		femaleButton = (RadioButton) this.findViewById(R.id.account_info_female_button);
		saveButton = (Button) this.findViewById(R.id.account_info_save_button);
	
	}

	private void initListeners() {
		final AccountInfoClickListener clickListener = new AccountInfoClickListener(this);
		backImage.setOnClickListener(clickListener);
		headerText.setOnClickListener(clickListener);
		plateContainer.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		genderGroup.setOnCheckedChangeListener(new AccountInfoCheckedListener(this));
		plateEdit.addTextChangedListener(new PlateTextWatcher(this));
	}

	private void loadUserInfo() {
		refreshUserInfo();
	}

	/**
	 * Nothing else in this class shows the header action, and refreshUserInfo and a successful
	 * update both hide it again.
	 */
	final void showTitle(){
		headerText.setVisibility(View.VISIBLE);
	}
	
	
	
	/**
	 * Empty or null names clear the field and show the input hint instead, so no stale text
	 * remains from an earlier refresh.
	 */
	private void refreshUserInfo() {
		currentUser = SessionManager.getInstance().getUser();
		if (currentUser != null) {
			carImage.setImageResource(currentUser.getSexImageResource());
			String name = currentUser.getEntity().getName();
			if (!TextUtils.isEmpty(name)) {
				plateEdit.setText(name);
			} else {
				plateEdit.setText("");
				plateEdit.setHint(R.string.hint_input_name);
			}
			carNumberText.setText(currentUser.getMobileno());
			// Sex code 1 checks male and 2 checks female; any other value leaves the radio group's
			// current state unchanged.
			if (currentUser.getEntity().getSex() == 1) {
				maleButton.setChecked(true);
			} else if (currentUser.getEntity().getSex() == 2) {
				femaleButton.setChecked(true);
			}
			// Freshly loaded data has nothing unsaved, so the header action is hidden.
			headerText.setVisibility(View.GONE);
		}
	}

	/**
	 * The login screen is started even when no user is held, and this activity is finished so back
	 * does not return to it.
	 */
	final void logout() {
		if (currentUser != null) {
			currentUser.logout(this);
		}
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onResult(final Object data, final AbsHttpAction action) {
		// hideLoading runs after either branch and also for any other action type.
		if (action instanceof GetUserInfoHttpAction) {
			refreshUserInfo();
		}else if(action instanceof UpdateUserHttpAction){
			headerText.setVisibility(View.GONE);
			ToastUtil.showToast(R.string.label_setting_account_saved,this);
			this.finish();
		}
		hideLoading();
	}

	@Override
	public void onError(final Object data, final Throwable error) {
		hideLoading();
	}

}
