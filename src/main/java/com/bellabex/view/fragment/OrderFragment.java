/*
 * Shows and edits the current order, which is held in the AppHolder singleton kept in orderState.
 * onCreateView fetches orderState, inflates the layout, binds the widgets and listeners in
 * initViews, and then fills them from orderState in initData. The wash type value 0, 1 or 2
 * decides which sections are visible and which price method is used. Type 2 also fetches a list of
 * wash types over HTTP; onResult stores that list and the picker shows it. Clicks either open
 * child activities with request codes 101 to 105 or submit the order through orderState.
 */
package com.bellabex.view.fragment;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.app.AppHolder;
import com.bellabex.util.DateUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.httpaction.GetWashTypeListAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.server.data.GetWashTypeResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.AddNoteActivity;
import com.bellabex.view.ChooseAddressActivity;
import com.bellabex.view.ChooseAppointmentTimeActivity;
import com.bellabex.view.ChooseCarActivity;
import com.bellabex.view.ChooseVoucherActivity;
import com.bellabex.view.TrackView;

import java.util.Date;
import java.util.List;

public class OrderFragment extends Fragment implements View.OnClickListener, ResultCallback, TrackView {

	private ImageView closeIcon;
	private RelativeLayout headerLayout;

	private ImageView addressIcon;
	private TextView addressText;
	private RelativeLayout addressLayout;

	private ImageView carIcon;
	private TextView carText;
	private RelativeLayout carLayout;

	private ImageView noteIcon;
	private TextView noteText;
	private RelativeLayout noteLayout;

	private LinearLayout quickWashLayout;
	private LinearLayout preciseWashLayout;
	private ImageButton clearNoteButton;
	private TextView priceDetailText;
	private RadioButton primaryRadio;
	private RadioButton secondaryRadio;
	private RadioGroup optionGroup;
	private LinearLayout voucherLayout;
	private TextView timeText;
	private LinearLayout timeLayout;
	TextView priceText;
	private Button voucherButton;
	private Button confirmButton;
	private LinearLayout footerLayout;
	private LinearLayout remarkLayout;
	private LinearLayout discountLayout;
	private TextView discountAmountText;
	private TextView discountText;
	private ImageButton clearButton;
	private TextView washTypeText;
	private ImageButton removeButton;
	Button washTypeButton;
	/**
	 * Stays null until the wash-type request returns, so until then the wash-type button does
	 * nothing.
	 */
	private List washTypes;
	/**
	 * Shared order state that this fragment reads from and passes user actions to.
	 */
	AppHolder orderState;
	/**
	 * A value of -1 means no service has been picked. For wash type 2 the appointment-time screen
	 * will not open until this is set.
	 */
	public int selectedWashType = -1;
	public int selectedVoucherId = -1;
	String selectedText;

	private void initData() {
		// Runs first because it sets section visibility and, for type 2, starts the wash-type
		// request.
		setWashType(orderState.getWashType());
		setAddress(orderState.getAddress());
		// The car is looked up by the id stored in the user's behavior. If it is not found, the
		// car text is left as the layout defines it.
		CarInfoWrapper carWrapper = new CarManager(SessionManager.getInstance().getUser()).findById(SessionManager.getInstance().getUser()
				.getBehavior().getCarId());
		if (carWrapper != null) {
			showHint(carWrapper.describe());
		}
		setSelectedOption(orderState.isPrimaryOption());
		setAppointmentTime(orderState.getAppointmentDate(), orderState.getAppointmentOffset());
		setWashTypeButton(orderState.getDefaultWashType(), "");
		// Types 0 and 1 get the full price summary. Type 2 gets updateDiscountPrice with an
		// original amount of 0, so the price shows as a zero amount and not as the
		// to-be-calculated text. Any other type leaves the price untouched.
		if (orderState.getWashType() == 0
				|| orderState.getWashType() == 1) {
			updatePriceSummary(orderState.getVoucherDiscount(), orderState.getDiscountAmount(),
					orderState.getTotalPrice(), orderState.getDiscountRatio());
		} else if (orderState.getWashType() == 2) {
			updateDiscountPrice(0, orderState.getVoucherDiscount(), orderState.getDiscountAmount(),
					orderState.getDiscountRatio());
		}
	}

