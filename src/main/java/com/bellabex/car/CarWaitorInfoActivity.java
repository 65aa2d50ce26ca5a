/*
 * Loads one staff member's profile by the staff_id extra and shows the name, level, service count,
 * photo and a call button. onCreate builds the views, binds one click listener to both buttons and
 * sends GetStaffInfoHttpAction. onResult fills the views, while onError shows a toast and logs the
 * error. A loading indicator is shown before the request and hidden in both callbacks, and the
 * call button stays disabled unless a phone number arrives.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.httpaction.GetStaffInfoHttpAction;
import com.bellabex.car.model.StaffInfo;
import com.bellabex.car.server.data.StaffInfoResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Logger;

/**
 * 洗车员信息: the staff profile of an order (Intent extra "staff_id"), with a call button.
 */
public class CarWaitorInfoActivity extends BaseActivity implements ResultCallback {

	/**
	 * Class-wide log4j logger used to record failed loads.
	 */
	static final Logger LOG = Logger.getLogger(CarWaitorInfoActivity.class);

	Button backButton;
	Button callButton;
	/**
	 * Null until a result arrives; showWaitorInfo reads it only after the null check in onResult.
	 */
	StaffInfo waitorInfo;
	private ImageView logoView;
	private TextView nameText;
	private TextView levelText;
	private TextView countText;

	// the screen has no layout resource, so its views are built here
	private void initViews() {
		// 16dp converted to pixels, used for the outer padding, the title gap and the logo margin.
		int pad = DensityUtils.dp2px(this, 16);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		backButton = new Button(this);
		backButton.setText("返回");
		titleBar.addView(backButton);
		TextView titleText = new TextView(this);
		titleText.setText("洗车员信息");
		titleText.setPadding(pad, 0, 0, 0);
		titleBar.addView(titleText);
		root.addView(titleBar);

		// An 80dp square, centred, with the photo cropped to fill it.
		int logoSize = DensityUtils.dp2px(this, 80);
		logoView = new ImageView(this);
		logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
		logoParams.gravity = Gravity.CENTER_HORIZONTAL;
		logoParams.topMargin = pad;
		root.addView(logoView, logoParams);

		nameText = new TextView(this);
		nameText.setGravity(Gravity.CENTER_HORIZONTAL);
		root.addView(nameText);
		levelText = new TextView(this);
		levelText.setGravity(Gravity.CENTER_HORIZONTAL);
		root.addView(levelText);
		countText = new TextView(this);
		countText.setGravity(Gravity.CENTER_HORIZONTAL);
		root.addView(countText);

		callButton = new Button(this);
		callButton.setText("拨打电话");
		// Disabled until showWaitorInfo finds a non-empty phone, so the button cannot be used
		// before data loads.
		callButton.setEnabled(false);
		root.addView(callButton);
		setContentView(root);
	}

	private void bindListeners() {
		CarWaitorInfoClickListener listener = new CarWaitorInfoClickListener(this);
		backButton.setOnClickListener(listener);
		callButton.setOnClickListener(listener);
	}

	private void loadData() {
		// A missing extra gives -1; any id <= 0 shows a toast and sends nothing, which leaves the
		// screen empty.
		long staffId = getIntent().getLongExtra("staff_id", -1);
		if (staffId <= 0) {
			ToastUtil.show(R.string.no_related_staff, this);
			return;
		}
		GetStaffInfoHttpAction action = new GetStaffInfoHttpAction(
				SessionManager.getInstance().getUser(), staffId);
		action.setListener(this);
		// Shown before sending; both onResult and onError hide it.
		showLoading();
		HttpRequester.getInstance().send(action);
	}

	private void showWaitorInfo() {
		nameText.setText(waitorInfo.getName());
		levelText.setText("星级: " + waitorInfo.getLevel());
		countText.setText("已服务 " + waitorInfo.getCount() + " 次");
		// The photo is requested only for a non-null, non-empty URL; otherwise the ImageView stays
		// blank.
		if (waitorInfo.getLogo() != null && waitorInfo.getLogo().length() > 0) {
			ImageLoader.getInstance().displayImage(waitorInfo.getLogo(), logoView);
		}
		// For example, a phone of "" or null leaves the button disabled.
		callButton.setEnabled(waitorInfo.getPhone() != null && waitorInfo.getPhone().length() > 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
		loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports this page's pause and resume to MobclickAgent analytics.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onResult(Object data, AbsHttpAction httpAction) {
		// Hidden before any branch, so the indicator closes even when the reply has no staff.
		hideLoading();
		if (httpAction instanceof GetStaffInfoHttpAction) {
			waitorInfo = ((StaffInfoResult) data).staffInfo;
			// A response without staffInfo shows the no-staff message instead of filling the
			// views.
			if (waitorInfo == null) {
				ToastUtil.show(R.string.no_related_staff, this);
				return;
			}
			showWaitorInfo();
		}
	}

	@Override
	public void onError(Object data, Throwable thr) {
		hideLoading();
		// Uses the server's msg when present, else the generic no-staff text; the throwable is
		// logged in both cases.
		if (data instanceof ServerReturnData && ((ServerReturnData) data).msg != null) {
			ToastUtil.show(((ServerReturnData) data).msg, this);
		} else {
			ToastUtil.show(R.string.no_related_staff, this);
		}
		LOG.error("load staff info failed", thr);
	}
}
