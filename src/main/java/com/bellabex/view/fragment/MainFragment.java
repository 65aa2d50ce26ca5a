/*
 * Drives the order-entry screen: service and voucher lookups, time selection, a popup list of wash
 * services, and the final submit, all against one shared order holder. onCreateView binds the
 * views, initialises state and requests the wash-type list. Each network call registers this
 * fragment as its listener, and onResult tells the replies apart by action type and fills the
 * fields the popup and time picker read. Most taps and list picks write into the AppHolder
 * instance (orderState) and then update price, promo and time labels. resetOrder clears that state
 * whenever the popup closes.
 */
package com.bellabex.view.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b_2;
import com.bellabex.app.AppHolder;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.R;
import com.bellabex.car.historys.OrderHistoryActivity;
import com.bellabex.car.httpaction.GetAppointmentListHttpAction;
import com.bellabex.car.httpaction.GetExpectTimeAction;
import com.bellabex.car.httpaction.GetWashTypeListAction;
import com.bellabex.car.httpaction.NewGetVocherListAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.DayOption;
import com.bellabex.car.model.NewVoucher;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.WashItem;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.choosetime.AppointmentSlot;
import com.bellabex.car.server.data.AppointmentTimeData;
import com.bellabex.car.server.data.ExpectTimeData;
import com.bellabex.car.server.data.GetWashTypeResult;
import com.bellabex.car.server.data.NewGetVoucherListResult;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetIsOpenAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.GetIsOpenResult;
import com.bellabex.car.shopmall.views.MallMainActivity;
import com.bellabex.custom.view.AnimationUtil;
import com.bellabex.custom.view.SlideSelectView;
import com.bellabex.custom.view.PositionSelectListener;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.ActionView;
import com.bellabex.view.AddNoteActivity;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.ChooseAddressActivity;
import com.bellabex.view.ChooseCarActivity;
import com.bellabex.view.ChooseVoucherActivity;
import com.bellabex.view.LoginActivity;
import com.bellabex.view.NewMainActivity;
import com.bellabex.view.SimpleWebViewActivity;
import com.bellabex.view.TrackView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves as its own click, list-item, slider, HTTP-result and view callback, so every listener set
 * in bindViews and every request's setListener points back to this single object.
 */
