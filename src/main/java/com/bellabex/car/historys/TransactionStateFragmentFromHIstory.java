/*
 * Shows one past car-service order from its Transaction argument, marks it on a shared map and
 * lays out the screen according to the order's numeric state. onCreateView binds views, then
 * initData reads the argument and calls showTransaction, which fills the static fields and sends
 * an info request. The single onResult callback handles that reply, which replaces the transaction
 * and runs refreshState; it also handles replies to review and red-packet requests. refreshState
 * starts a background polling thread at most once for states other than 0 and 60, and stops it on
 * reaching those states. Click handlers open dialogs for reviewing, viewing a past rating and
 * sharing a red packet, each built fresh on every call.
 */
package com.bellabex.car.historys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bao.android_custom_ratingbarview.RatingBarView;
import com.bao.android_custom_ratingbarview.b_2;
import com.bellabex.app.AppHolder;
import com.bellabex.util.DateUtils;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ErrorUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.MainActivity;
import com.bellabex.car.R;
import com.bellabex.car.RecordActivity;
import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetRedPacketAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetRedPacketResult;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.share.ShareHelper;
import com.bellabex.car.transaction.ReViewDecsAdapter;
import com.bellabex.car.transaction.CheckBoxSelectorListener;
import com.bellabex.custom.view.MessagePopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.NewTransactionDetailActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TransactionStateFragmentFromHIstory extends Fragment implements
		View.OnClickListener, b_2, CheckBoxSelectorListener,
		ResultCallback

