/*
 * Shows the signed-in user's name, gender, car list and address list, and switches between a
 * browse mode and an edit mode. onCreate binds the views, attaches one shared click listener and a
 * gender callback, then loadUserData reads the session user, builds the car and address managers
 * with their adapters, and starts a user-info request. setMode changes the name field, edit
 * widgets, button text and both adapters together. refreshData reapplies the current mode and
 * reloads both lists; it runs on every onResume and after an UpdateUserHttpAction succeeds, and it
 * relies on the adapters that loadUserData creates during onCreate.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.util.ToastUtils;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.car.httpaction.UpdateUserHttpAction;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.personalcenter.PersonalCenterUserAddressAdapter;
import com.bellabex.car.personalcenter.PersonalCenterUserCarAdapter;
import com.bellabex.custom.slipbutton.SlipButton;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpActionListener;
import com.bellabex.http.HttpClient;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements HttpActionListener {

	

	@Override
	public void onBackPressed() {
		// In edit mode the back key only returns to browse mode; the activity closes only from
		// browse mode.
		if (mode == 2) {
			setMode(1);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 返回按钮
	 */
	Button backButton;
	/**
	 * 保存,编辑
	 */
	Button editButton;
	private TextView nameText;
	EditText nameEdit;
	ImageView avatarImage;
	ImageView arrowImage;
	private ListView carList;
	private ListView addressList;
	SlipButton genderSwitch;
	private TextView genderText;
	ViewGroup avatarLayout;
	private ViewGroup editLayout;
	Button addButton;

	private PersonalCenterUserCarAdapter carAdapter;
	private CarManager carModel;

	private PersonalCenterUserAddressAdapter addressAdapter;
	private UserAddressManager addressModel;
	UserAccount user;

	/**
	 * 当前模式： 1-浏览； 2-编辑
	 */
	int mode = 1;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.p_activity_personal_center);
		this.bindViews();
		this.bindListeners();
		this.loadUserData();
	}

	/**
	 * Any value other than 1 is treated as edit mode; both adapters must already exist, so this
	 * cannot run before loadUserData.
	 */
	void setMode(int i) {
		mode = i;
		if (mode == 1) {
			// Clearing the input type and disabling the field keeps the name from being typed into
			// while browsing.
			nameEdit.setRawInputType(InputType.TYPE_NULL);
			nameEdit.setEnabled(false);

			arrowImage.setVisibility(View.GONE);
			avatarImage.setVisibility(View.GONE);
			editLayout.setVisibility(View.GONE);
			genderText.setVisibility(View.VISIBLE);

			editButton.setText(R.string.p_personal_edit);
			addressAdapter.setEditMode(false);
			carAdapter.setEditMode(false);
			// The adapters' edit flag only takes effect once the lists redraw, hence the notify
			// calls after setEditMode.
			addressAdapter.notifyDataSetChanged();
			carAdapter.notifyDataSetChanged();
		} else {
			nameEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
			nameEdit.setEnabled(true);

			arrowImage.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			genderText.setVisibility(View.GONE);

			editButton.setText(R.string.p_personal_save);
			addressAdapter.setEditMode(true);
			carAdapter.setEditMode(true);
			addressAdapter.notifyDataSetChanged();
			carAdapter.notifyDataSetChanged();
		}
	}

	private void bindViews() {
		backButton = (Button) findViewById(R.id.back_button);
		// The layout's close button is reused as the edit/save toggle, whose label setMode swaps.
		editButton = (Button) findViewById(R.id.close_button);

		TextView titleText = (TextView) this.findViewById(R.id.title_text);
		titleText.setText(R.string.p_personal_title);
		editButton.setText(R.string.p_personal_edit);

		nameText = (TextView) this.findViewById(R.id.name_text);

		nameEdit = (EditText) this.findViewById(R.id.name_edit);
		carList = (ListView) this.findViewById(R.id.car_list);
		addressList = (ListView) this.findViewById(R.id.address_list);

		avatarImage = (ImageView) this.findViewById(R.id.avatar_image);
		arrowImage = (ImageView) this.findViewById(R.id.arrow_image);
		genderSwitch = (SlipButton) this.findViewById(R.id.gender_switch);
		editLayout = (ViewGroup) this.findViewById(R.id.edit_layout);

		genderText = (TextView) this.findViewById(R.id.gender_text);
		avatarLayout = (ViewGroup) this.findViewById(R.id.avatar_layout);
		nameEdit = (EditText) this.findViewById(R.id.name_edit);
		addButton = (Button) this.findViewById(R.id.add_button);
		// Sets the browse state by hand because setMode would fail here, as the adapters are not
		// created yet.
		nameEdit.setRawInputType(InputType.TYPE_NULL);
		nameEdit.setEnabled(false);
	}

	private void bindListeners() {
		// One listener instance, holding this activity, serves every clickable view.
		PersonalCenterClickListener listener = new PersonalCenterClickListener(this);
		backButton.setOnClickListener(listener);
		editButton.setOnClickListener(listener);
		avatarImage.setOnClickListener(listener);
		arrowImage.setOnClickListener(listener);
		avatarLayout.setOnClickListener(listener);
		addButton.setOnClickListener(listener);
		genderSwitch.setOnChangedCallBack(new PersonalCenterGenderCallBack(this));
	}

	private void refreshData() {
		// Reapplies the current mode so the reloaded rows draw with the right edit flag.
		this.setMode(mode);
		carAdapter.loadData();
		addressAdapter.loadData();
		carAdapter.notifyDataSetChanged();
		addressAdapter.notifyDataSetChanged();
		// Only the gender text is refreshed here; the gender switch keeps the state set in
		// loadUserData or changed by the user.
		genderText.setText(user.getGender());
	}

	private void loadUserData() {
		// The user reference is kept in a field because refreshData reads its gender again on each
		// resume.
		user = SessionManager.getInstance().getUser();
		this.nameText.setText(user.getShowUsername());
		this.nameEdit.setText(user.getEntity().getName());
		this.genderText.setText(user.getGender());
		
		// 加载车辆列表
		carModel = new CarManager(user);
		carAdapter = new PersonalCenterUserCarAdapter(carModel, this);
		carList.setAdapter(carAdapter);
		
		// 加载地址列表
		addressModel = new UserAddressManager(user);
		addressAdapter = new PersonalCenterUserAddressAdapter(addressModel, this);
		addressList.setAdapter(addressAdapter);
		
		// 设置用户性别
		if ("女".equals(user.getGender())) {
			genderSwitch.setChecked(true);
		} else {
			genderSwitch.setChecked(false);
		}
		
		// 获取用户信息
		GetUserInfoHttpAction action = new GetUserInfoHttpAction(SessionManager.getInstance().getUser());
		// doOnSuccess reacts only to UpdateUserHttpAction, so a successful response to this
		// request changes nothing here.
		HttpClient.getInstance().execute(action);
	}

	@Override
	public void doOnFailure(Object customValue, Throwable throwable) {
		// A failure only hides the progress indicator, so the screen stays in whatever mode it was
		// in.
		this.hideProgress();
	}

	@Override
	public void doOnSuccess(Object customValue, AbsHttpAction httpAction) {
		if (httpAction instanceof UpdateUserHttpAction) {
			// Setting the mode first makes refreshData switch the screen back to browse mode after
			// a save.
			mode = 1;
			this.refreshData();
			this.hideProgress();
			ToastUtils.show(R.string.p_personal_save_successful, this);
		}
	}

	@Override
	protected void onResume() {
		// The lists and mode are refreshed before the framework's resume work, including on the
		// first resume after onCreate.
		this.refreshData();
		super.onResume();
	}
}
