/*
 * Lets the user pick a car brand from a local SQLite table. loadBrands fills the list with one row
 * per brand, sorted by index letter; the letter index, the search field and item clicks go to
 * separate listener classes. The brand fragment is created on first use and afterwards only shown
 * and hidden, and the back key hides it before leaving the screen. The cursor and database opened
 * in loadBrands stay open for the adapter and are closed in onDestroy.
 */
package com.bellabex.car;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.db.CarDatabaseHelper;
import com.bellabex.car.usercar.CarModelAdapter;
import com.bellabex.car.usercar.CarModelBrandFragment;
import com.bellabex.car.usercar.RightCharacterListView;

public class CarModelActivity extends BaseActivity {

	Button backButton;
	private Button rightButton;
	private EditText searchEdit;
	ListView brandList;
	CarModelAdapter adapter;
	SQLiteDatabase database;
	Cursor cursor;

	private CarModelBrandFragment brandFragment;

	private RightCharacterListView letterList;
	/**
	 * Index entries for the side bar: A to Z and a final "#", 27 in all.
	 */
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	/**
	 * 显示品牌data
	 */
	private void showBrandFragment(String brand) {
		// The first call adds the fragment with replace; later calls reuse the same instance, pass
		// it the new brand and show it again, keeping its state.
		if (brandFragment == null) {
			brandFragment = new CarModelBrandFragment();
			brandFragment.setBrand(brand);
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.right_slide_enter,
							R.anim.right_slide)
					.replace(R.id.brand_fragment_container, brandFragment,
							"fragment").setTransitionStyle(
							FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
		} else {
			brandFragment.updateBrand(brand);
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.right_slide_enter,
							R.anim.right_slide).show(brandFragment).commit();
		}
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.base_back);
		rightButton = (Button) findViewById(R.id.base_right);
		rightButton.setVisibility(View.INVISIBLE);

		TextView title = (TextView) findViewById(R.id.base_title);
		title.setText(R.string.carmodelafterbuy);

		brandList = (ListView) findViewById(R.id.brand_list);
		searchEdit = (EditText) findViewById(R.id.brand_edit);
		letterList = (RightCharacterListView) findViewById(R.id.selected_letter);
		letterList.setShowWords(letters);
	}

	private void bindListeners() {
		CarModelClickListener clickListener = new CarModelClickListener(this);
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		brandList.setOnItemClickListener(new BrandItemClickListener(this));
		letterList.setOnTouchingLetterChangedListener(new LetterChangeListener(
				this));
	}

	private void loadBrands() {
		database = CarDatabaseHelper.getInstance().getReadableDatabase();
		// GROUP BY brand collapses each brand's models into one row, and ORDER BY letter sorts the
		// brands by their index letter.
		String condition = "select _id,letter,logo,brand from car_models group by brand order by letter";
		cursor = database.rawQuery(condition, new String[] {});
		adapter = new CarModelAdapter(this, cursor);
		brandList.setAdapter(adapter);
	}

	/**
	 * Returns true only when a visible fragment was hidden, so the caller knows the back press was
	 * used up.
	 */
	public boolean hideBrandFragment() {
		boolean isShown = false;
		if (brandFragment != null && !brandFragment.isHidden()) {
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.right_slide_enter,
							R.anim.right_slide).hide(brandFragment).commit();
			isShown = true;
		}
		return isShown;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open brand fragment; only with none showing does it leave the
		// screen.
		boolean hided = hideBrandFragment();
		if (!hided) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmodel_activity);
		initViews();
		bindListeners();
		loadBrands();

	}

	@Override
	protected void onDestroy() {
		// Closed here, not after loading, because the adapter reads the cursor for as long as the
		// list is shown.
		cursor.close();
		database.close();
		super.onDestroy();
	}

}