	private void initViews(View view) {
		closeIcon = (ImageView) view.findViewById(R.id.img_main_back_icon);
		clearButton = (ImageButton) view.findViewById(R.id.imgbtn_main_clear);
		washTypeText = (TextView) view.findViewById(R.id.txt_main_type);
		removeButton = (ImageButton) view.findViewById(R.id.imgbtn_main_remove);
		headerLayout = (RelativeLayout) view.findViewById(R.id.main_header);

		addressIcon = (ImageView) view.findViewById(R.id.img_main_address_icon);
		addressText = (TextView) view.findViewById(R.id.txt_main_address);
		addressLayout = (RelativeLayout) view.findViewById(R.id.main_address);

		carIcon = (ImageView) view.findViewById(R.id.img_main_car_icon);
		carText = (TextView) view.findViewById(R.id.txt_main_car);
		carLayout = (RelativeLayout) view.findViewById(R.id.main_car);

		noteIcon = (ImageView) view.findViewById(R.id.img_main_note_icon);
		noteText = (TextView) view.findViewById(R.id.txt_main_note);
		noteLayout = (RelativeLayout) view.findViewById(R.id.main_note);

		quickWashLayout = (LinearLayout) view.findViewById(R.id.quick_wash);
		preciseWashLayout = (LinearLayout) view.findViewById(R.id.precise_wash);
		clearNoteButton = (ImageButton) view.findViewById(R.id.imgbtn_main_clear_note);

		priceDetailText = (TextView) view.findViewById(R.id.txt_main_price_detail);
		primaryRadio = (RadioButton) view.findViewById(R.id.rdb_main_beside);
		secondaryRadio = (RadioButton) view.findViewById(R.id.rdb_main_outside);
		optionGroup = (RadioGroup) view.findViewById(R.id.main_options);

		voucherLayout = (LinearLayout) view.findViewById(R.id.main_time_voucher);
		timeText = (TextView) view.findViewById(R.id.txt_main_time);
		timeLayout = (LinearLayout) view.findViewById(R.id.main_date);
		priceText = (TextView) view.findViewById(R.id.txt_main_price);
		voucherButton = (Button) view.findViewById(R.id.btn_main_voucher);
		confirmButton = (Button) view.findViewById(R.id.btn_main_confirm);
		footerLayout = (LinearLayout) view.findViewById(R.id.main_informations);
		remarkLayout = (LinearLayout) view.findViewById(R.id.main_note_form);

		discountLayout = (LinearLayout) view.findViewById(R.id.main_submit_bar);
		discountAmountText = (TextView) view.findViewById(R.id.txt_main_submit_discount);
		discountText = (TextView) view.findViewById(R.id.txt_main_submit_dis);
		washTypeButton = (Button) view.findViewById(R.id.btn_main_submit_wash_type);

		// The header shows only the back icon, with the clear and remove buttons hidden.
		closeIcon.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.GONE);
		removeButton.setVisibility(View.GONE);

		// A single listener instance is shared by both layouts.
		ConsumeTouchListener touchListener = new ConsumeTouchListener(this);
		preciseWashLayout.setOnTouchListener(touchListener);
		footerLayout.setOnTouchListener(touchListener);

