/*
 * Lets the user redeem an exchange code, typed in, passed in the launching intent under
 * "exchange_code", or returned from another activity under request code 1. Views are looked up
 * first, then the click listener helper is attached, and then the intent is read, because
 * readIntent writes into codeEdit. submitExchange sends an ExchangeVoucherAction through
 * HttpRequester with this activity as listener, and a result for that action shows a success toast
 * and finishes. Pause and resume are reported to the Umeng analytics agent.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.httpaction.ExchangeVoucherAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.util.ToastUtil;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.umeng.analytics.MobclickAgent;

public class ActivityExchangeActivity extends BaseActivity implements ResultCallback {

	EditText codeEdit;

	Button submitButton;

	ImageView backImage;
	
	private ImageButton rightButton;
	
	TextView titleText;

	ImageButton scanButton;
	
	// Storage user account info
	private UserAccount currentUser;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_exchange);
		initViews();
		initListeners();
		readIntent();
	}

	private void initViews() {
		backImage = (ImageView) this.findViewById(R.id.activity_header_left_image);
		rightButton = (ImageButton) findViewById(R.id.right_btn);
		// The scan icon is set here, but the button is hidden right after; its click is still
		// routed to the shared listener.
		rightButton.setImageResource(R.drawable.sweepcode_paybar);
		titleText = (TextView) this.findViewById(R.id.header_right_text);
		rightButton.setVisibility(View.GONE);
		titleText.setText("扫描二维码");
		submitButton = (Button) this.findViewById(R.id.exchange_button);
		TextView headerTitleText = (TextView) this.findViewById(R.id.activity_header_title_text_view);
		headerTitleText.setText(R.string.label_activity_exchange);
		codeEdit = (EditText) this.findViewById(R.id.exchange_code_input);
		scanButton = (ImageButton) this.findViewById(R.id.exchange_scan_button);
	}
	
	private void initListeners(){
		ActivityExchangeClickListener clickListener = new ActivityExchangeClickListener(this);
		backImage.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		scanButton.setOnClickListener(clickListener);
		titleText.setOnClickListener(clickListener);
	}
	
	/**
	 * The user is read here rather than at submit time, so a session change after creation is not
	 * picked up; it may be null.
	 */
	private void readIntent(){
		currentUser = SessionManager.getInstance().getUser();
		Intent intent = getIntent();
		if(intent != null){
			String exchangeCode = intent.getStringExtra("exchange_code");
			// A missing extra leaves the field as laid out; a present one replaces it.
			if(exchangeCode != null)
			codeEdit.setText(exchangeCode);
		}
	}
	
	/**
	 * An empty code sends nothing and shows no message; whitespace is not trimmed, so " " is sent
	 * as is.
	 */
	final void submitExchange(){
		String code = codeEdit.getText().toString();
		if(code.length() > 0){
			ExchangeVoucherAction ev = new ExchangeVoucherAction(currentUser,code);
			ev.setListener(this);
			HttpRequester.getInstance().send(ev);
		}
		
	}

	@Override
	public void onResult(final Object data, final AbsHttpAction action) {
		// Only ExchangeVoucherAction results close the screen; errors leave it open with the code
		// still in place.
		if(action instanceof ExchangeVoucherAction){
			ToastUtil.showToast(R.string.label_exchange_success, this);
			finish();
		}
	}

	@Override
	public void onError(final Object data, final Throwable error) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){

		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 copies the "result" extra into the code field on RESULT_OK; cancelled
		// results leave the field unchanged.
		switch(requestCode){
		case 1:
			if(resultCode == Activity.RESULT_OK){
				Bundle bundle = data.getExtras();
				codeEdit.setText( bundle.getString("result") );
			}
		break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Matches the onResume call so the analytics agent can time this screen's session.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
