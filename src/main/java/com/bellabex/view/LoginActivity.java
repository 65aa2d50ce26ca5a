/*
 * Phone-number login screen: the user enters a number, requests a code through a TimeButton, then
 * submits the code. Clicks on both buttons go to LoginClickListener and phone text changes go to
 * LoginTextWatcher, each given this activity; loginInProgress and the view fields are
 * package-private. The login is complete when a GetUserInfoHttpAction result arrives. The
 * should_start_main extra then decides whether the main screen opens or an OK result goes back to
 * the caller.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.custom.view.TimeButton;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 登录界面
 */
public class LoginActivity extends AppCompatActivity implements ResultCallback {

	EditText phoneEdit;
	TimeButton sendCodeButton;
	EditText codeEdit;
	Button loginButton;

	private RelativeLayout rootLayout;

	private LoginHandler loginHandler;

	private boolean shouldStartMain = false; // 登录完成后,是否启动程序主界面
	
	/** 是否正在登录 */
	boolean loginInProgress = false;

	@SuppressWarnings("deprecation")
	private void initViews() {
		sendCodeButton = (TimeButton) findViewById(R.id.login_send_btn);
		loginButton = (Button) findViewById(R.id.login_do);
		phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
		codeEdit = (EditText) findViewById(R.id.login_verify_edit);
		rootLayout = (RelativeLayout) findViewById(R.id.login_root);

		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		// 根布局宽为屏幕宽度,高为屏幕高度的一半
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The deprecated Display size is used. On a 1080×1920 screen the root becomes 1080×960
		// pixels, and integer division drops an odd pixel of height.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2);
		rootLayout.setLayoutParams(lp);
	}

	private void initListeners() {
		LoginClickListener loginClickListener = new LoginClickListener(this);
		loginButton.setOnClickListener(loginClickListener);
		sendCodeButton.setOnClickListener(loginClickListener);
		phoneEdit.addTextChangedListener(new LoginTextWatcher(this));
	}

	private void initData() {
		loginHandler = new LoginHandler(this);
		Intent intent = getIntent();
		if (intent != null) {
			// With no intent or no extra, the default of false means the screen returns a result
			// instead of opening the main screen.
			shouldStartMain = intent.getBooleanExtra("should_start_main", false);
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if(action instanceof GetUserInfoHttpAction) {
			// 登录完成
			if (shouldStartMain) {
				// CLEAR_TOP closes the activities above an existing main screen in the task, so
				// that screen comes forward instead of being stacked again.
				Intent intent = new Intent(this, NewMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				// The caller receives login_result true with RESULT_OK. Results of other action
				// types neither set a result nor finish the screen.
				Intent intent = new Intent();
				intent.putExtra("login_result", true);
				setResult(RESULT_OK, intent);
			}
			finish();
		}
	}

	/**
	 * Errors leave every field and view unchanged.
	 */
	@Override
	public void onError(Object result, Throwable exception) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the
		// half-screen root keeps its fixed size.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_login);
		initViews();
		initListeners();
		initData();
		// 设置沉浸式效果
		ImmersionBar.with(this).a(true).a(R.color.alpha_transparent).a();
	}

	@Override
	protected void onDestroy() {
		// The code button is recycled, and the immersion bar released, before super.onDestroy
		// runs.
		sendCodeButton.recycle();
		// 释放沉浸式效果
		ImmersionBar.with(this).b();
		super.onDestroy();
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