		closeIcon.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		noteLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		voucherButton.setOnClickListener(this);
		clearNoteButton.setOnClickListener(this);
		voucherButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		washTypeButton.setOnClickListener(this);
		// Installed before initData runs, so the radio check made in setSelectedOption can already
		// notify it.
		optionGroup.setOnCheckedChangeListener(new OptionCheckedListener(this));
	}

	private void showWashTypePicker(List washTypes) {
		// The same list is passed to WashTypePickerListener and to the picker.
		com.bigkoo.pickerview.a_2 pvOptions = new com.bigkoo.pickerview.b_2(getActivity(), new WashTypePickerListener(this, washTypes))
				.a(getActivity().getResources().getColor(R.color.main_body))
				.b(getActivity().getResources().getColor(R.color.dark_light_gray)).c(25).a();
		pvOptions.a(washTypes);
		pvOptions.e();
	}

	private void requestWashTypes() {
		// Asynchronous; the list arrives later in onResult, with this fragment as the listener.
		GetWashTypeListAction action = new GetWashTypeListAction("2");
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	@Override
	public void updatePriceSummary(float voucherAmount, float discountAmount, float totalAmount, float discountRatio) {
		// Detail and discount widgets are hidden on every call, so values from an earlier call do
		// not linger when the new amounts do not qualify.
		priceDetailText.setVisibility(View.INVISIBLE);
		discountText.setVisibility(View.GONE);
		discountLayout.setVisibility(View.GONE);
		// A total of -1 marks a price that is not known yet.
		if (totalAmount == -1) {
			priceText.setText(getString(R.string.to_be_calculated));
		} else {
			// A voucher amount of 5 shows as the money sign followed by 5.0, in parentheses.
			if (voucherAmount > 0) {
				priceDetailText.setVisibility(View.VISIBLE);
				priceDetailText.setText("(" + getString(R.string.money_sign) + voucherAmount
						+ ")");
			}
			// Only a ratio strictly between 0 and 1 counts as a discount. A ratio of 0.8 is
			// formatted as 8.0 into the card_discount text.
			if (discountRatio > 0 && discountRatio < 1) {
				discountText.setVisibility(View.VISIBLE);
				discountLayout.setVisibility(View.VISIBLE);
				discountText.setText(String.format(getString(R.string.card_discount), 10f * discountRatio));
				discountAmountText.setText(getString(R.string.money_sign) + discountAmount);
			}
			// The price text is written only for types 0 and 1, so for any other type it keeps its
			// previous value.
			if (orderState.getWashType() == 0) {
				priceText.setText(getString(R.string.money_sign) + String.valueOf(totalAmount));
			} else if (orderState.getWashType() == 1) {
				priceText.setText(getString(R.string.money_sign) + String.valueOf(totalAmount));
			}
		}
	}

	@Override
	public void updateDiscountPrice(float originAmount, float voucherAmount, float discountAmount, float discountRatio) {
		priceDetailText.setVisibility(View.INVISIBLE);
		discountText.setVisibility(View.GONE);
		discountLayout.setVisibility(View.GONE);

		// Same rules as updatePriceSummary, except that the price is written for every wash type
		// and comes from originAmount.
		if (originAmount == -1) {
			priceText.setText(getString(R.string.to_be_calculated));
		} else {
			if (voucherAmount > 0) {
				priceDetailText.setVisibility(View.VISIBLE);
				priceDetailText.setText("(" + getString(R.string.money_sign) + voucherAmount
						+ ")");
			}
			if (discountRatio > 0 && discountRatio < 1) {
				discountText.setVisibility(View.VISIBLE);
				discountLayout.setVisibility(View.VISIBLE);
				discountText.setText(String.format(getString(R.string.card_discount), 10f * discountRatio)
						);
				discountAmountText.setText(getString(R.string.money_sign) + discountAmount);
			}
			priceText.setText(getString(R.string.money_sign) + String.valueOf(originAmount));
		}
	}

	public void setWashType(int type) {
		// Types 0 and 1 hide the wash-type button and differ only in whether the voucher section
		// shows. Type 2 requests the service list and shows the button. Any other value changes
		// nothing.
		switch (type) {
		case 0:
			washTypeText.setText("快洗");
			voucherLayout.setVisibility(View.VISIBLE);
			timeLayout.setVisibility(View.VISIBLE);
			washTypeButton.setVisibility(View.GONE);
			break;
		case 1:
			washTypeText.setText("精洗");
			washTypeButton.setVisibility(View.GONE);
			voucherLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			requestWashTypes();
			washTypeText.setText("美车");
			voucherLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			washTypeButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void setWashTypeButton(int type, String surplus) {
		// Type 2 leaves the button as it is. Any value outside 0 to 3, such as -1, resets it to
		// the choose-voucher text and colour.
		switch (type) {
		case 0:
			voucherButton.setText(getString(R.string.main_collar));
			voucherButton.setTextColor(getResources().getColor(R.color.btn_font_color_cyan));
			break;
		case 1:
			voucherButton.setText(getString(R.string.main_coupon));
			voucherButton.setTextColor(getResources().getColor(R.color.btn_font_color_blue));
			break;
		case 2:
			break;
		case 3:
			voucherButton.setText(getString(R.string.main_ordinary));
			voucherButton.setTextColor(getResources().getColor(R.color.btn_font_color_red));
			break;
		default:
			voucherButton.setText(getString(R.string.choose_voucher));
			voucherButton.setTextColor(getResources().getColor(R.color.font_color_cyan));
			break;
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// Only wash-type list results are handled, and each one replaces the stored list.
		if (action instanceof GetWashTypeListAction) {
			GetWashTypeResult r = (GetWashTypeResult) result;
			washTypes = r.washTypes;
		}
	}

	@Override
	public void onError(Object error, Throwable t) {
	}

	@Override
	public void setAddress(String address) {
		// An empty or null address shows the choose-position prompt.
		if (!TextUtils.isEmpty(address)) {
			addressText.setText(address);
		} else {
			addressText.setText(getString(R.string.choose_position));
		}
	}

	@Override
	public void setAppointmentTime(Date date, int offset) {
		// The text shows the formatted start date, then the time offset hours later. For example,
		// offset 2 adds 2*60*60*1000 = 7,200,000 ms, so a 09:00 start shows an end time of 11:00.
		if (date != null) {
			timeText.setText(DateUtils.formatDate(date) + " - "
					+ DateUtils.formatTime(new Date(date.getTime() + offset * 60 * 60 * 1000))
					);
		} else if (orderState.isAppointmentEnabled()) {
			// With no date, the immediate-service text appears only when appointments are enabled;
			// otherwise the field is blank.
			timeText.setText(R.string.choose__immediate);
		} else {
			timeText.setText("");
		}
	}

	public void setSelectedOption(boolean primaryOption) {
		// If the check changes the selected button, RadioGroup calls the OptionCheckedListener
		// installed in initViews.
		if (primaryOption) {
			optionGroup.check(R.id.rdb_main_beside);
		} else {
			optionGroup.check(R.id.rdb_main_outside);
		}
	}

	@Override
	public void showHint(String hint) {
		// Empty or null text clears the car label.
		if (!TextUtils.isEmpty(hint)) {
			carText.setText(hint);
		} else {
			carText.setText("");
		}
	}

	@Override
	public void showError(String error) {
		// A non-empty message turns the note icon red and shows the message. Empty or null
		// restores the gray icon and clears the text.
		if (!TextUtils.isEmpty(error)) {
			noteIcon.setImageResource(R.drawable.ic_note_red);
			noteText.setText(error);
		} else {
			noteIcon.setImageResource(R.drawable.ic_note_gray);
			noteText.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns the host to its main state and clears the car index.
		case R.id.img_main_back_icon:
			orderState.mapActivityView.resetToMain();
			orderState.setCarIndex(-1);
			break;
		// Address, car and note screens are started through the map activity's helper with codes
		// 101 to 103. The time and voucher screens use the host activity's startActivityForResult
		// with codes 104 and 105, so those results reach the activity and not this fragment.
		case R.id.main_address:
			Intent intent1 = new Intent(getActivity(), ChooseAddressActivity.class);
			orderState.mapActivityView.startActivityForResult2(intent1, 101);
			break;
		case R.id.main_car:
			Intent intent2 = new Intent(getActivity(), ChooseCarActivity.class);
			orderState.mapActivityView.startActivityForResult2(intent2, 102);
			break;
		case R.id.main_note:
			Intent intent3 = new Intent(getActivity(), AddNoteActivity.class);
			intent3.putExtra("note_content", orderState.getNoteContent());
			orderState.mapActivityView.startActivityForResult2(intent3, 103);
			break;
		case R.id.imgbtn_main_clear_note:
			orderState.clearNote();
			break;
		// The coordinate is read from the current address in orderState before the wash type is
		// checked.
		case R.id.main_date:
			Intent intent = new Intent(getActivity(), ChooseAppointmentTimeActivity.class);
			intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_COORDINATE, orderState.getCurrentAddress()
					.getCoordinate());

			// Types 0 and 1 take their ids from orderState. Type 2 uses this fragment's selected
			// ids and shows a toast when none is chosen. Other types open nothing.
			if (orderState.getWashType() == 0
					|| orderState.getWashType() == 1) {
				intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_TYPE, orderState.getWashTypeId());
				intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_CHILD_TYPE, orderState.getVoucherId());
				getActivity().startActivityForResult(intent, 104);
			} else if (orderState.getWashType() == 2) {
				if (selectedWashType == -1) {
					ToastUtil.show("请选择服务项目", getActivity());
				} else {
					intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_TYPE, selectedWashType);
					intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_CHILD_TYPE, selectedVoucherId);
					getActivity().startActivityForResult(intent, 104);
				}
			}
			break;
		case R.id.btn_main_voucher:
			Intent intent4 = new Intent(getActivity(), ChooseVoucherActivity.class);
			// Types 0 and 1 open the voucher screen with ids from orderState. Any other type first
			// requires a service item id in orderState and then sends this fragment's selected
			// ids.
			if (orderState.getWashType() == 0
					|| orderState.getWashType() == 1) {
				intent4.putExtra("wash_type", orderState.getWashTypeId());
				intent4.putExtra("voucher_id", orderState.getVoucherId());
				getActivity().startActivityForResult(intent4, 105);
			} else {
				if (orderState.getServiceItemId() == -1) {
					ToastUtil.show("请选择服务项目", getActivity());
				} else {
					intent4.putExtra("wash_type", selectedWashType);
					intent4.putExtra("voucher_id", selectedVoucherId);
					getActivity().startActivityForResult(intent4, 105);
				}
			}
			break;
		// Only type 2 needs a service item before submitting; every other type submits straight
		// away.
		case R.id.btn_main_confirm:
			if (orderState.getWashType() == 2) {
				if (orderState.getServiceItemId() == -1) {
					ToastUtil.show("请选择服务项目", getActivity());
				} else {
					orderState.submitOrder();
				}
			} else {
				orderState.submitOrder();
			}
			break;
		// Ignored until the wash-type list has arrived.
		case R.id.btn_main_submit_wash_type:
			if (washTypes != null) {
				showWashTypePicker(washTypes);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// orderState must be set before initData, which reads it throughout.
		orderState = AppHolder.getInstance();
		View view = inflater.inflate(R.layout.layout_main, container, false);
		initViews(view);
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
