/*
 * Lists the meal-card packages on sale and buys the selected one. onCreate and every onResume call
 * loadCardList, and the activity is the ResultCallback for both of its request types. onResult
 * therefore branches on the action class: a list reply refills the adapter, and a purchase reply
 * either opens recharge or shows the message and closes. Tapping a row stores its id, value and
 * unit. The buy button then checks for a user and a selection and builds a confirmation popup from
 * those stored values. That popup's callback object receives this activity, and buyCard is
 * package-visible so such helpers can send the purchase.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.httpaction.GetMealCardListAction;
import com.bellabex.car.httpaction.GoBuyCardAction;
import com.bellabex.car.model.CarTypeInfo;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetMealCardListResult;
import com.bellabex.car.server.data.GoBuyCardResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.usercar.CarTypeListAdapter;
import com.bellabex.custom.view.MessageAltPopupWindow;
import com.bellabex.util.ToastUtil;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.List;

public class NewBuyMealCardActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ResultCallback {

	private LinearLayout rootView;
	private ImageView backButton;
	private TextView titleText;
	private PullToRefreshListView listView;
	private CarTypeListAdapter adapter;
	private UserAccount user;

	private Button buyButton;

	/**
	 * Stays null until a row is tapped; onBuyClicked shows a prompt instead of the dialog while it
	 * is null.
	 */
	private String selectedCardId = null;
	private String cardValue;

	private String cardUnit;
	private MessageAltPopupWindow confirmDialog;

	private void initViews() {
		// Read once; when it is null, onBuyClicked does nothing at all, with no prompt shown.
		user = SessionManager.getInstance().getUser();
		rootView = (LinearLayout) findViewById(R.id.rootview);
		titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText("套餐卡");

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		buyButton = (Button) findViewById(R.id.go_buy);
		buyButton.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.card_list);
		adapter = new CarTypeListAdapter(this);
		listView.setAdapter(adapter);
		// Pull-to-refresh is handled by a separate listener object that holds this activity.
		listView.setOnRefreshListener(new NewBuyMealCardRefreshListener(this));
		listView.setOnItemClickListener(this);
	}

	final void loadCardList() {

		GetMealCardListAction action = new GetMealCardListAction();
		action.setListener(this);

		HttpRequester.getInstance().send(action);
	}

	/**
	 * The message joins value and unit around "元"; for example, value "300" and unit "/年" give
	 * "价值300元/年".
	 */
	private void createConfirmDialog() {
		// A new popup is built on every buy click, replacing the previous reference.
		confirmDialog = new MessageAltPopupWindow(this, new NewBuyMealCardCallback(
				this), "确认购买", "价值" + cardValue + "元" + cardUnit, "购买", "取消");
	}

	final void buyCard() {
		// Sends the card id and user as they stand when called, so the last tapped row is the one
		// bought.
		GoBuyCardAction action = new GoBuyCardAction(selectedCardId, user);
		action.setListener(this);

		HttpRequester.getInstance().send(action);
	}

	private void onBuyClicked() {
		if (user != null) {
			if (selectedCardId == null) {
				ToastUtil.show("请选择套餐类型", this);
			} else {
				createConfirmDialog();
				confirmDialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
			}
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Runs for every reply, purchase replies included, so the refresh indicator is always
		// cleared whichever request finished.
		listView.onRefreshComplete();
		if (action instanceof GetMealCardListAction) {
			final GetMealCardListResult r = (GetMealCardListResult) result;
			List<CarTypeInfo> meals = r.cards;
			adapter.setList(meals);
			adapter.notifyDataSetChanged();

		} else if (action instanceof GoBuyCardAction) {
			final GoBuyCardResult r = (GoBuyCardResult) result;
			final String msg = r.getMsg();
			final String status = r.getStatus(); // 2 余额不足，跳转充值

			// Status is parsed as an int: 2 opens recharge with request code 106, and 1 shows the
			// message and closes. Any other number leaves the screen as it is, and a non-numeric
			// status throws NumberFormatException.
			if (Integer.parseInt(status) == 2) {
				Intent i = new Intent(this, RechargeActivityNew.class);
				startActivityForResult(i, 106);
				ToastUtil.show(msg, this);
			} else if (Integer.parseInt(status) == 1) {
				ToastUtil.show(msg, this);
				finish();
			}
		}
	}

	@Override
	public void onError(Object action, Throwable e) {
		// Failures only stop the refresh indicator; no message is shown and the list keeps its old
		// contents.
		listView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the fields set in initViews.
		if (v == backButton) {
			finish();
		} else if (v == buyButton) {
			onBuyClicked();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_meal_card);
		initViews();

		loadCardList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted by one before reading the adapter, matching a header row counted
		// at position 0; tapping the first card gives position 1, which is adapter index 0.
		final CarTypeInfo info = (CarTypeInfo) adapter.getItem(position - 1);
		selectedCardId = info.getCardId();
		cardUnit = info.getUnit();
		cardValue = info.getValue();
		// Marks the same adapter index and redraws, so only the tapped card looks chosen.
		adapter.selet(position - 1);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is requested again on every resume, for example after returning from the
		// recharge screen.
		loadCardList();

	}

}
