/*
 * Runs the shop mall's three tabs (home, orders, cart) and swaps one fragment into a shared
 * container whenever the radio group's selection changes. The orders and cart tabs need a user
 * from the session; without one, the login screen opens instead. currentTab remembers the last tab
 * chosen, so onResume can show the orders or cart fragment once a login has happened, or fall back
 * to home if there is still no user.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.LoginActivity;

public class MallMainActivity extends BaseActivity implements OnClickListener,
		OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private RadioButton cartTab, homeTab, orderTab;
	private FragmentTransaction transaction;
	// home=-1,order=1,cart=2;
	private int currentTab = -1;
	/**
	 * Read from the session at startup and read again in every onResume, so a login finished in
	 * LoginActivity is picked up on return.
	 */
	private UserAccount user;

	private void showFragment(Fragment fragment) {
		// A new transaction is begun on each call because a committed FragmentTransaction cannot
		// be reused; replace drops whatever fragment the container held.
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.mallmainactivity_fragment, fragment);
		transaction.commit();
	}

	private void initViews() {
		user = SessionManager.getInstance().getUser();
		homeTab = (RadioButton) findViewById(R.id.rb_tabbar_home);
		orderTab = (RadioButton) findViewById(R.id.rb_tabbar_order);
		cartTab = (RadioButton) findViewById(R.id.rb_tabbar_cart);
		tabGroup = (RadioGroup) findViewById(R.id.rg_malltab_group);
		tabGroup.setOnCheckedChangeListener(this);
		homeTab.setOnClickListener(this);
		orderTab.setOnClickListener(this);
		cartTab.setOnClickListener(this);
		homeTab.setChecked(true);
		showFragment(new MallMainFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopmall_main_layout);
		initViews();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == homeTab.getId()) {
			currentTab = -1;
			showFragment(new MallMainFragment());
		} else if (checkedId == orderTab.getId()) {
			// The tab is recorded before the login check, so onResume can reopen it after the
			// login screen closes.
			currentTab = 1;
			if (user == null) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				showFragment(new MallOrderFragment());
			}

		} else if (checkedId == cartTab.getId()) {
			currentTab = 2;
			if (user == null) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				showFragment(new MallCartFragment());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == homeTab) {

		} else if (v == orderTab) {

		} else if (v == cartTab) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		user = SessionManager.getInstance().getUser();
		// Login was not completed, so the pending tab request is dropped and the view returns to
		// home.
		if (user == null) {
			currentTab = -1;
		} else {
			// For example, tapping cart while logged out sets currentTab to 2 and opens login;
			// coming back with a user shows MallCartFragment here.
			if (currentTab == 1) {
				showFragment(new MallOrderFragment());
			} else if (currentTab == 2) {
				showFragment(new MallCartFragment());
			}
		}
		if (currentTab == -1) {
			// Checking home passes through onCheckedChanged, which loads the home fragment.
			homeTab.setChecked(true);
		}
	}

}
