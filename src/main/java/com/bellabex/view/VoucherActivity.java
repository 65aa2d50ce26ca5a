/*
 * Shows the user's vouchers in a tabbed pager. onCreate loads the layout, finds the views,
 * attaches click, tab and page listeners, then sets up the fragment adapter and requests the
 * voucher list. The request goes through HttpRequester with this activity as the callback, so
 * onResult or onError arrives later and clears the loading indicator. Vouchers reach only the
 * first page's fragment, and only when the action's state is 0. onResume sends the request again,
 * and umeng analytics is told of each pause and resume.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.car.coupon.UseableVoucherFragment;
import com.bellabex.car.coupon.VoucherFragmentAdapter;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Logger;

public class VoucherActivity extends BaseActivity implements ResultCallback{
    private static final Logger logger = Logger.getLogger(NewTransactionDetailActivity.class);
	ImageView backButton;
	TextView ruleText;
	TextView headerText;
	private RadioGroup tabGroup;
	RadioButton firstTab;
	RadioButton secondTab;
	ViewPager viewPager;
	private VoucherFragmentAdapter fragmentAdapter;
	private UserAccount currentUser;
	Button confirmButton;
	private UseableVoucherFragment useableFragment;
	
	/**
	 * Must run after setContentView, because before that findViewById cannot find these views.
	 */
	private void initViews(){
		
		backButton = (ImageView)findViewById(R.id.nt_unuse_nvoucher_back);
		ruleText = (TextView)findViewById(R.id.voucher_rule_tv);
		tabGroup = (RadioGroup)findViewById(R.id.voucher_tab_group);
		firstTab = (RadioButton)findViewById(R.id.voucher_tab_unused);
		secondTab = (RadioButton)findViewById(R.id.voucher_tab_used);
		viewPager = (ViewPager)findViewById(R.id.voucher_viewpager);
		confirmButton = (Button)findViewById(R.id.voucher_confirm_btn);
		
		headerText = (TextView)findViewById(R.id.voucher_header_tv);
		
		
	}
	
	/**
	 * One VoucherClickListener serves all four clickable views. This must run after initViews,
	 * because it reads the fields set there.
	 */
	private void bindListeners(){
		
		VoucherClickListener clickListener = new VoucherClickListener(this);
		backButton.setOnClickListener(clickListener);
		ruleText.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		headerText.setOnClickListener(clickListener);
		
		tabGroup.setOnCheckedChangeListener(new VoucherRadioListener(this));
		viewPager.setOnPageChangeListener(new VoucherPageListener(this));
		
	}
	
	/**
	 * currentUser is set before loadVouchers runs, because loadVouchers skips the request when
	 * there is no session user.
	 */
	private void initData(){
		
		currentUser = SessionManager.getInstance().getUser();
		fragmentAdapter = new VoucherFragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(fragmentAdapter);
		
		loadVouchers();
	}
	
	private void loadVouchers(){
	
		// With no user, nothing is sent and the loading indicator is never shown.
		if(currentUser!=null){
			GetVoucherListAction action = new GetVoucherListAction(currentUser, 0);
			action.setListener(this);
			HttpRequester.getInstance().send(action);
			showLoading();
		}
	}
	
	@Override
	public void onResult(Object data, AbsHttpAction httpAction) {
		// The indicator is hidden before the action type is checked, so it clears for any finished
		// action.
		hideLoading();
		if(httpAction instanceof GetVoucherListAction){
			
			viewPager.setVisibility(View.VISIBLE);
			GetVoucherListAction action = (GetVoucherListAction)httpAction;
			if(action.getState() == 0){
				useableFragment = (UseableVoucherFragment)fragmentAdapter.getFragment(0);
				
				// When getFragment returns null, the result is dropped and the list stays as it
				// was.
				if(useableFragment!=null){
					GetVoucherListResult result = (GetVoucherListResult)data;
					useableFragment.showCoupons(result.getVouchers());
				}
			}

		}
	}
	
	@Override
	public void onError(Object errorCode, Throwable error) {
		hideLoading();
		logger.error("Failed to load voucher list, code: " + errorCode, error);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vouchers);
		
		initViews();
		bindListeners();
		initData();
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent on every resume, so coming back to this screen reloads the vouchers.
		loadVouchers();
		MobclickAgent.onResume(this);
	}
}
