/*
 * Redeems a voucher code for the signed-in user. The code field can be filled from an
 * "exchange_code" intent extra when the screen opens, or from a scan result returned for request
 * code 1, which also submits at once. submitExchange sends the code in an ExchangeVoucherAction;
 * success shows a toast and closes the screen, while a failure does nothing and leaves the screen
 * open.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.util.AppUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class ActivityExchangeActivity extends BaseActivity implements
		HttpCallback {

	Button backButton;
	Button clearButton;
	Button scanButton;
	EditText codeEdit;
	Button submitButton;

	private UserAccount user;

	private void initViews() {
		backButton = (Button) findViewById(R.id.base_back);
		clearButton = (Button) findViewById(R.id.base_right);
		clearButton.setBackgroundResource(R.drawable.exchange_delete_selector);
		// Shrinks the title bar's right button to a 20 dp square so it shows only the delete
		// drawable; dip2px turns dp into pixels for this device.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) clearButton.getLayoutParams();
		layout.height = AppUtils.dip2px(this, 20.0F);
		layout.width = AppUtils.dip2px(this, 20.0F);
		clearButton.setLayoutParams(layout);
		clearButton.setText("");
		scanButton = (Button) findViewById(R.id.exchange_scan);

		TextView title = (TextView) findViewById(R.id.base_title);
		codeEdit = (EditText) findViewById(R.id.exchange_code);

		title.setText(R.string.acceptexchangecode);
		submitButton = (Button) findViewById(R.id.exchange_submit);
	}

	private void bindListeners() {
		ExchangeClickListener listener = new ExchangeClickListener(this);
		backButton.setOnClickListener(listener);
		clearButton.setOnClickListener(listener);
		scanButton.setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
	}

	private void readIntent() {
		// Cached here, so submitExchange sends the session account read when the screen opened.
		this.user = SessionManager.getInstance().getUser();

		Intent intent = getIntent();
		if (intent != null) {
			String scanCode = intent.getStringExtra("exchange_code");
			if (scanCode != null) {
				codeEdit.setText(scanCode);
			}
		}
	}

	final void submitExchange() {
		String code = codeEdit.getText().toString();
		// An empty code sends nothing and gives no feedback.
		if (code.length() > 0) {
			ExchangeVoucherAction action = new ExchangeVoucherAction(user, code);
			action.setCallback(this);
			HttpRequestManager.getInstance().execute(action);
		}
	}

	@Override
	public void doOnFailure(Object result, Throwable error) {

	}
	
	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof ExchangeVoucherAction) {
			ToastUtil.showToast(R.string.submitexchangesuccess, this);
			this.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calling super keeps BaseActivity's login result handling for request code 100.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// Takes the scanned text from the "result" extra and submits it without waiting
				// for the user.
				Bundle bundle = data.getExtras();
				codeEdit.setText(bundle.getString("result"));
				submitExchange();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchange);
		initViews();
		bindListeners();
		readIntent();
	}

}