{

	private Button detailButton;

	private LinearLayout bottomLayout;

	private TextView addressText;

	private ImageButton expandButton;

	private TextView serviceNameText;

	private TextView carInfoText;

	private TextView remarkText;
	LinearLayout remarkLayout;

	private TextView appointmentText;

	private LinearLayout waitingLayout;

	private LinearLayout pendingLayout;

	private TextView pendingServiceText;

	private TextView pendingTimeText;

	private TextView pendingCarText;

	private TextView pendingAddressText;

	private TextView serviceHotlineText;

	private LinearLayout finishedLayout;

	private TextView finishedStaffText;

	private TextView ratingSummaryText;

	private TextView hotlineText;

	private TextView moneyText;

	private TextView voucherText;

	private TextView finishedServiceText;

	private LinearLayout reviewLayout;

	private RelativeLayout hideLayout;

	private Button callStaffButton;

	AppHolder mapController;

	private Button detailButton2;

	/**
	 * Set only here and not read by any shown method.
	 */
	private boolean loaded = false;
	private TextView reviewHintText;
	private ImageView reviewHintIcon;
	private TextView orderCountText;
	private RelativeLayout rootLayout;
	/**
	 * When true the detail button opens a detail or record screen; when false it opens the
	 * cancel-order dialog instead. refreshState sets it per state.
	 */
	private boolean canCancel = true;
	/**
	 * Chooses what tapping the review row does: true opens the editable review dialog, false opens
	 * the read-only rating dialog. Cleared after a successful review and in state 60.
	 */
	private boolean canReview = true;
	private MessagePopupWindow cancelDialog;
	private View redPacketView;
	private Window redPacketWindow;
	Dialog redPacketDialog;
	private ImageView redPacketOpenButton;
	private ImageView redPacketCloseButton;
	private View ratingView;
	private Window ratingWindow;
	private Dialog ratingDialog;

	View reviewView;
	private Window reviewWindow;
	private Dialog reviewDialog;
	private TextView reviewStaffText;
	private TextView reviewScoreText;
	private ImageView reviewCloseButton;
	private TextView reviewServiceText;
	private TextView reviewCarText;
	private RatingBarView ratingBar;
	private GridView tagGrid;
	private EditText reviewEdit;
	private Button submitButton;
	/**
	 * Star count last reported by the rating bar through a(), sent with the review and used to
	 * pick the tag set.
	 */
	private int rating;
	private ReViewDecsAdapter tagAdapter;
	private LinearLayout redPacketLayout;
	private ImageView reviewDoneIcon;
	private TextView reviewDoneText;
	/**
	 * Size that onResult applies to the review view after a successful submit; these fields are
	 * not assigned by any shown method.
	 */
	int reviewWidth;
	int reviewHeight;
	private String reviewContent;
	private AMap map;
	/**
	 * Copied from the transaction in initData; startPolling, the second detail button and
	 * red-packet requests use this copy rather than the live transaction.
	 */
	long transactionId;
	private String reviewTags;
	private double latitude;
	private double longitude;
	private Transaction transaction;
	Handler handler;
	Runnable pollTask;
	private Thread pollThread;
	/**
	 * Set true before the polling thread starts and cleared in states 0 and 60 and in onDestroy,
	 * each time before the thread is expected to end.
	 */
	boolean polling;
	private GetTransactionInfoHttpAction transactionInfoAction;
	private boolean pollingStarted;
	/**
	 * Toggled by the expand button; true means the next tap shows the remark panel with the hide
	 * animation.
	 */
	private boolean expanded;
	private Animation hideAnimation;
	private Animation showAnimation;
	/**
	 * Holds "-1" until a red-packet reply arrives, then the account string from that reply.
	 */
	String redPacketId = "-1";
	private Marker marker;
	private ImageView backButton;
	private ImageButton moreButton;
	private TextView titleText;
	private ImageButton rightButton;
	private LinearLayout infoLayout;

	private TextView staffNameText;

	private ImageButton locateButton;
	private Button phoneStaffButton;
	/**
	 * Guards startPolling so refreshState starts the polling thread only on its first call with a
	 * qualifying state, even though each info reply calls refreshState again.
	 */
	private boolean pollingToStart = true;

	/**
	 * Reused list: updateTagList clears and refills it, then passes it to the tag adapter.
	 */
	private List selectedTags = new ArrayList();
	/**
	 * While true, every star change registers another layout listener on the review view; no shown
	 * method sets it false.
	 */
	boolean firstLayout = true;
	/**
	 * One slot per tag group, filled by onCheckChanged and joined in submitReview in group order.
	 */
	private String selectedTagsFirst = "";
	private String selectedTagsSecond = "";
	private String selectedTagsThird = "";
	private String selectedTagsFourth = "";

	/**
	 * Must run after bindViews, because showTransaction writes to the bound views, and
	 * mapController must be set before showTransaction reads the map marker.
	 */
	private void initData() {
		mapController = AppHolder.getInstance();
		map = mapController.mapHelper.getMap();
		Bundle arg = getArguments();
		if (arg != null) {
			transaction = (Transaction) arg.getSerializable("transaction");
			Log.e("transaction", "transaction=" + transaction);
		}

		// If there are no arguments, transaction keeps its previous value, which is null on a
		// fresh fragment.
		showTransaction(transaction);
		transactionId = transaction.getId();
	}

	/**
	 * Picks one of three fixed sets of four tag labels: rating 1 gets the first set, 2 or 3 the
	 * second, 4 or 5 the third. Any other value, such as 0, leaves the grid's current list
	 * unchanged. Each branch clears the shared list before refilling it, so labels never pile up
	 * across rating changes.
	 */
	private void updateTagList(int rating) {
		if (rating == 1) {
			selectedTags.clear();
			selectedTags.add("态度恶劣");
			selectedTags.add("洗不干净");
			selectedTags.add("迟到");
			selectedTags.add("乱动物品");

			tagAdapter.setListAndFlag(selectedTags, true);
			tagAdapter.notifyDataSetChanged();
		} else if (rating == 2 || rating == 3) {
			selectedTags.clear();
			selectedTags.add("迟到一会");
			selectedTags.add("洗不干净");
			selectedTags.add("服务态度差");
			selectedTags.add("形象邋遢");

			tagAdapter.setListAndFlag(selectedTags, true);
			tagAdapter.notifyDataSetChanged();
		} else if (rating == 4 || rating == 5) {
			selectedTags.clear();
			selectedTags.add("态度好服务棒");
			selectedTags.add("洗的干净");
			selectedTags.add("准时");
			selectedTags.add("形象好");

			tagAdapter.setListAndFlag(selectedTags, true);
			tagAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Looks up every view of the main layout, hides the info, remark and bottom panels until
	 * showTransaction reveals them, and routes all clicks to onClick.
	 */
	private void bindViews(View v) {
		waitingLayout = (LinearLayout) v.findViewById(R.id.waitingLayout);
		backButton = (ImageView) v.findViewById(R.id.backButtonFragment);
		moreButton = (ImageButton) v.findViewById(R.id.moreButtonFragment);
		titleText = (TextView) v.findViewById(R.id.titleTextFragment);
		rightButton = (ImageButton) v
				.findViewById(R.id.rightButtonRightButtonFragment);
		infoLayout = (LinearLayout) v.findViewById(R.id.infoLayout);
		serviceNameText = (TextView) v.findViewById(R.id.serviceNameText);
		appointmentText = (TextView) v.findViewById(R.id.appointmentText);
		carInfoText = (TextView) v.findViewById(R.id.carInfoText);
		remarkText = (TextView) v.findViewById(R.id.remarkText);
		addressText = (TextView) v.findViewById(R.id.addressText);
		expandButton = (ImageButton) v.findViewById(R.id.expandButton);
		remarkLayout = (LinearLayout) v.findViewById(R.id.remarkLayout);
		staffNameText = (TextView) v.findViewById(R.id.staffNameText);
		locateButton = (ImageButton) v.findViewById(R.id.locateButton);
		phoneStaffButton = (Button) v.findViewById(R.id.phoneStaffButton);
		detailButton = (Button) v.findViewById(R.id.detailButton);
		bottomLayout = (LinearLayout) v.findViewById(R.id.bottomLayout);
		pendingLayout = (LinearLayout) v.findViewById(R.id.pendingLayout);
		pendingServiceText = (TextView) v.findViewById(R.id.pendingServiceText);
		pendingTimeText = (TextView) v.findViewById(R.id.pendingTimeText);
		pendingCarText = (TextView) v.findViewById(R.id.pendingCarText);
		pendingAddressText = (TextView) v.findViewById(R.id.pendingAddressText);
		serviceHotlineText = (TextView) v
				.findViewById(R.id.serviceHotlineText);
		finishedLayout = (LinearLayout) v.findViewById(R.id.finishedLayout);
		finishedStaffText = (TextView) v.findViewById(R.id.finishedStaffText);
		ratingSummaryText = (TextView) v.findViewById(R.id.ratingSummaryText);
		hotlineText = (TextView) v.findViewById(R.id.hotlineText);
		moneyText = (TextView) v.findViewById(R.id.moneyText);
		voucherText = (TextView) v.findViewById(R.id.voucherText);
		finishedServiceText = (TextView) v
				.findViewById(R.id.finishedServiceText);
		reviewLayout = (LinearLayout) v.findViewById(R.id.reviewLayout);
		hideLayout = (RelativeLayout) v.findViewById(R.id.hideLayout);
		detailButton2 = (Button) v.findViewById(R.id.detailButton2);
		callStaffButton = (Button) v.findViewById(R.id.callStaffButton);
		reviewHintText = (TextView) v.findViewById(R.id.reviewHintText);
		reviewHintIcon = (ImageView) v.findViewById(R.id.reviewHintIcon);
		orderCountText = (TextView) v.findViewById(R.id.orderCountText);
		rootLayout = (RelativeLayout) v.findViewById(R.id.rootLayout);

		backButton.setVisibility(View.VISIBLE);
		moreButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);

		// reviewTags has not been set yet at this point; refreshState later replaces the title
		// with the state description.
		titleText.setText(reviewTags);
		remarkLayout.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);

		// One listener instance serves both the info and bottom panels.
		TouchConsumeListener listener = new TouchConsumeListener(this);
		infoLayout.setOnTouchListener(listener);
		bottomLayout.setOnTouchListener(listener);

		backButton.setOnClickListener(this);
		phoneStaffButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		serviceHotlineText.setOnClickListener(this);
		hotlineText.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		callStaffButton.setOnClickListener(this);
		detailButton2.setOnClickListener(this);

		showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_in);
		hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_out);
		// Only the show animation gets a listener; the hide animation runs with none.
		showAnimation.setAnimationListener(new HideAnimationListener(this));
	}

	/**
	 * Reveals the panels, moves the shared marker to the order's coordinate, fills name, address,
	 * staff and car text, then asks the server for fresh details.
	 */
	private void showTransaction(Transaction transaction) {

		infoLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		String coordiante = transaction.getCoordiante();
		if (!TextUtils.isEmpty(coordiante)) {
			// The coordinate is "latitude,longitude"; for example "30.5,114.3" gives latitude 30.5
			// and longitude 114.3. An empty string skips the marker update, leaving both at 0,
			// which later makes the locate button show the offline toast.
			String[] loc = coordiante.split(",");
			latitude = Double.parseDouble(loc[0]);
			longitude = Double.parseDouble(loc[1]);

			marker = mapController.mapHelper.getMarker();
			marker.setDraggable(false);
			marker.setPosition(new LatLng(latitude, longitude));
			mapController.mapHelper.setLatLng(latitude, longitude);
		}

		serviceNameText.setText(transaction.getServiceName());
		addressText.setText(transaction.getAddress());
		staffNameText
				.setText(transaction.getStaffName() != null ? transaction
						.getStaffName() : "");
		carInfoText.setText(transaction.getCarShowString());
		if (TextUtils.isEmpty(transaction.getRemark())) {
			// An empty remark is shown as a fixed placeholder rather than a blank field.
			remarkText.setText("无");
		} else {
			remarkText.setText(transaction.getRemark());
		}

		// Resets the expand toggle so the first tap of the expand button shows the remark panel.
		expanded = true;
		// The reply arrives through onResult, which then lays out the screen by state.
		requestTransactionInfo();
	}

	/**
	 * Shows the offline toast when there is no order or the number is empty. Otherwise it starts a
	 * call intent and logs any exception, so a device without a dialer does not crash the screen.
	 */
	private void callPhone(String phoneNumber) {
		if (transaction == null || TextUtils.isEmpty(phoneNumber)) {
			// 电话号码为空，弹出toast
			Toast.makeText(getActivity(), R.string.msg_offline, Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			startActivity(IntentUtils.getCallIntent(phoneNumber));
		} catch (Exception e) {
			e.printStackTrace();
			// 打印出错误日志
			Logger.getLogger(MainActivity.class).error(ErrorUtils.getStackTraceString(e));
		}
	}

	/**
	 * Builds a new bottom dialog at full screen width each time, rebinding the shared review
	 * fields, the rating bar and the tag adapter. The tag grid, text box and submit button are
	 * shown only once a star is picked in a().
	 */
	private void showReviewDialog(boolean canreview) {
		reviewDialog = new Dialog(getActivity(), R.style.Theme_dialog);
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		reviewView = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_get_redpacket, null);
		reviewStaffText = (TextView) reviewView.findViewById(R.id.staffText);
		reviewScoreText = (TextView) reviewView.findViewById(R.id.scoreText);
		reviewServiceText = (TextView) reviewView.findViewById(R.id.serviceText);
		reviewCarText = (TextView) reviewView.findViewById(R.id.carText);
		reviewCloseButton = (ImageView) reviewView.findViewById(R.id.close_btn);
		ratingBar = (RatingBarView) reviewView.findViewById(R.id.reviewRatingBar);
		tagGrid = (GridView) reviewView.findViewById(R.id.tagGridView);
		reviewEdit = (EditText) reviewView.findViewById(R.id.reviewEditText);
		submitButton = (Button) reviewView.findViewById(R.id.submitButton);
		redPacketLayout = (LinearLayout) reviewView
				.findViewById(R.id.redPacketLayout);
		reviewDoneIcon = (ImageView) reviewView.findViewById(R.id.reviewDoneIcon);
		reviewDoneText = (TextView) reviewView.findViewById(R.id.reviewDoneText);

		tagAdapter = new ReViewDecsAdapter(getActivity());
		tagGrid.setAdapter(tagAdapter);
		tagAdapter.setCheckBoxLisener(this);

		reviewCloseButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		ratingBar.setOnRatingListener(this);
		redPacketLayout.setOnClickListener(this);

		// 如果可以获得红包
		if (transaction.getIs_send_redpacket().equals("1")) {
			// The red-packet entry appears only when the order's red-packet flag equals "1".
			redPacketLayout.setVisibility(View.VISIBLE);
		} else {
			redPacketLayout.setVisibility(View.GONE);
		}

		ratingBar.setmClickable(true);
		reviewStaffText.setText(transaction.getStaffName());
		// The score and order count here are fixed text, not read from the order.
		reviewScoreText.setText("4.9" + "  356" + "单");
		reviewServiceText.setText(transaction.getServiceName());
		reviewCarText.setText(transaction.getCarPlateArea()
				+ transaction.getCarPlateNum());
		reviewDialog.setContentView(reviewView);
		reviewWindow = reviewDialog.getWindow();
		reviewWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = reviewWindow.getAttributes();
		lp.width = width;
		reviewWindow.setAttributes(lp);
		reviewDialog.show();

	}

	/**
	 * Posts an info request for the current order under the session user; the result comes back
	 * through onResult on this fragment.
	 */
	final void requestTransactionInfo() {
		transactionInfoAction = new GetTransactionInfoHttpAction(transaction.getId(), SessionManager.getInstance().getUser());
		transactionInfoAction.setListener(this);
		HttpRequester.getInstance().send(transactionInfoAction);
	}

	/**
	 * Starts polling only for a positive id; with id 0 or less no thread or handler is created,
	 * but the animations are still reloaded.
	 */
	private void startPolling() {
		Log.e("transaction", "tid=" + transactionId);
		if (transactionId > 0) {
			pollingStarted = true;
			handler = new Handler();
			pollTask = new StatusCheckRunnable(this);

			polling = true;
			pollThread = new Thread(new PollingRunnable(this));
			pollThread.start();
		}

		// Replaces the animations made in bindViews, so any later expand or collapse uses these
		// new objects.
		showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_in);
		hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bottom_out);

		showAnimation.setAnimationListener(new HideAnimationListener(this));
	}

	// 根据订单状态进行view的排版操作
	private void refreshState() {
		// The title shows the description that comes with the state, before any branch runs.
		titleText.setText(transaction.getState().getDesc());

		int state = transaction.getState().getState();
		long time = 0;
		long current = 0;
		// If the creation time cannot be parsed, time and current both stay 0; then 0 <= 0 +
		// 300000 holds, so in state 30 the button offers cancelling.
		try {
			time = DateUtils.parse(transaction.getCreateTime()).getTime();
			current = System.currentTimeMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// States 0 and 60 never start polling; any other state starts it once, guarded by
		// pollingToStart.
		if (state != 0 && state != 60) {
			if (pollingToStart) {
				startPolling();
				pollingToStart = false;
			}
		}

		// Unknown state codes match no case and leave the panels as they were.
		switch (state) {
		// State 0 shows the pending panel with appointment details and hides the marker's info
		// window.
		case 0:
			waitingLayout.setVisibility(View.GONE);
			pendingLayout.setVisibility(View.VISIBLE);
			finishedLayout.setVisibility(View.GONE);

			pendingServiceText.setText(transaction.getServiceName());
			pendingTimeText.setText(transaction.getAppointmentTimeShowString());
			pendingCarText.setText(transaction.getCarShowString());
			pendingAddressText.setText(transaction.getAddress());

			if (marker != null) {
				marker.hideInfoWindow();
			}
			hideLayout.setVisibility(View.GONE);

			/* 不为空且开启状态吧 */
			if ((isVisible()) && pollThread != null && pollThread.isAlive()) {
				// Clears the flag, then blocks on join until the polling thread ends; this happens
				// only while the fragment is visible and the thread is alive.
				polling = false;
				try {
					pollThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;
		// State 10 shows the waiting panel and labels the marker with the appointment time, which
		// needs the fragment attached for getString.
		case 10:
			waitingLayout.setVisibility(View.VISIBLE);
			pendingLayout.setVisibility(View.GONE);
			finishedLayout.setVisibility(View.GONE);

			if (marker != null) {
				if (this.isAdded()) {
					marker.setSnippet(String.format(
							getString(R.string.fmt_transaction_status),
							transaction.getAppointmentTimeShowString()));
				}

				marker.showInfoWindow();
			}
			break;
		// State 30 also shows the waiting panel. A preorder labels the marker with the appointment
		// time; otherwise it uses the expected arrival time.
		case 30:
			waitingLayout.setVisibility(View.VISIBLE);
			pendingLayout.setVisibility(View.GONE);
			finishedLayout.setVisibility(View.GONE);
			if (marker != null) {
				if (this.isAdded()) {
					// 是否为预约订单
					if (transaction.getIs_preorder().equals("1")) {

						marker.setSnippet(String.format(
								getString(R.string.fmt_transaction_status),
								transaction.getAppointmentTimeShowString()));
					} else {
						marker.setSnippet(String.format(
								getString(R.string.fmt_transaction_status),
								transaction.getExpect_arrive_time()));
					}

				} else {
					Log.e("fragment", "fragment尚未添加");
				}
				// The staff order count is updated only when a marker exists.
				orderCountText.setText("4.9" + "  "
						+ transaction.getStaff_total_order_num() + "单");
				marker.showInfoWindow();
			}
			// 下单后5分钟内可以取消订单
			if (current <= time + 300000) {
				// Within five minutes of creation the button offers cancelling. For example, an
				// order created at 10:00:00 and shown at 10:04:00 satisfies current <= time +
				// 300000, while one shown at 10:06:00 gets the details label.
				canCancel = false;
				detailButton.setText("取消订单");
			} else {
				// 超过五分钟后显示订单详情
				canCancel = true;
				detailButton.setText("订单详情");
			}
			break;
		// State 40 sets the details label and then replaces it with the record label, so the
		// record text is what shows.
		case 40:
			canCancel = true;
			detailButton.setText("订单详情");
			waitingLayout.setVisibility(View.VISIBLE);
			pendingLayout.setVisibility(View.GONE);
			finishedLayout.setVisibility(View.GONE);

			if (marker != null) {
				marker.setSnippet(getString(R.string.msg_pause_wait));
			}
			// This text overrides the details label set at the start of this case.
			detailButton.setText(getString(R.string.btn_record));
			break;
		// State 50 shows the finished panel with the bill and enables reviewing.
		case 50:
			canCancel = true;
			canReview = true;
			detailButton.setText("订单详情");
			if (marker != null) {
				marker.hideInfoWindow();
			}

			waitingLayout.setVisibility(View.GONE);
			pendingLayout.setVisibility(View.GONE);
			finishedLayout.setVisibility(View.VISIBLE);

			hideLayout.setVisibility(View.GONE);
			finishedStaffText
					.setText(transaction.getStaffName() != null ? transaction
							.getStaffName() : "");
			ratingSummaryText.setText("4.9" + " "
					+ transaction.getStaff_total_order_num() + "单");
			moneyText.setText(transaction.getMoney() + "");
			// An empty voucher string leaves the field blank; otherwise the voucher text gets a
			// fixed prefix.
			voucherText
					.setText(transaction.getVoucherInfo().equals("") ? ""
							: "优惠券-" + transaction.getVoucherInfo());
			finishedServiceText.setText(transaction.getServiceName());
			reviewHintText.setText("评价本次服务");
			break;
		// State 60 fills the same finished panel as 50 but marks the review as done, so tapping
		// the review row opens the read-only rating.
		case 60:
			Log.e("60", "60=60");
			canCancel = true;
			canReview = false;
			detailButton.setText(getString(R.string.btn_detail));

			if (marker != null) {
				marker.hideInfoWindow();
			}
			reviewHintText.setText("评价成功");

			waitingLayout.setVisibility(View.GONE);
			pendingLayout.setVisibility(View.GONE);
			finishedLayout.setVisibility(View.VISIBLE);

			hideLayout.setVisibility(View.GONE);
			finishedStaffText
					.setText(transaction.getStaffName() != null ? transaction
							.getStaffName() : "");
			ratingSummaryText.setText("4.9" + " "
					+ transaction.getStaff_total_order_num() + "单");
			moneyText.setText(transaction.getMoney() + "");
			voucherText
					.setText(transaction.getVoucherInfo().equals("") ? ""
							: "优惠券-" + transaction.getVoucherInfo());
			finishedServiceText.setText(transaction.getServiceName());

			/* 不为空且开启状态吧 */
			if ((isVisible()) && pollThread != null && pollThread.isAlive()) {
				polling = false;
				try {
					pollThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			break;

		}
	}

	/**
	 * Does nothing when there is no session user; the reply's account is stored in redPacketId by
	 * onResult.
	 */
	private void requestRedPacket() {
		UserAccount account = SessionManager.getInstance().getUser();
		if (account != null) {
			GetRedPacketAction action = new GetRedPacketAction(account, ""
					+ transactionId);
			action.setListener(this);
			HttpRequester.getInstance().send(action);
		}
	}

	/**
	 * Confirmation goes through CancelConfirmListener, created with this fragment; the popup is
	 * centred on the root layout.
	 */
	private void showCancelDialog() {
		cancelDialog = new MessagePopupWindow(getActivity(),
				new CancelConfirmListener(this), "取消订单",
				"您确定要取消订单吗?订单取消后，不可恢复。", null, null);
		cancelDialog.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
	}

	/**
	 * Builds a centred dialog 60 dp narrower than the screen, with two share buttons whose clicks
	 * reach onClick.
	 */
	private void showRedPacketDialog() {
		redPacketDialog = new Dialog(getActivity(), R.style.Theme_dialog);
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		redPacketView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_share_redpacket, null);
		redPacketOpenButton = (ImageView) redPacketView.findViewById(R.id.shareWechatRedPacket);
		redPacketCloseButton = (ImageView) redPacketView.findViewById(R.id.shareMomentsRedPacket);

		redPacketOpenButton.setOnClickListener(this);
		redPacketCloseButton.setOnClickListener(this);
		redPacketDialog.setContentView(redPacketView);
		redPacketWindow = redPacketDialog.getWindow();
		redPacketWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = redPacketWindow.getAttributes();
		// For example, on a screen 1080 px wide where dip2px turns 60 dp into 180 px, the dialog
		// is 900 px wide.
		lp.width = width - DensityUtils.dip2px(getActivity(), 60);
		redPacketWindow.setAttributes(lp);
		redPacketDialog.show();

	}

	/**
	 * Read-only view of an existing rating: it reuses the shared close-button, rating-bar and
	 * red-packet fields, turns off clicking on the stars and cannot be dismissed by touching
	 * outside.
	 */
	private void showRatingDialog() {
		ratingDialog = new Dialog(getActivity(), R.style.Theme_dialog);
		int width = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		ratingView = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_show_ratting, null);
		reviewCloseButton = (ImageView) ratingView.findViewById(R.id.close_btn);
		ratingBar = (RatingBarView) ratingView.findViewById(R.id.reviewRatingBar);
		redPacketLayout = (LinearLayout) ratingView
				.findViewById(R.id.redPacketLayout);

		reviewCloseButton.setOnClickListener(this);
		redPacketLayout.setOnClickListener(this);
		// The star index is the stored rating minus one, the same offset onResult uses after a
		// fresh review.
		ratingBar.setStar(transaction.getApprise() - 1);
		ratingBar.setmClickable(false);
		ratingDialog.setContentView(ratingView);
		ratingWindow = ratingDialog.getWindow();
		ratingWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = ratingWindow.getAttributes();
		lp.width = width;
		ratingWindow.setAttributes(lp);
		ratingDialog.setCanceledOnTouchOutside(false);
		ratingDialog.show();

	}

	/**
	 * Sends the typed text, the current rating and the order id under the session user; the reply
	 * is handled in onResult.
	 */
	private void submitReview() {
		reviewContent = reviewEdit.getText().toString();
		// 获取当前登录的用户
		UserAccount account = SessionManager.getInstance().getUser();
		ReviewTransactionHttpAction action = new ReviewTransactionHttpAction(account, rating, reviewContent, transaction.getId());
		action.setListener(this);
		// 设置拼接评论的内容
		reviewTags = selectedTagsFirst + selectedTagsSecond + selectedTagsThird
				+ selectedTagsFourth;
		// Tags are joined in group order. For example, groups 0, 1 and 3 selected as A, B and D
		// give "A;B;D", because the fourth slot carries no separator.
		action.showMessage(reviewTags);
		HttpRequester.getInstance().send(action);
	}

	/**
	 * Star-change callback: stores the rating, reveals the input parts of the review dialog and
	 * swaps in the tag set for that rating. It uses reviewView and tagGrid, so it assumes
	 * showReviewDialog has already run.
	 */
	@Override
	// 评分星数改变的监听事件
	public void a(Object sender, int rating) {
		this.rating = rating;
		tagGrid.setVisibility(View.VISIBLE);

		reviewEdit.setVisibility(View.VISIBLE);

		submitButton.setVisibility(View.VISIBLE);
		// LayoutSizeListener2 receives this fragment and is added on every star change while
		// firstLayout stays true.
		if (firstLayout) {
			reviewView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener2(this));
		}

		// 设置列表的数据
		updateTagList(rating);
	}

	/**
	 * Handles every request this fragment sends; replies that arrive after the fragment is
	 * detached are only logged, so no view is touched.
	 */
	@Override
	public void onResult(Object result, AbsHttpAction action) {

		if (!isAdded()) {
			Log.e("activity", "activity 已关闭");
		} else if (action instanceof GetTransactionInfoHttpAction) {
			// The fresh transaction replaces the one from the arguments, and all later state
			// checks use it.
			transaction = ((TransactionResult) result).transaction;
			refreshState();
		} else if (action instanceof ReviewTransactionHttpAction) {

			ToastUtil.show("评价成功!", getActivity());
			canReview = false;

			// Shrinks the review view to the stored size and swaps the input parts for the done
			// icon and text, then locks the stars at the submitted rating.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					reviewWidth, reviewHeight);
			reviewView.setLayoutParams(lp);

			tagGrid.setVisibility(View.GONE);
			reviewEdit.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);

			reviewDoneIcon.setVisibility(View.VISIBLE);
			reviewDoneText.setVisibility(View.VISIBLE);
			ratingBar.setStar(rating - 1);
			ratingBar.setmClickable(false);

		} else if (action instanceof CancelTransactionHttpAction) {

			ToastUtil.show("订单取消成功!", getActivity());
		} else if (action instanceof GetRedPacketAction) {
			// Kept for later use; nothing on screen changes.
			redPacketId = ((GetRedPacketResult) result).getAccount();
		}
	}

	@Override
	public void onError(Object sender, Throwable e) {
	}

	/**
	 * Each tag group keeps at most one value; a later selection in the same group replaces the
	 * earlier one and unchecking clears it. Groups 0 to 2 end with a semicolon and group 3 does
	 * not; groups outside 0 to 3 are ignored.
	 */
	@Override
	public void onCheckChanged(String value, boolean isSelected, int group) {
		if (group == 0) {
			if (isSelected == true) {
				selectedTagsFirst = value + ";";
			} else {
				selectedTagsFirst = "";
			}
		} else if (group == 1) {
			if (isSelected == true) {
				selectedTagsSecond = value + ";";
			} else {
				selectedTagsSecond = "";

			}
		} else if (group == 2) {
			if (isSelected == true) {
				selectedTagsThird = value + ";";
			} else {
				selectedTagsThird = "";
			}
		} else if (group == 3) {
			if (isSelected == true) {
				selectedTagsFourth = value;
			} else {
				selectedTagsFourth = "";
			}
		}

	}

	/**
	 * Dispatches every click in this screen and its dialogs by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButtonFragment:
			getActivity().finish();
			break;
		case R.id.phoneStaffButton:
			callPhone(transaction.getStaffTele());
			break;
		case R.id.detailButton:
			// With canCancel true the target depends on state: below 40, such as 30, opens the new
			// detail screen; 40 to 49 opens the record screen with type 0; 50 and above opens it
			// with type 1. With canCancel false it opens the cancel dialog.
			if (canCancel) {
				if (transaction != null) {
					if (transaction.getState().getState() < 40) {
						// 跳转到新的详情页面
						Intent intent1 = new Intent(getActivity(), NewTransactionDetailActivity.class);
						intent1.putExtra("transactionid", transaction.getId());
						startActivity(intent1);

					} else if (transaction.getState().getState() < 50) {
						// 跳转到做单过程
						Intent intent1 = new Intent(getActivity(),
								RecordActivity.class);
						intent1.putExtra("record_type", 0);
						intent1.putExtra("tid", transaction.getId());
						startActivity(intent1);
					} else {
						// 为做完的订单，跳转到结束页面
						Intent intent1 = new Intent(getActivity(),
								RecordActivity.class);
						intent1.putExtra("record_type", 1);
						intent1.putExtra("tid", transaction.getId());
						startActivity(intent1);
					}

				} else {
					Toast.makeText(getActivity(), R.string.msg_offline,
							Toast.LENGTH_SHORT).show();
				}

			} else {
				showCancelDialog();
			}
			break;
		case R.id.expandButton:
			// Both branches play an animation on the remark panel; only the first sets it visible,
			// and the icon is switched to match the new toggle value.
			if (expanded) {
				remarkLayout.setVisibility(View.VISIBLE);
				remarkLayout.startAnimation(hideAnimation);
				expanded = false;
				expandButton.setImageResource(R.drawable.icon_expand_more_gray);
			} else {
				remarkLayout.startAnimation(showAnimation);
				expanded = true;
				expandButton.setImageResource(R.drawable.icon_expand_less_gray);
			}
			break;
		case R.id.locateButton:

			// Both coordinates must be above zero, so an order with no coordinate, or one with a
			// zero or negative value, shows the offline toast instead of moving the map.
			if (latitude > 0 && longitude > 0) {
				mapController.mapHelper.setLatLng(latitude, longitude);
			} else {
				Toast.makeText(getActivity(), R.string.msg_offline,
						Toast.LENGTH_SHORT).show();
			}
			break;
		// The review and rating dialogs share the same close id; the review dialog is checked
		// first, and each is set to null after dismissal so a later tap reaches the other one.
		case R.id.close_btn:
			if (reviewDialog != null) {
				reviewDialog.dismiss();
				reviewDialog = null;
			} else if (ratingDialog != null) {
				ratingDialog.dismiss();
				ratingDialog = null;
			}
			break;
		case R.id.submitButton:
			submitReview();
			break;
		// Both hotline texts dial the same fixed number.
		case R.id.hotlineText:
		case R.id.serviceHotlineText:
			callPhone("4001234567");
			break;
		case R.id.callStaffButton:
			callPhone(transaction.getStaffTele());
			break;
		case R.id.detailButton2:
			Intent intent = new Intent(getActivity(), NewTransactionDetailActivity.class);
			intent.putExtra("transactionid", transactionId);
			startActivity(intent);
			break;
		// Chooses the editable or read-only dialog from canReview, which refreshState and a
		// successful review update.
		case R.id.reviewLayout:
			if (canReview) {
				showReviewDialog(canReview);
			} else {
				showRatingDialog();
			}
			break;
		case R.id.redPacketLayout:
			showRedPacketDialog();
			break;
		// Requests a red packet and starts sharing in the same tap, without waiting for the
		// red-packet reply; only this share button dismisses the dialog.
		case R.id.shareWechatRedPacket:
			requestRedPacket();
			ShareHelper.shareVoucherToWechat(new ShareResultListener(this),
					transactionId);
			if (redPacketDialog != null) {
				redPacketDialog.dismiss();
			}
			break;
		case R.id.shareMomentsRedPacket:
			requestRedPacket();
			ShareHelper.shareVoucherToMoments(new ShareActionListener(this),
					transactionId);
			break;
		default:
			break;
		}
	}

	/**
	 * Views must be bound before initData, because showTransaction writes into them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 首先找到view
		View mainView = inflater
				.inflate(R.layout.activity_trans, container, false);
		bindViews(mainView);
		// 初始化view的数据
		initData();
		return mainView;
	}

	/**
	 * Clearing the flag here is the only shown stop for the polling thread when leaving from a
	 * state other than 0 or 60.
	 */
	@Override
	public void onDestroy() {
		polling = false;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
