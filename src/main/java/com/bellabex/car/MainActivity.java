/*
 * Hosts the home screen: a left-side sliding menu wraps the activity and a MainFragment fills the
 * content area. On creation it builds the menu and its items, binds listeners, installs the
 * fragment and sends a batch of HTTP requests. Every answer comes back to onResult, which tells
 * requests apart by the action's class and updates badges, balance, banners, or opens dialogs.
 * onResume refreshes the user header and balance from the session each time the screen returns.
 * Touches go through the menu, and back must be pressed twice within 1500 ms to exit.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.flagment.MainFragment;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.httpaction.GetAdvertiseListAction;
import com.bellabex.car.httpaction.GetAlertConfigHttpAction;
import com.bellabex.car.httpaction.GetNoticeNumHttpAction;
import com.bellabex.car.httpaction.GetRechargeActivityListHttpAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.httpaction.GetevaluateAction;
import com.bellabex.car.httpaction.UpgradeHttpAction;
import com.bellabex.car.main.AdvertisePopup;
import com.bellabex.car.main.InviteCodeDialog;
import com.bellabex.car.main.RechargeResideMenuItem;
import com.bellabex.car.model.ItemList;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.AlertConfigResult;
import com.bellabex.car.server.data.LastTransactionIdData;
import com.bellabex.car.server.data.NoticeUnreadNumResult;
import com.bellabex.car.server.data.RechargeActivityResult;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.session.AccountPreferences;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.session.SystemPreferences;
import com.bellabex.custom.dialog.InputEvaluateDialog;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.AccountBalanceResult;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.ReviewTransactionActivity;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends BaseActivity implements ResultCallback {

	private ResideMenu resideMenu;
	RechargeResideMenuItem rechargeItem;
	ResideMenuItem settingsItem;
	ResideMenuItem orderItem;
	ResideMenuItem messageItem;
	ResideMenuItem helpItem;
	ResideMenuItem inviteItem;

	TextView headerView;

	private MainFragment homeFragment;// 首页

	/**
	 * Time of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Created on first need in showAlertPopup and reused afterwards.
	 */
	private AdvertisePopup guidePopup;// 主页广告

	private View anchorView;// 引导框

	/**
	 * Set only when a GetAlertConfigHttpAction answer reaches onResult.
	 */
	private ItemList alertConfig;// 首页提示

	public void openMenu() {
		resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
	}

	/**
	 * Created with the instance so it exists before initResideMenu hands it to the menu.
	 */
	private com.special.ResideMenu.d menuListener = new MainResideMenuListener(
			this);

	/**
	 * Clears the menu's ignored-view list before the swap, so entries added for the outgoing
	 * fragment's views do not carry over. The new fragment replaces the container content under
	 * the tag fragment with a fade transition.
	 */
	private void switchFragment(Fragment targetFragment) {
		resideMenu.clearIgnoredViewList();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_fragment, targetFragment, "fragment")
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	/**
	 * True only when the list exists, its items are non-null and there is at least one item.
	 */
	private boolean hasAlertConfig(ItemList itemList) {
		return itemList != null && itemList.getItems() != null
				&& itemList.getItems().size() > 0;
	}

	

	/**
	 * Requests tied to the user (unread notices since the stored last notice time, balance, and
	 * the evaluation check) are sent only when logged in. The ad, upgrade and recharge-activity
	 * requests are sent in every case; recharge gets the user even when it is null. Each request
	 * given this listener answers in onResult, which must handle its action class.
	 */
	private void loadData() {

		// 请求未读消息提示
		UserAccount user = SessionManager.getInstance().getUser();
		if (user != null) {
			GetNoticeNumHttpAction noticeAction = new GetNoticeNumHttpAction(
					user, new Date(user.getBehavior().getLastNoticeMessageTime()));
			noticeAction.setListener(this);
			HttpRequester.getInstance().send(noticeAction);

			GetAccountBalanceHttpAction balanceAction = new GetAccountBalanceHttpAction(
					user);
			balanceAction.setListener(this);
			HttpRequester.getInstance().send(balanceAction);

			// 是否要求评价
			GetevaluateAction evaluateAction = new GetevaluateAction(user);

			evaluateAction.setListener(this);
			HttpRequester.getInstance().send(evaluateAction);

		}

		// 请求广告
		GetAdvertiseListAction adAction = new GetAdvertiseListAction();
		adAction.setListener(this);
		HttpRequester.getInstance().send(adAction);

		UpgradeHttpAction upgradeAction = new UpgradeHttpAction(this, 2);
		HttpRequester.getInstance().send(upgradeAction);

		// 请求 充值活动
		GetRechargeActivityListHttpAction rechargeActivityAction = new GetRechargeActivityListHttpAction(
				user);
		rechargeActivityAction.setListener(this);
		HttpRequester.getInstance().send(rechargeActivityAction);
	}

	/**
	 * The menu must be built first, because headerView is looked up inside the menu's own views
	 * rather than the activity layout.
	 */
	private void initViews() {
		initResideMenu();
		anchorView = findViewById(R.id.main_layout);
		headerView = (TextView) resideMenu
				.findViewById(R.id.tv_user_nickname);
	}

	/**
	 * Attaches the menu around the activity, sets the open scale to 0.8, and disables right-side
	 * swipes so only the left menu opens. All six items share one click listener and are added in
	 * the order they appear.
	 */
	private void initResideMenu() {
		resideMenu = new ResideMenu(this);
		resideMenu.setBackgroundResource(R.drawable.main_menu_bg);
		resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
		resideMenu.setScaleValue(0.8f);
		resideMenu
				.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

		rechargeItem = new RechargeResideMenuItem(this,
				R.drawable.icon_recharge_black_old, R.string.menu_recharge);

		settingsItem = new ResideMenuItem(this,
				R.drawable.icon_settings_black, R.string.account);

		orderItem = new ResideMenuItem(this,
				R.drawable.icon_orders_black, R.string.order);

		messageItem = new ResideMenuItem(this,
				R.drawable.icon_message_black, R.string.menu_message);

		helpItem = new ResideMenuItem(this,
				R.drawable.icon_help_white, R.string.help_friend);

		inviteItem = new ResideMenuItem(this,
				R.drawable.icon_invite_friends_black, R.string.menu_invite);

		MainClickListener listener = new MainClickListener(
				this);
		rechargeItem.setOnClickListener(listener);
		settingsItem.setOnClickListener(listener);
		orderItem.setOnClickListener(listener);
		messageItem.setOnClickListener(listener);
		helpItem.setOnClickListener(listener);
		inviteItem.setOnClickListener(listener);

		resideMenu.addMenuItem(rechargeItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(settingsItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(orderItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(messageItem, ResideMenu.DIRECTION_LEFT);
		resideMenu.addMenuItem(helpItem, ResideMenu.DIRECTION_LEFT);

		resideMenu.addMenuItem(inviteItem, ResideMenu.DIRECTION_LEFT);

	}

	/**
	 * Relies on headerView, so it must run after initViews.
	 */
	private void bindListeners() {

		MainClickListener listener = new MainClickListener(
				this);
		headerView.setOnClickListener(listener);

		resideMenu
				.setUserInfoClickListener(new MainAccountClickListener(
						this));
	}

	/**
	 * The fragment receives the menu before it is shown. loadData runs after the fragment exists
	 * because the ad answer calls homeFragment.initBanners. New users also get the invite code
	 * dialog.
	 */
	private void initContent() {
		homeFragment = new MainFragment();
		homeFragment.setResideMenu(resideMenu);
		switchFragment(homeFragment);

		loadData();
		UserAccount user = SessionManager.getInstance().getUser();
		if (user != null && user.isNewUser()) {
			showNoticeDialog();
		}

	}

	private void showNoticeDialog() {
		InviteCodeDialog dialog = new InviteCodeDialog(this);
		dialog.show();

	}

	// handle touch event
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return resideMenu.dispatchTouchEvent(ev);
	}

	private void exitApp() {
		CarApplication.getInstance().finishProgram();
	}

	@Override
	public void onBackPressed() {
		// A press more than 1500 ms after the recorded time shows the toast and records the new
		// time; a quicker second press exits. Presses at 0 and 1200 exit, while presses at 0 and
		// 2000 only toast twice. With the initial value 0, the first press always toasts.
		long currTime = System.currentTimeMillis();
		if (currTime - lastBackPressTime > 1500) {
			Toast.makeText(this, getString(R.string.toast_exit),
					Toast.LENGTH_SHORT).show();
			lastBackPressTime = currTime;
		} else {
			// exit
			exitApp();
		}
	}

	/**
	 * Views and menu come first, then listeners that need headerView, then content that needs the
	 * menu.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		bindListeners();
		initContent();

	}

	/**
	 * A new intent with is_new_user true also shows the invite dialog, covering the case where
	 * this activity is already running.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent != null) {
			boolean isNewUser = intent.getBooleanExtra("is_new_user",
					false);
			if (isNewUser) {
				showNoticeDialog();
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Refreshes the menu header from the session on every return, falling back to a login prompt
	 * and default avatar when logged out. The balance is set only when the user has one.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		UserAccount user = SessionManager.getInstance().getUser();
		if (user != null) {
			resideMenu.setUserInfo(user.getShowUsername(),
					user.getSexImageResource());
			if (user.getBalance() != null)
				rechargeItem.setBalance(user.getBalance().getAmount());
		} else {
			resideMenu.setUserInfo(getString(R.string.please_login),
					R.drawable.default_avatar);
		}
	}


	/**
	 * Acts only when alertConfig has items. It shows the popup at the bottom of the main layout
	 * and stores the current time as the last alert time.
	 */
	public void showAlertPopup() {
		if (hasAlertConfig(alertConfig)) {
			SystemPreferences sp = SessionManager.getInstance()
					.getSystemPreferences();

			Calendar lastAlertTime = Calendar.getInstance();
			lastAlertTime.setTime(new Date(sp.getMainPopAlertTime()));

			Calendar today = Calendar.getInstance();

			if (guidePopup == null) {
				guidePopup = new AdvertisePopup(
						this, alertConfig);
			}

			guidePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

			sp.setMainPopAlertTime(today.getTime().getTime());

		}
	}

	/**
	 * Ignores ids of 0 or less; the answer opens the transaction review screen from onResult.
	 */
	public void requestTransactionInfo(int tid) {
		if (tid > 0) {
			GetTransactionInfoHttpAction action = new GetTransactionInfoHttpAction(
					tid, SessionManager.getInstance().getUser());
			action.setListener(this);
			HttpRequester.getInstance().send(action);
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// 未读通知
		if (action instanceof GetNoticeNumHttpAction) {

			NoticeUnreadNumResult unreadResult = (NoticeUnreadNumResult) result;
			messageItem.setUnread(unreadResult.unreadNum == 1);
			// 警告配置 首页提示
		} else if (action instanceof GetAlertConfigHttpAction) {
			AlertConfigResult alertConfigResult = (AlertConfigResult) result;
			alertConfig = alertConfigResult.alertConfig;
			showAlertPopup();
		}

		// 活动获取
		else if (action instanceof GetRechargeActivityListHttpAction) {

			RechargeActivityResult reActivityResult = (RechargeActivityResult) result;
			rechargeItem.setDesc(reActivityResult.rechargeActivity.getFirstItemTitle());
		} else if (action instanceof GetAccountBalanceHttpAction) {
			AccountBalanceResult balanceResult = (AccountBalanceResult) result;
			rechargeItem.setBalance(balanceResult.balance);
		} else if (action instanceof GetAdvertiseListAction) {
			homeFragment.initBanners();
		}  else if(action instanceof GetevaluateAction){
            // The evaluation dialog appears only for a positive tid above the stored one, and the
            // tid is saved first, so each transaction prompts once. With stored 5, tid 7 shows the
            // dialog and stores 7; a later tid 7 does not.
            int tid = ((LastTransactionIdData) result).tid;
            AccountPreferences accountPreferences = SessionManager.getInstance().getUser().getBehavior();
            if (tid>0&&accountPreferences.getLastNotAppraiseTid()<tid) {
				// 弹出评论窗口
				accountPreferences.setLastNotAppraiseTid(tid);
				InputEvaluateDialog.newInstance(new MainInputListener(this,tid)).show(getSupportFragmentManager(),"");
			}

        }
        //账单通知
        else if(action instanceof GetTransactionInfoHttpAction){
            TransactionResult transactionResult = (TransactionResult)result;
            Intent transactionIntent = new Intent(this,
                    ReviewTransactionActivity.class);
            transactionIntent.putExtra("transaction",transactionResult.transaction);
            startActivityForResult(transactionIntent, 1);
        }
	}

	@Override
	public void onError(Object result, Throwable ex) {
	}

}
