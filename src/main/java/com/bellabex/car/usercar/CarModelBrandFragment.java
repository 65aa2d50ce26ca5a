/*
 * Shows the car models of one brand, queried from the local car models database, in a list that
 * reacts to swipes. onAttach keeps the host activity, then onCreateView inflates the layout and
 * loads the brand set earlier through setBrand. Later calls to loadModels swap in another brand's
 * rows. The activity, list, adapter and brand fields are package-visible because the item click
 * listener reads them to build the result.
 */
package com.bellabex.car.usercar;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellabex.car.R;
import com.bellabex.car.database.CarModelsDbHelper;
import com.bellabex.view.CarModelActivity;

public class CarModelBrandFragment extends Fragment {
	
	CarModelActivity activity;
	CarModelBrandAdapter brandAdapter;
	CarModelListView listView;
	String brand;
	private View rootView;
	private SQLiteDatabase database;
	private Cursor cursor;

	private void initViews() {
		listView = (CarModelListView) rootView.findViewById(R.id.list_view);
		listView.setActivity(activity);
		database = CarModelsDbHelper.getInstance().getReadableDatabase();
		loadModels(brand);
		listView.setOnItemClickListener(new BrandItemClickListener(this));
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	

	/**
	 * The first load creates the adapter, and later loads swap cursors, which closes the previous
	 * one. Clearing the hiding flag makes taps work again after a swipe hid the list.
	 */
	public void loadModels(String brandName) {
		this.brand = brandName;
		String sql = "select _id,models from car_models where brand=?";
		cursor = database.rawQuery(sql, new String[] { brandName });
		if (brandAdapter == null) {
			brandAdapter = new CarModelBrandAdapter(activity, cursor);
			listView.setAdapter(brandAdapter);
		} else {
			brandAdapter.changeCursor(cursor);
			brandAdapter.notifyDataSetChanged();
		}
		listView.setHiding(false);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (CarModelActivity)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.car_models_brand_list, container, false);
		initViews();
		return rootView;
	}
	
}
