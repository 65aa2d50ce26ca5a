/*
 * Shows the signed-in user's profile with lists of their cars and addresses, and switches between
 * a read-only view mode and an edit mode. onCreate finds the views and wires the listeners.
 * loadUserInfo then reads the session user, fills the name and gender fields, builds the car and
 * address adapters and sends a user-info request. onResume calls refresh, which reapplies the
 * current mode and reloads both adapters from their managers. The mode field is shared state that
 * setMode, doOnSuccess and onBackPressed read or write, and it decides the adapters' edit flag.
 */
package com.bellabex.car.unuse;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.BaseActivity;
import com.bellabex.car.R;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.model.CarManager;
import com.bellabex.custom.slipbutton.SlipButton;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;
import com.bellabex.util.ToastUtil;

public class PersonalCenterActivity extends BaseActivity implements HttpCallback {
	Button exitButton;
	Button editButton;
	private TextView userNameText;
	EditText nameEdit;
	ViewGroup headerLayout;
	ImageView addCarIcon;
	ImageView addAddressIcon;

	private ListView carListView;
	private PersonalCenterUserCarAdapter carAdapter;

	private CarManager userCarModel;

	private ListView addressListView;
	SlipButton genderSwitch;
	private ViewGroup editLayout;

	private TextView genderText;
	Button addButton;

	private PersonalCenterUserAddressAdapter addressAdapter;
	private UserAddressManager addressModel;
	// 1 = view mode, 2 = edit mode
	int mode = 1;
	/**
	 * Session user set in loadUserInfo; refresh reads its gender, so it must be set before the
	 * first onResume.
	 */
	UserAccount userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		initViews();
		bindListeners();
		loadUserInfo();
	}

	private void initViews() {
		this.exitButton = (Button) this.findViewById(R.id.exit_button);
		this.editButton = (Button) this.findViewById(R.id.edit_button);
		TextView title = (TextView) this.findViewById(R.id.loginTitle);
		title.setText(R.string.profile_title);
		editButton.setText(R.string.edit_item_text);

		userNameText = (TextView) this.findViewById(R.id.user_name_text);
		nameEdit = (EditText) this.findViewById(R.id.name);

		carListView = (ListView) this.findViewById(R.id.car_list);
		addressListView = (ListView) this.findViewById(R.id.address_list);

		addCarIcon = (ImageView) this.findViewById(R.id.add_car_icon);
		addAddressIcon = (ImageView) this.findViewById(R.id.add_address_icon);

		genderSwitch = (SlipButton) this.findViewById(R.id.gender_switch);

		editLayout = (ViewGroup) this.findViewById(R.id.edit_layout);
		genderText = (TextView) this.findViewById(R.id.gender_text);
		headerLayout = (ViewGroup) this.findViewById(R.id.header_layout);
		nameEdit = (EditText) this.findViewById(R.id.name);
		addButton = (Button) this.findViewById(R.id.add_item_button);
		// Raw input type 0 (InputType.TYPE_NULL) together with disabling keeps the name read-only
		// at start, matching view mode.
		nameEdit.setRawInputType(0);
		nameEdit.setEnabled(false);

	}

	/**
	 * Any value other than 1 is treated as edit mode. It calls both adapters, so it must not run
	 * before loadUserInfo has created them; each branch also redraws the lists so the delete icons
	 * show or hide.
	 */
	private void setMode(int mode) {
		this.mode = mode;
		if (mode == 1) {
			nameEdit.setRawInputType(0);
			nameEdit.setEnabled(false);
			addAddressIcon.setVisibility(View.GONE);
			addCarIcon.setVisibility(View.GONE);
			editLayout.setVisibility(View.GONE);
			genderText.setVisibility(View.VISIBLE);
			editButton.setText(R.string.edit_item_text);
			addressAdapter.setEditMode(false);
			carAdapter.setEditMode(false);
			addressAdapter.notifyDataSetChanged();
			carAdapter.notifyDataSetChanged();

		} else {
			nameEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
			nameEdit.setEnabled(true);
			addAddressIcon.setVisibility(View.VISIBLE);
			addCarIcon.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			genderText.setVisibility(View.GONE);
			editButton.setText(R.string.save_item_text);
			addressAdapter.setEditMode(true);
			carAdapter.setEditMode(true);
			addressAdapter.notifyDataSetChanged();
			carAdapter.notifyDataSetChanged();
		}
	}

	private void bindListeners() {
		ActivityClickListener listener = new ActivityClickListener(this);
		exitButton.setOnClickListener(listener);
		editButton.setOnClickListener(listener);
		addCarIcon.setOnClickListener(listener);
		addAddressIcon.setOnClickListener(listener);
		headerLayout.setOnClickListener(listener);
		addButton.setOnClickListener(listener);

		genderSwitch.setOnChangedCallBack(new GenderSwitchListener(this));

	}

	@Override
	protected void onResume() {
		// Because onCreate has already created the adapters, refresh can run on every resume,
		// including the first, reloading both lists each time the activity comes back to the
		// foreground.
		refresh();
		super.onResume();
	}

	private void refresh() {
		setMode(mode);
		carAdapter.loadData();
		addressAdapter.loadData();

		// loadData swaps in a new list reference, so both lists must be told to redraw afterwards.
		carAdapter.notifyDataSetChanged();
		addressAdapter.notifyDataSetChanged();

		// Only the label is refreshed here; the gender switch is set once, in loadUserInfo.
		genderText.setText(userInfo.getGender());

	}

	private void loadUserInfo() {
		userInfo = SessionManager.getInstance().getUser();
		userNameText.setText(userInfo.getShowUsername());
		nameEdit.setText(userInfo.getEntity().getName());
		genderText.setText(userInfo.getGender());

		this.userCarModel = new CarManager(userInfo);
		this.carAdapter = new PersonalCenterUserCarAdapter(userCarModel, this);
		this.carListView.setAdapter(carAdapter);

		this.addressModel = new UserAddressManager(userInfo);
		this.addressAdapter = new PersonalCenterUserAddressAdapter(
				addressModel, this);
		this.addressListView.setAdapter(addressAdapter);

		// Only the exact literal shown turns the switch on; any other gender value, including
		// null, leaves it off.
		if ("女".equals(userInfo.getGender())) {
			genderSwitch.setChecked(true);

		} else {
			genderSwitch.setChecked(false);
		}
		GetUserInfoHttpAction action = new GetUserInfoHttpAction(
				SessionManager.getInstance().getUser());
		HttpRequestManager.getInstance().sendRequest(action);

	}

	@Override
	public void doOnSuccess(Object obj, AbsHttpAction action) {
		if (action instanceof UpdateUserHttpAction) {
			mode = 1;
			refresh();
			dismissProgress();
			ToastUtil.show(R.string.save_success, this);
		}
	}

	@Override
	public void doOnFailure(Object obj, Throwable e) {
		dismissProgress();

	}

	@Override
	public void onBackPressed() {
		// In edit mode, back drops to view mode without sending an update; only in view mode does
		// back leave the screen.
		if (mode == 2) {
			setMode(1);
		} else {
			super.onBackPressed();
		}
	}
}
