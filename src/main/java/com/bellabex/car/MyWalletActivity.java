/*
 * Shows the user's wallet balance and routes the title-bar and row clicks to one
 * WalletButtonListener. onCreate sets the layout, finds the views, attaches listeners, then takes
 * the session user. onResume sends a GetAccountBalanceHttpAction built on that user through the
 * shared HttpClient. doOnSuccess then displays the balance held by the same user object.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpActionListener;
import com.bellabex.http.HttpClient;

public class MyWalletActivity extends BaseActivity implements HttpActionListener {
	Button backButton;
	Button rightButton;
	private View walletView;
	ViewGroup balanceLayout;
	ViewGroup rechargeLayout;
	private TextView balanceText;
	private UserAccount appModel;

	private void initViews() {
		backButton = (Button) findViewById(R.id.button1);
		rightButton = (Button) findViewById(R.id.button2);
		balanceText = (TextView) findViewById(R.id.my_wallet_text);
		walletView = (View) findViewById(R.id.my_wallet_view);
		balanceLayout = (ViewGroup) findViewById(R.id.my_wallet_balance_layout);
		rechargeLayout = (ViewGroup) findViewById(R.id.my_wallet_recharge_layout);
		rightButton.setText(R.string.my_wallet_bottom_rechage);
		TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText(R.string.my_wallet_text);
	}

	private void setListeners() {
		WalletButtonListener buttonListener = new WalletButtonListener(this);
		backButton.setOnClickListener(buttonListener);
		rightButton.setOnClickListener(buttonListener);
		balanceLayout.setOnClickListener(buttonListener);
		rechargeLayout.setOnClickListener(buttonListener);
	}

	private void initData() {
		appModel = SessionManager.getInstance().getUser();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		initViews();
		setListeners();
		initData();
	}

	private void loadBalance() {
		GetAccountBalanceHttpAction action = new GetAccountBalanceHttpAction(appModel);
		action.setListener(this);
		HttpClient.getInstance().send(action);
	}

	@Override
	public void doOnFailure(Object arg0, Throwable arg1) {

	}

	@Override
	public void doOnSuccess(Object arg0, AbsHttpAction arg1) {
		hideLoading();
		// A missing balance leaves the label showing its previous text.
		if (appModel.getBalance() != null) {
			// Appending an empty string turns the amount into text, so setText never treats a
			// number as a resource id.
			balanceText.setText(appModel.getBalance().getAmount()+"");
		}
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, not only the first, so the balance is refetched each
		// time; initData has already set appModel.
		loadBalance();
		super.onResume();
	}
}
