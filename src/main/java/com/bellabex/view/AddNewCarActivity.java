/*
 * Collects a new car's model, plate area, plate number and colour into a UserCarEntity and sends
 * it with CreateCarHttpAction. initViews must run before initData, because setPlateArea writes to
 * plateAreaText, and initData must run before any click, because every handler reads or writes
 * newCar. The model comes back from CarModelActivity under request code 1. Plate area and colour
 * are chosen in popup pickers that share pickerContainer, with maskView shown while one is open.
 * Saving checks the model, then the plate number, then the colour, and only the first failure
 * produces a toast.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.util.ToastUtil;
import com.bellabex.car.custom.popup.ColorPopup;
import com.bellabex.car.custom.popup.PlateProvincePopup;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.car.httpaction.CreateCarHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

public class AddNewCarActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	private LinearLayout modelRow;

	private TextView modelText;

	private View maskView;

	private RelativeLayout plateAreaRow;

	private TextView plateAreaText;

	private EditText plateNumEdit;

	private LinearLayout colorRow;

	private TextView colorText;

	private Button saveButton;

	private LinearLayout pickerContainer;

	private PlateProvincePopup plateAreaPicker;

	private ColorPopup colorPicker;

	private ImageView backImage;

	private TextView titleText;

	/**
	 * Filled step by step by the setters, onActivityResult and the save handler; it is the object
	 * passed to carRepository.
	 */
	private UserCarEntity newCar;

	/**
	 * Wraps the signed-in user's car DAO together with newCar, and is handed whole to
	 * CreateCarHttpAction on save.
	 */
	private CarInfoWrapper carRepository;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_new_car);
		initViews();
		bindListeners();
		initData();

	}

	private void initData() {
		showTitle();
		newCar = new UserCarEntity();
		// Requires a signed-in user: getUser() is dereferenced directly, so a null session throws
		// here during onCreate.
		carRepository = new CarInfoWrapper(SessionManager.getInstance().getUser().getDaoSession().getUserCarEntityDao(), newCar);
		// Gives the plate area a default so the row is never blank; the picker can replace it
		// later through setPlateArea.
		setPlateArea("闽");
	}

	private void bindListeners() {
		backImage.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		modelRow.setOnClickListener(this);
		plateAreaRow.setOnClickListener(this);
		colorRow.setOnClickListener(this);
	}

	private void initViews() {
		pickerContainer = (LinearLayout) this.findViewById(R.id.window_picker_container);
		backImage = (ImageView) this.findViewById(R.id.activity_header_left_image);
		titleText = (TextView) this.findViewById(R.id.activity_header_title_text_view);
		modelRow = (LinearLayout) this.findViewById(R.id.add_new_car_model_row);
		plateAreaRow = (RelativeLayout) this.findViewById(R.id.add_new_car_plate_area_row);
		plateNumEdit = (EditText) this.findViewById(R.id.add_new_car_plate_num_input);
		colorRow = (LinearLayout) this.findViewById(R.id.add_new_car_color_row);
		saveButton = (Button) this.findViewById(R.id.add_new_car_save_button);

		modelText = (TextView) this.findViewById(R.id.add_new_car_model_text);
		plateAreaText = (TextView) this.findViewById(R.id.add_new_car_plate_area_text);
		colorText = (TextView) this.findViewById(R.id.add_new_car_color_text);

		maskView = (View) this.findViewById(R.id.pop_disable_mask);

		plateAreaPicker = new PlateProvincePopup(this, pickerContainer);
		colorPicker = new ColorPopup(this, pickerContainer);

		plateNumEdit.clearFocus();
	}

	private void showTitle() {
		titleText.setText(getString(R.string.label_activity_add_car));
	}

	/**
	 * Enter animation 0 means no animation for the screen underneath, while this screen leaves
	 * with curtain_down.
	 */
	private void exitWithAnimation() {
		finish();
		overridePendingTransition(0, R.anim.curtain_down);
	}

	@Override
	public void onResult(final Object data, final AbsHttpAction action) {
		// The loading indicator from showLoading is hidden only for this action type before
		// closing.
		if (action instanceof CreateCarHttpAction) {
			hideLoading();
			finish();
		}
	}

	@Override
	public void onError(final Object data, final Throwable error) {
		hideLoading();
		// A failed request keeps the screen open with the entered values; a toast appears only
		// when the error carries a message.
		if (error != null && error.getMessage() != null) {
			Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps the entity field and the displayed text in step, so what is shown is what gets saved.
	 */
	public void setPlateArea(final String plateArea) {
		newCar.setPlate_area(plateArea);
		plateAreaText.setText(plateArea);
	}

	/**
	 * Same pairing as setPlateArea; an empty colour here later blocks saving at the colour check.
	 */
	public void setColor(final String color) {
		newCar.setColor(color);
		colorText.setText(color);
	}

	/**
	 * Shown before a picker opens and hidden through hideMask.
	 */
	public void showMask() {
		maskView.setVisibility(View.VISIBLE);
	}

	public void hideMask() {
		maskView.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one used when starting CarModelActivity below; a null or missing
		// "car_model" keeps the previous model.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String model = data.getStringExtra("car_model");
				if (model != null) {
					newCar.setModels(model);
					modelText.setText(model);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exitWithAnimation();
	}

	@Override
	public void onClick(final View v) {
		// Fetched for every click, but used only by the three row handlers to dismiss the keyboard
		// before leaving the plate field.
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.add_new_car_save_button:
			// The checks run in order of model, plate number and colour; for example, with a model
			// chosen but a bad plate, only the invalid plate toast appears and the colour is not
			// checked.
			if (!TextUtils.isEmpty(newCar.getModels())) {
				// check the license plate number
				if (plateNumEdit.getText().toString().matches("[A-Za-z]{1}[A-Za-z_0-9]{5}")) {
					// Reached only if the whole text is one letter followed by five letters,
					// digits or underscores: "A12345" and "ab_1C2" pass, while "A1234" (five
					// characters) and "123456" fail.
					newCar.setPlate_num(plateNumEdit.getText().toString());
					if (!TextUtils.isEmpty(newCar.getColor())) {
						showLoading();
						// showLoading precedes the send, and onResult or onError hides it again.
						CreateCarHttpAction createCar = new CreateCarHttpAction(carRepository, SessionManager.getInstance().getUser());
						createCar.setListener(this);
						HttpRequester.getInstance().send(createCar);
					} else {
						ToastUtil.showToast(R.string.label_add_car_choose_color, this);
					}
				} else {
					ToastUtil.showToast(R.string.label_add_car_invalid_plate_number, this);
				}
			} else {
				ToastUtil.showToast(R.string.label_add_car_choose_car, this);
			}
			break;
		case R.id.add_new_car_model_row:
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			Intent intent = new Intent(this, CarModelActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.add_new_car_plate_area_row:
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			// The mask is shown before the picker so the rest of the form is covered while it is
			// open.
			showMask();
			plateAreaPicker.show();
			break;
		case R.id.add_new_car_color_row:
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			showMask();
			colorPicker.show();
			break;
		case R.id.activity_header_left_image:
			exitWithAnimation();
			break;
		}
	}

}