public class MainFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PositionSelectListener, ResultCallback,
		ActionView, TrackView {
	BaseActivity activity;
	/**
	 * Shared order state taken from AppHolder.getInstance() in initData; onClick, the popup and
	 * submit all read and write it, so initData must run before any of them.
	 */
	AppHolder orderState;
	private ImageView topBannerImage;
	private ImageButton menuButton;
	private ImageButton shopButton;
	private RelativeLayout topBar;
	private TextView titleText;
	private FrameLayout popupContainer;
	private ImageView closePopupButton;
	private RadioButton instantRadio, reserveRadio;
	TextView timeText;
	private RelativeLayout voucherRow;
	private RelativeLayout noteRow;
	private TextView priceText;
	private TextView promoText;
	private Button orderButton;
	private ListView popupList;
	private TextView errorText;
	private TextView discountText;

	private SlideSelectView washSlider;

	private ImageView carIcon, addressIcon;
	private TextView carName, carHint, addressText;
	private RelativeLayout carRow, addressRow;
	private RelativeLayout washOneRow, washTwoRow, washThreeRow;
	private TextView washOneTitle, washOneDesc, washTwoTitle, washTwoDesc,
			washThreeTitle, washThreeDesc;
	private CarInfoWrapper selectedCar;

	// 历史订单、我要洗车、我要回家
	private TextView orderHistoryText, washIntroText, homeIntroText;

	private FrameLayout popupOverlay;
	private LinearLayout popupPanel;
	private ImageView foldButton, locateButton, mallIcon;

	private PopuAdapter popupAdapter;

	/**
	 * Stays null until the first wash-type reply arrives; openPopup uses null to mean "not loaded
	 * yet" and starts the load instead of showing the popup.
	 */
	List washTypes;// 服务项
	/**
	 * -1 means no service picked; onItemClick sets both ids from the tapped WashItem, and
	 * resetOrder puts both back to -1.
	 */
	private int selectedWashType = -1;
	private int selectedVoucherId = -1;

	// 时间选择器相关
	private List timeLabels;
	private a_2 timePicker;
	/**
	 * A TreeMap, so days are iterated in sorted key order; that order decides which inner list of
	 * timeOptions lines up with which entry of dayOptions.
	 */
	Map timeSlotMap = new TreeMap();
	/**
	 * dayOptions and timeOptions are parallel lists for the picker: timeOptions holds one list of
	 * labels per day, added in the same order as the days.
	 */
	List dayOptions = new ArrayList();
	List timeOptions = new ArrayList();
	List dayKeys = new ArrayList();
	private LinearLayout slideContainer;
	private LinearLayout bottomPanel;
	// 优惠券相关
	private List vouchers; // 优惠券对象
	Date selectedDate;

	/**
	 * Stays -1 (unknown) until the GetIsOpenAction reply; resetOrder changes the mall icon only
	 * once it is 0 or 1.
	 */
	private int shopOpenState = -1;// 商店开关状态（0：关闭，1：开启）
	/**
	 * True while the popup is hidden; a late "shop open" reply shows the mall icon only in that
	 * state, so the icon never appears over an open popup.
	 */
	private boolean popupClosed = true;
	/**
	 * Row last tapped in the popup list, or -1 after the list is unfolded; folding uses it to
	 * decide whether to move that row to the top.
	 */
	private int selectedIndex = -1;

	// 优惠券获取
	private void requestVouchers(int washType, int vocherId) {
		// With no logged-in user no voucher request is sent, so the default voucher in orderState
		// stays as it was.
		UserAccount account = SessionManager.getInstance().getUser();
		if (account != null) {
			NewGetVocherListAction action = new NewGetVocherListAction(account, washType, vocherId);
			action.setListener(this);
			HttpRequester.getInstance().send(action);
		}
	}

	// 控件初始化
	private void bindViews(View view) {
		// Must run before initData and refreshCar, which write straight into these views.
		topBannerImage = (ImageView) view.findViewById(R.id.topBannerImage);
		menuButton = (ImageButton) view.findViewById(R.id.menuButton);
		menuButton.setImageResource(R.drawable.icon_home);
		titleText = (TextView) view.findViewById(R.id.titleText);
		shopButton = (ImageButton) view.findViewById(R.id.shopButton);
		topBar = (RelativeLayout) view.findViewById(R.id.topBar);

		// 车辆选择行
		carIcon = (ImageView) view.findViewById(R.id.carIcon);
		carName = (TextView) view.findViewById(R.id.carText);
		carHint = (TextView) view.findViewById(R.id.carHint);
		carRow = (RelativeLayout) view.findViewById(R.id.carRow);

		// 地址选择行
		addressIcon = (ImageView) view.findViewById(R.id.addressIcon);
		addressText = (TextView) view.findViewById(R.id.addressText);
		addressRow = (RelativeLayout) view.findViewById(R.id.addressRow);

		// 服务项
		washOneTitle = (TextView) view.findViewById(R.id.washOneTitle);
		washOneDesc = (TextView) view.findViewById(R.id.washOneDesc);
		washOneRow = (RelativeLayout) view.findViewById(R.id.washOneRow);

		washTwoTitle = (TextView) view.findViewById(R.id.washTwoTitle);
		washTwoDesc = (TextView) view.findViewById(R.id.washTwoDesc);
		washTwoRow = (RelativeLayout) view.findViewById(R.id.washTwoRow);

		washThreeTitle = (TextView) view.findViewById(R.id.washThreeTitle);
		washThreeDesc = (TextView) view.findViewById(R.id.washThreeDesc);
		washThreeRow = (RelativeLayout) view.findViewById(R.id.washThreeRow);

		slideContainer = (LinearLayout) view
				.findViewById(R.id.slideSelectContainer);
		locateButton = (ImageView) view.findViewById(R.id.locateView);
		mallIcon = (ImageView) view.findViewById(R.id.mallIcon);

		// 服务项滑动条
		washSlider = (SlideSelectView) view.findViewById(R.id.washSlider);

		// 根据屏幕宽度设置滑动条间距
		WindowManager wm = this.getActivity().getWindowManager();
		// The slider's line margin is one sixth of the display width, e.g. 180 px on a 1080 px
		// wide screen.
		int width = wm.getDefaultDisplay().getWidth();
		washSlider.setLineMargin(width / 6);

		// 历史订单
		orderHistoryText = (TextView) view
				.findViewById(R.id.orderHistoryTextView);
		// 我要洗车
		washIntroText = (TextView) view.findViewById(R.id.washIntroTextView);
		// 我要回家
		homeIntroText = (TextView) view.findViewById(R.id.homeIntroTextView);

		bottomPanel = (LinearLayout) view.findViewById(R.id.bottomPanel);

		// 展开部分
		popupOverlay = (FrameLayout) view.findViewById(R.id.popupOverlay);
		foldButton = (ImageView) view.findViewById(R.id.widgetFloding);
		popupContainer = (FrameLayout) view.findViewById(R.id.popupContainer);
		closePopupButton = (ImageView) view.findViewById(R.id.closeos);
		instantRadio = (RadioButton) view.findViewById(R.id.currenttime);
		reserveRadio = (RadioButton) view.findViewById(R.id.reservetime);
		timeText = (TextView) view.findViewById(R.id.Time);
		voucherRow = (RelativeLayout) view.findViewById(R.id.voucher);
		noteRow = (RelativeLayout) view.findViewById(R.id.orderNote);
		priceText = (TextView) view.findViewById(R.id.coupons);
		promoText = (TextView) view.findViewById(R.id.discount_promotion);
		orderButton = (Button) view.findViewById(R.id.deminder);
		popupList = (ListView) view.findViewById(R.id.popuList);
		errorText = (TextView) view.findViewById(R.id.nature);
		discountText = (TextView) view.findViewById(R.id.voucher_key);

		// 设置回调事件监听
		closePopupButton.setOnClickListener(this);
		instantRadio.setOnClickListener(this);
		reserveRadio.setOnClickListener(this);
		timeText.setOnClickListener(this);
		voucherRow.setOnClickListener(this);
		noteRow.setOnClickListener(this);
		priceText.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		
		// Instant service is the default mode; resetOrder sets it again each time the popup
		// closes.
		instantRadio.setChecked(true);

		popupPanel = (LinearLayout) view.findViewById(R.id.popupPanel);

		topBannerImage.setVisibility(View.GONE);
		menuButton.setVisibility(View.VISIBLE);
		shopButton.setVisibility(View.VISIBLE);

		// A single listener instance is shared by the slide container and the bottom panel.
		ConsumeTouchListener listener = new ConsumeTouchListener(this);
		slideContainer.setOnTouchListener(listener);
		bottomPanel.setOnTouchListener(listener);
		menuButton.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		addressRow.setOnClickListener(this);
		washOneRow.setOnClickListener(this);
		washTwoRow.setOnClickListener(this);
		washThreeRow.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		mallIcon.setOnClickListener(this);
		washSlider.setOnSelectListener(this);
		homeIntroText.setOnClickListener(this);
		washIntroText.setOnClickListener(this);
		orderHistoryText.setOnClickListener(this);
		carRow.setOnClickListener(this);
		foldButton.setOnClickListener(this);
		
	}

	// 加载时间数据
	private void addTimeLabels(List paramList, int paramInt) {
		// Builds the labels for one day and appends them as one new list to timeOptions, so the
		// n-th call fills the n-th day; an empty slot list still adds an empty list.
		int i;
		this.timeLabels = new ArrayList();
		i = 0;
		while (true) {
			if (i >= paramList.size()) {
				timeOptions.add(timeLabels);
				return;
			} else {
				AppointmentSlot slot = (AppointmentSlot) paramList.get(i);
				// Status 0 marks a full slot; it keeps its place in the list and only gets a
				// "fully booked" suffix, so label positions still match the slots.
				if (slot.getStatus() == 0) {
					timeLabels.add(slot.formatRange(paramInt) + "(预约已满)");
				} else {
					timeLabels.add(slot.formatRange(paramInt));
				}
			}
			i++;
		}
	}

	// 将选中的服务项与第一条调换位置
	private void moveWashTypeToFront(int position) {
		// Swaps the row at position with row 0. For [A,B,C,D] and position 2: add(0,C) gives
		// [C,A,B,C,D], remove(1) gives [C,B,C,D], remove(2) gives [C,B,D], and add(2,A) gives
		// [C,B,A,D].
		WashItem temp_first = (WashItem) washTypes.get(0);
		WashItem temp_target = (WashItem) washTypes.get(position);

		washTypes.add(0, temp_target);
		washTypes.remove(1);
		washTypes.remove(position);
		washTypes.add(position, temp_first);
	}
	// 数据初始化
	private void initData() {

		// Has to run before anything that reads orderState or activity, including refreshMenuIcon
		// and the slider selection below.
		this.orderState = AppHolder.getInstance();
		this.activity = ((BaseActivity) getActivity());
		titleText.setText(R.string.title_sumbit_order);
		if (SessionManager.getInstance().getUser() != null
				&& SessionManager.getInstance().getUser().isHasReadAdvertisement())
			shopButton.setImageResource(R.drawable.nav_shop);
		else
			shopButton.setImageResource(R.drawable.nav_shop);

		refreshMenuIcon();
		onInit();
		showText(orderState.getAddress2());
		// Restores the slider to the index stored in orderState; onPositionSelected writes that
		// index back on each move.
		washSlider.select(orderState.getServiceIndex());
		hideServiceRows();
	}

	/**
	 * 用户登录，展示车辆信息
	 */
	private void refreshCar() {
		// The car shown is the one whose id is stored in the user's behavior record; any exception
		// during the lookup is printed and the row is left as it was.
		if (SessionManager.getInstance().getUser() != null) {
			try {
				CarInfoWrapper car = new CarManager(
						SessionManager.getInstance().getUser())
						.findById(SessionManager.getInstance().getUser()
								.getBehavior().getCarId());
				// When no car matches the id, the row keeps whatever it showed before.
				if (car != null) {
					selectedCar = car;
					carName.setText(car.describe());
					carIcon.setImageResource(R.drawable.car);
					// A car with an empty description still gets the "add car" hint.
					if (carName.getText().toString().equals("")) {
						carName.setHint("添加车辆");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			carIcon.setImageResource(R.drawable.car_no_add_car);
			carName.setText("");
			carName.setHint("添加车辆");
		}
	}

	// 还原状态
	private void resetOrder() {
		// Returns the popup and orderState to the no-selection state. It runs for both the close
		// button and onCloseRequested.
		popupOverlay.setClickable(false);// 暂时禁用遮罩点击
		orderState.setLoading(true);
		popupContainer.setVisibility(View.GONE);
		popupContainer.setAnimation(AnimationUtil.hideAnimation());
		// 清空服务项缓存
		selectedWashType = -1;
		selectedVoucherId = -1;
		orderState.setWashType(-1);
		orderState.setVoucherId(-1);

		instantRadio.setChecked(true);
		timeText.setText("");
		popupOverlay.setBackgroundColor(0); // 清除遮罩背景色
		locateButton.setVisibility(View.VISIBLE);
		popupClosed = true;

		// While shopOpenState is still -1 the mall icon keeps its current visibility.
		if (shopOpenState == 1) {
			mallIcon.setVisibility(View.VISIBLE);

		} else if (shopOpenState == 0) {
			mallIcon.setVisibility(View.GONE);
		}
		// Time slot and expected time are cleared together, so no earlier instant or booked time
		// stays on the order.
		orderState.setTimeSlot(null, 0);
		orderState.setExpectTime("");
		priceText.setText(getString(R.string.yen_prefix) + 0.0);
		promoText.setText("");
	}

	/**
	 ******************************************************** 服务项加载 ********************************************************
	 */
	private void loadWashTypes() {
		// Sends the wash-type list request; the reply replaces washTypes in onResult.
		GetWashTypeListAction action = new GetWashTypeListAction("1");
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	/**
	 ******************************************************** 预约时间加载 ********************************************************
	 */
	private void loadAppointments() {
		// Uses location, base type and child type from orderState, so a service must be chosen
		// first; the onClick paths check that base type is not -1 before calling.
		GetAppointmentListHttpAction action = new GetAppointmentListHttpAction(
				this.orderState.getLocation().getCoordinate(),
				this.orderState.getBaseType(), this.orderState.getChildType());
		action.setListener(this);
		HttpRequester.getInstance().send(action);
		// The time label stays unclickable until onResult or onError makes it clickable again.
		timeText.setText("时间加载中......");
		timeText.setClickable(false);

	}

	/**
	 ******************************************************** 预计服务时间加载 ********************************************************
	 */
	private void loadExpectTime() {
		// Asks for the expected service time for instant mode, using the same location and type
		// inputs as the appointment request.
		GetExpectTimeAction action = new GetExpectTimeAction(
				this.orderState.getLocation().getCoordinate(),
				this.orderState.getBaseType(), this.orderState.getChildType());
		action.setListener(this);
		HttpRequester.getInstance().send(action);
		timeText.setText("时间加载中......");
		timeText.setClickable(false);

	}

	// 时间选择
	private void showTimePicker() {
		// A new picker is built on every call, with a TimePickCallback that holds this fragment;
		// it is then given the day and per-day time lists built in onResult.
		timePicker = new b_2(getActivity(), new TimePickCallback(
				this)).a(
				getActivity().getResources().getColor(R.color.timepickerview_submit))
				.b(
						getActivity().getResources().getColor(
								R.color.timepickerview_button_bg)).c(16)
				.b(true).a(false)
				.d(getResources().getColor(R.color.timepickerview_button_bg))
				.a();
		timePicker.a(dayOptions, timeOptions);
		timePicker.e();
	}

	// 重新调整高度
	private void resizePopupList() {
		// Sizes the popup list by hand: when the adapter reports folded, the height is the sum of
		// measured row heights plus the dividers between rows, e.g. 3 rows of 60 px with 2 px
		// dividers give 184 px; otherwise it is a fixed 210 dp.
		ListAdapter listAdapter = popupList.getAdapter();
		if (listAdapter != null) {
			int height = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listViewItem = listAdapter.getView(i, null, popupList);
				listViewItem.measure(0, View.MeasureSpec.UNSPECIFIED);
				height += listViewItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = popupList.getLayoutParams();
			if (!popupAdapter.isFolded())
				params.height = DensityUtils.dpToPx(activity, 210);
			else
				params.height = height + (popupList.getDividerHeight())
						* (listAdapter.getCount() - 1);

			popupList.setLayoutParams(params);
		}
	}

	@Override
	public void updateDiscountPrice(float paramFloat1, float paramFloat2,
			float paramFloat3, float paramFloat4) {
	}

	@Override
	public void onInit() {

	}

	@Override
	public void updatePriceSummary(float original, float minimum, float price,
			float discount) {
		// Zero and negative prices both show as 0.0 after the currency prefix.
		if (price <= 0) {
			priceText.setText(getString(R.string.yen_prefix) + 0.0);
		} else {
			priceText.setText(getString(R.string.yen_prefix)
					+ String.valueOf(price));
		}
	}

	@Override
	public void onPositionSelected(int position) {
		// Stores the index before switching the slider image; indices outside 0 to 2 are stored
		// but leave the image unchanged.
		orderState.setServiceIndex(position);
		switch (position) {
		case 0:
			washSlider.setSlideObject(R.drawable.slide_order_line);
			break;
		case 1:
			washSlider.setSlideObject(R.drawable.slide_home_control_line);
			break;
		case 2:
			washSlider.setSlideObject(R.drawable.slide_mall_line);
			break;
		default:
			break;
		}
	}

	@Override
	public void setWashTypeButton(int flag, String discountPrice) {
		// 优惠券为空时，显示原价优惠文字变化
		if (discountPrice.equals("")) {
			discountText.setText(discountPrice);
			if (this.orderState.getBaseType() == 0
					&& this.orderState.getWashOption() == 0) {
				promoText.setText("购买套餐低至17.2元");
			} else if (this.orderState.getBaseType() == 0
					&& this.orderState.getWashOption() == 2) {
				promoText.setText("购买套餐低至23.2元");
			} else {
				promoText.setText("购买套餐更优惠");
			}
		} else {
			discountText.setText("-¥" + discountPrice);
			promoText.setText("优惠券已抵用" + discountPrice + "元");
		}
	}

	/**
	 ******************************************************** ResultCallback回调方法 ********************************************************
	 */
	@Override
	public void onResult(final Object response, AbsHttpAction action) {
		// 服务项回调
		if (action instanceof GetWashTypeListAction) {
			// Clears the old list before the reference is replaced by the list in the new result.
			if (washTypes != null && !washTypes.isEmpty())
				washTypes.clear();
			GetWashTypeResult result = (GetWashTypeResult) response;
			washTypes = (result.washTypes);
		}
		// 预约信息回调
		else if (action instanceof GetAppointmentListHttpAction) {
			// All three picker collections are emptied before rebuilding, so picker options never
			// mix old and new replies.
			timeOptions.clear();
			timeSlotMap.clear();
			dayOptions.clear();
			AppointmentTimeData data = (AppointmentTimeData) response;
			timeText.setClickable(true);
			timeText.setText("请选择时间");
			for (int i = 0; i < data.slots.size(); i++) {
				AppointmentSlot slot;

				slot = (AppointmentSlot) data.slots.get(i);
				String DATE = slot.getStartLabel();
				// Slots are grouped by their start label; each slot goes into its label's list in
				// reply order, and a new label starts a new list.
				if (timeSlotMap.containsKey(DATE)) {
					List dateList = (List) timeSlotMap.get(DATE);
					dateList.add(slot);
					continue;
				}
				List dateList = new ArrayList();
				dateList.add(slot);
				timeSlotMap.put(DATE, dateList);
			}
			// With no slots the picker is not shown and the label reports that no times are
			// available.
			if (timeSlotMap.size() <= 0) {
				timeText.setText("当前无预约时间");
			} else {
				// Walks the days in TreeMap order and adds one label list per day, formatted with
				// the reply's service time.
				for (Object o : timeSlotMap.keySet()) {
					addTimeLabels((List) timeSlotMap.get((String) o),
							data.serviceTime);
					dayKeys.add((String) o);
				}

				// 处理天数的显示
				if (timeSlotMap.size() == 1) {
					dayOptions.add(new DayOption(0, "明天", "tomorrow"));
				} else if (timeSlotMap.size() == 2) {
					dayOptions.add(new DayOption(0, "今天", "today"));

					dayOptions.add(new DayOption(1, "明天", "tomorrow"));
				}
				showTimePicker();
			}
		}
		// 预计服务时间
		else if (action instanceof GetExpectTimeAction) {
			ExpectTimeData exdata = (ExpectTimeData) response;
			// An empty expected time leaves the order's time fields untouched.
			if (exdata.getExpectTime().equals("")) {
				timeText.setText("当前无预约时间");
			} else {
				// Shows only the last five characters, so a value ending in 14:30 displays 14:30;
				// the full string is stored in orderState, and any booked slot is cleared.
				int time = exdata.getExpectTime().length();
				String hm = exdata.getExpectTime().substring(time - 5, time);
				timeText.setText("预计服务时间" + hm);
				orderState.setTimeSlot(null, 0);
				orderState.setExpectTime(exdata.getExpectTime());
			}
		}
		// 优惠券列表
		else if (action instanceof NewGetVocherListAction) {
			NewGetVoucherListResult result = (NewGetVoucherListResult) response;
			if (vouchers != null && !vouchers.isEmpty())
				vouchers.clear();
			vouchers = result.getVouchers();
			// 默认取第一张优惠券
			if (vouchers.size() > 0) {
				long voucherId = ((NewVoucher) vouchers.get(0)).getId();
				String voucherType = ((NewVoucher) vouchers.get(0)).getPrice()
						+ "优惠券";
				float voucherPrice = ((NewVoucher) vouchers.get(0)).getPrice();
				int voucherIndeed = ((NewVoucher) vouchers.get(0)).getType();
				orderState.setVoucher(voucherId, voucherType, voucherPrice, voucherIndeed);
			}
		}
		// 商铺开启状态
		else if (action instanceof GetIsOpenAction) {
			GetIsOpenResult result = (GetIsOpenResult) response;
			// A null result leaves shopOpenState and the icon unchanged; values other than 0 and 1
			// are stored but do not change the icon.
			if (result != null) {
				shopOpenState = result.getOpen();
				if (result.getOpen() == 1) {
					if (popupClosed) {
						mallIcon.setVisibility(View.VISIBLE);
					}
				} else if (result.getOpen() == 0) {
					mallIcon.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 ******************************************************** ResultCallback回调方法 ********************************************************
	 */
	@Override
	public void onError(final Object response, Throwable ex) {
		// Only a failure whose response is AppointmentTimeData is handled: the time label is
		// re-enabled and shows a load-failed message. Other failures leave the UI as it is.
		if (response instanceof AppointmentTimeData) {
			timeText.setClickable(true);
			timeText.setText("时间加载败！");
		}
	}

	@Override
	public void showText(String text) {
		// Null or empty text falls back to the search-address prompt.
		if (!TextUtils.isEmpty(text))
			addressText.setText(text);
		else
			addressText.setText(getString(R.string.msg_search_address));
	}

	@Override
	public void setAddress(String address) {
		showText(address);
	}

	@Override
	public void setAppointmentTime(Date selectedDate, int typeAdjust) {

	}

	@Override
	public void hideServiceRows() {
		// All three service rows are hidden on init and on each resume; their click handlers only
		// run once something makes them visible.
		washOneRow.setVisibility(View.GONE);
		washTwoRow.setVisibility(View.GONE);
		washThreeRow.setVisibility(View.GONE);
	}

	@Override
	public void showHint(String hint) {

	}

	@Override
	public void refreshMenuIcon() {
		UserAccount account = SessionManager.getInstance().getUser();
		if (account == null || account.getNoticeUnreadNum() <= 0) {
			menuButton.setImageResource(R.drawable.icon_home);
		} else {
			menuButton.setImageResource(R.drawable.icon_home);
		}
	}

	@Override
	public void showError(String error) {
		// String concatenation makes a null error display as the text "null" rather than throwing.
		errorText.setText("" + error);
	}

	@Override
	public void openPopup() {
		// Without loaded wash types the popup does not open: it shows a toast and reloads, and the
		// user has to tap again once the reply arrives.
		if (washTypes == null) {
			orderState.setLoading(true);
			ToastUtil.show("服务项目加载中,请稍后...", getActivity());
			loadWashTypes();
		} else {
			locateButton.setVisibility(View.GONE);
			mallIcon.setVisibility(View.GONE);
			popupClosed = false;
			orderState.setLoading(false);
			popupOverlay.setClickable(true);// 恢复遮罩点击
			popupContainer.setVisibility(View.VISIBLE);
			popupContainer.setAnimation(AnimationUtil.showAnimation());
			popupOverlay.setBackgroundColor(activity.getResources().getColor(R.color.background_green)); // 设置遮罩背景色
			// A fresh adapter is created on every open, so the fold state and marked row start
			// over each time.
			popupAdapter = new PopuAdapter(this, activity); // 弹出层数据集合
			popupList.setAdapter(popupAdapter);
			popupList.setOnItemClickListener(this);
			// The list is resized only when there is at least one service; an empty list keeps its
			// existing layout height.
			if (washTypes.size() > 0) {
				popupAdapter.notifyDataSetChanged();
				resizePopupList();
			}
			priceText.setText(getString(R.string.yen_prefix) + 0.0);
			promoText.setText("");
		}
	}

	@Override
	public void onCloseRequested() {
		resetOrder();
	}

	/**
	 ******************************************************** OnClickListener回调事件 ********************************************************
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The menu button opens or closes the drawer through the map view held by orderState.
		case R.id.menuButton: {
			orderState.mapActivityView.toggleDrawer();
			break;
		}
		case R.id.shopButton: {
			if (SessionManager.getInstance().getUser() != null)
				SessionManager.getInstance().getUser().setHasReadAdvertisement(true);
			shopButton.setImageResource(R.drawable.nav_shop);
			((NewMainActivity) getActivity()).showAdDialog();
			break;
		}
		case R.id.mallIcon: {
			Intent mallIntent = new Intent(getActivity(), MallMainActivity.class);
			startActivity(mallIntent);

			break;
		}
		case R.id.addressRow: { // 地址选择
			Intent addressIntent = new Intent(activity, ChooseAddressActivity.class);
			// Request codes 101 (address), 102 (car), 103 (note) and 105 (voucher) are sent
			// through activities, and 100 (login) through this fragment.
			orderState.mapActivityView.startActivityForResult2(addressIntent, 101);
			break;
		}

		case R.id.locateView: {
			orderState.locate();
			break;

		}
		case R.id.carRow: {// 车辆选择
			if (SessionManager.getInstance().getUser() != null) {
				try {
					Intent intent = new Intent(getActivity(), ChooseCarActivity.class);
					orderState.mapActivityView.startActivityForResult2(intent, 102);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// With no user logged in, tapping the car row opens login instead, with an extra
				// asking it not to start the main screen.
				Intent add_car_intent = new Intent(getActivity(), LoginActivity.class);
				add_car_intent.putExtra("should_start_main", false);
				startActivityForResult(add_car_intent, 100);
			}
			break;
		}
		case R.id.washOneRow: {
			orderState.setBaseType(0);
			break;
		}
		case R.id.washTwoRow: {

			orderState.setBaseType(1);
			break;
		}
		case R.id.washThreeRow: {

			orderState.setBaseType(2);
			break;
		}
		// 我的历史订单
		case R.id.orderHistoryTextView: {
			Intent orderIntent = new Intent(activity,OrderHistoryActivity.class);
			activity.startAfterLogin(orderIntent);
			break;
		}
		// 我要洗车
		case R.id.washIntroTextView: {
			Intent washWebIntent = new Intent(activity,
					SimpleWebViewActivity.class);
			washWebIntent.putExtra("title",
					getString(R.string.i_need_to_wash_car));
			washWebIntent.putExtra("url","http://www.carwash-service.example/introduce/intro_washcar.html");
			activity.startActivity(washWebIntent);
			break;
		}
		// 我要回家
		case R.id.homeIntroTextView: {
			Intent homeWebIntent = new Intent(activity,
					SimpleWebViewActivity.class);
			homeWebIntent.putExtra("title",
					getString(R.string.i_need_to_home));
			homeWebIntent.putExtra("url",
					"http://www.carwash-service.example/introduce/intro_home.html");
			activity.startActivity(homeWebIntent);
			break;
		}
		// 添加订单备注
		case R.id.orderNote: {
			Intent noteIntent = new Intent(getActivity(), AddNoteActivity.class);
			noteIntent.putExtra("note_content", orderState.getNoteContent());
			orderState.mapActivityView.startActivityForResult2(noteIntent,103);
			break;
		}

		// 选择优惠券
		case R.id.voucher: { 
			Intent voucherIntent = new Intent(getActivity(),ChooseVoucherActivity.class);
			// A base type of -1 means no service is chosen, so the voucher screen is not opened;
			// otherwise it gets the current wash type and voucher ids.
			if(orderState.getBaseType()==-1){
				ToastUtil.show("请选择服务项目", getActivity());
			}else{
				voucherIntent.putExtra("wash_type", selectedWashType);
				voucherIntent.putExtra("voucher_id", selectedVoucherId);
				getActivity().startActivityForResult(voucherIntent,105);
			}
			break;
		}
		case R.id.currenttime: {
			timeText.setText("时间预计中...");
			timeText.setClickable(true);
			// Instant mode asks for an expected time only once a service is chosen; otherwise the
			// label asks the user to pick one.
			if(orderState.getBaseType()==-1){
				timeText.setText("请选择服务项目");
			}else{
				loadExpectTime();
			}
			break;
		}
		case R.id.reservetime: {
			timeText.setClickable(true);
			if(orderState.getBaseType()==-1){
				timeText.setText("请选择服务项目");
			}else{
				timeText.setText("请选择服务时间");
			}
			break;
		}
		case R.id.Time: {
			// Tapping the time label gives only a toast in instant mode; in reserve mode with a
			// service chosen it loads the appointments, whose reply opens the picker.
			if (instantRadio.isChecked()){
				ToastUtil.show("立即洗车无法选择时间", activity);
			} else if (reserveRadio.isChecked()) {
				if(orderState.getBaseType()==-1){
					ToastUtil.show("请选择服务项目", getActivity());
				}else{
					loadAppointments();
				}
			}
			break;
		}
		case R.id.deminder: {

			// The checked radio button is copied into orderState just before submitting, so the
			// submit always uses the current mode.
			if (instantRadio.isChecked()) {
				orderState.setInstantMode(true);
			} else if (reserveRadio.isChecked()) {
				orderState.setInstantMode(false);
			}
			orderState.submitOrder();

			break;
		}

		case R.id.widgetFloding: {
			// Unfolding raises the panel and clears selectedIndex. Folding lowers it and, for a
			// row past index 1, moves that row to the top and marks row 0 as selected. Elevation
			// is only set on API 20 and above.
			if (popupAdapter.isFolded()) {
				popupAdapter.setFolded(false);
				foldButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.fold_close_widget));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
					popupPanel.setElevation(10f);
				}
				selectedIndex = -1;
			} else {
				popupAdapter.setFolded(true);
				foldButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.fold_open_widget));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
					popupPanel.setElevation(0f);
				}
				if (selectedIndex > 1) {
					moveWashTypeToFront(selectedIndex);
					popupAdapter.setInt(0);
				}
			}
			popupAdapter.notifyDataSetChanged();
			resizePopupList();

			break;
		}
		case R.id.closeos: {
			resetOrder();
			break;
		}
		}
	}

	/**
	 ******************************************************** Fragment方法 ********************************************************
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Order matters: views are bound first, initData then reads orderState into them, then the
		// car is shown and wash types are requested.
		View layoutView = inflater.inflate(R.layout.widget_action, container, false);
		bindViews(layoutView);
		initData();
		refreshCar();
		loadWashTypes();
		return layoutView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			// Saves the index and clears the order's selection before parsing; if an id or the
			// price is not a number, the toast shows and any steps done so far stay applied.
			selectedIndex = position;
			orderState.clearSelection();
			selectedWashType = Integer.parseInt(((WashItem) washTypes.get(position)).getWashTypeId());
			selectedVoucherId = Integer.parseInt(((WashItem) washTypes.get(position)).getVoucherId());
			priceText.setText("¥" + ((WashItem) washTypes.get(position)).getPrice());
			discountText.setText("");
			errorText.setText("");
			promoText.setText("");
			
			orderState.setWashType(selectedWashType);
			orderState.setVoucherId(selectedVoucherId);
			// Instant mode fetches an expected time at once; reserve mode only prompts, because
			// slots load when the time label is tapped.
			if (instantRadio.isChecked()) {
				loadExpectTime();
			} else if (reserveRadio.isChecked()) {
				timeText.setText("请选择服务时间");
			}
			requestVouchers(selectedWashType, selectedVoucherId);	// 请求优惠券	

			// Price is stored as a float parsed from the item's price string, which the label
			// above shows unparsed.
			orderState.setPrice(Float.parseFloat(((WashItem) washTypes.get(position)).getPrice()));
			popupAdapter.setInt(position);
			popupAdapter.notifyDataSetChanged();
			// 清空时间状态
			orderState.setTimeSlot(null, 0);
			orderState.setExpectTime("");
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ToastUtil.show("金额获取异常！", getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume refreshes the menu icon and car row, hides the service rows and re-asks
		// whether the shop is open; any exception is printed and skips the remaining steps.
		try {
			refreshMenuIcon();
			refreshCar();
			hideServiceRows();
			GetIsOpenAction action = new GetIsOpenAction();
			action.setListener(this);
			HttpRequester.getInstance().send(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
