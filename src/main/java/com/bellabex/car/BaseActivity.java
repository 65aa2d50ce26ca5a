/*
 * Shared base for the app's screens. onCreate registers each instance with CarApplication and
 * onDestroy removes it, so the application is told of every screen's creation and destruction. It
 * also gives subclasses a cached loading dialog, keyboard hiding, an empty view for
 * pull-to-refresh lists, and startIntentOrLogin, which routes through login when no session user
 * exists and resumes the saved intent when login reports success.
 */
package com.bellabex.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.model.UserAccount;

public class BaseActivity extends FragmentActivity {

	protected Dialog progressDialog;
	
	/**
	 * Intent saved by startIntentOrLogin and started from onActivityResult once login succeeds;
	 * each call without a user replaces it.
	 */
	private Intent pendingIntent;
	
	private View emptyView;

	public void setEmptyView(int emptyHintTextId, PullToRefreshListView listView) {
		emptyView = findViewById(R.id.base_pulltorefresh_empty);
		if (emptyView != null) {
			TextView textView = (TextView) emptyView.findViewById(R.id.empty_hint_text);
			textView.setText(R.string.nothingtoread);
			listView.setEmptyView(emptyView);
		}
		
		
	}

	public void startIntentOrLogin(Intent startIntent) {
		UserAccount account = SessionManager.getInstance().getUser();
		if (account == null) {
			pendingIntent = startIntent;
			// Request code 100 ties the login reply to onActivityResult below, so subclasses that
			// override onActivityResult must call super to keep this working.
			Intent i = new Intent(this, com.bellabex.view.LoginActivity.class);
			i.putExtra("should_start_main", false);
			// the pending intent is started once the login result comes back
			startActivityForResult(i, 100);
		} else {
			startActivity(startIntent);
		}
	}
	
	protected void hideKeyboard() {
		if (getCurrentFocus() != null) {
			Context context = BaseActivity.this;
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void showProgress() {
		// The dialog is created once and reused by every later showProgress call.
		if (progressDialog == null) {
			progressDialog = ToastUtil.createLoadingDialog(BaseActivity.this,
					R.string.loading);
		}
		progressDialog.show();
	}

	public void dismissProgress() {
		// Does nothing when the dialog was never created or is already closed, so extra calls have
		// no effect.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	public void hideProgress() {
		dismissProgress();
	}

	public void hideLoading() {
		dismissProgress();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A reply with no data, or with login_result missing or false, leaves the pending intent
		// unstarted.
		if (data != null && requestCode == 100) {
			boolean loginsuccess = data.getBooleanExtra("login_result", false);
			if (loginsuccess) {
				startActivity(pendingIntent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CarApplication application = CarApplication.getInstance();
		application.add(this);
	}

	@Override
	protected void onDestroy() {
		CarApplication application = CarApplication.getInstance();
		application.remove(this);

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
