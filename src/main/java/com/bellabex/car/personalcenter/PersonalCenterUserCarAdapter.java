/*
 * Backs a list view with the user's cars and handles the outcome of deleting one. loadData fetches
 * every car from CarManager. getView fills each row with model, full plate and colour, and shows
 * the delete button only while edit mode is on. That button gets a CarDeleteListener holding this
 * adapter and the row position. A successful delete removes the car whose id matches the request
 * and refreshes the list. A failure only dismisses the progress indicator, which success also
 * does.
 */
package com.bellabex.car.personalcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.PersonalCenterActivity;
import com.bellabex.car.R;
import com.bellabex.car.httpaction.DeleteCarHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpActionListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PersonalCenterUserCarAdapter extends BaseAdapter implements HttpActionListener {

	private CarManager model;
	private LayoutInflater inflater;
	PersonalCenterActivity context;
	/**
	 * Untyped list of CarInfoWrapper entries, swapped out completely each time loadData runs.
	 */
	List userCarList = new ArrayList();
	private boolean editMode = false;

	/**
	 * Overwritten on every getView call with the holder of the row being bound, so it is not tied
	 * to any one row.
	 */
	private CarViewHolder holder;

	public PersonalCenterUserCarAdapter(CarManager model,
			PersonalCenterActivity context) {
		super();
		this.model = model;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void doOnFailure(Object obj, Throwable error) {
		context.dismissProgress();
	}

	@Override
	public void doOnSuccess(Object obj, AbsHttpAction httpAction) {
		DeleteCarHttpAction deleteCarHttpAction = (DeleteCarHttpAction) httpAction;
		Iterator iterator = userCarList.iterator();
		while (iterator.hasNext()) {
			CarInfoWrapper car = (CarInfoWrapper) iterator.next();
			// The first car matching the deleted id is removed through the list itself, and the
			// break keeps the iterator from being used after that modification.
			if (car.getId() == deleteCarHttpAction.getCarId()) {
				userCarList.remove(car);
				break;
			}
		}
		notifyDataSetChanged();
		context.dismissProgress();
	}

	@Override
	public int getCount() {
		return userCarList.size();
	}

	@Override
	public Object getItem(int position) {
		return userCarList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so a car's id changes once an earlier car is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new CarViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_car_item, null);
			holder.carName = (TextView) convertView
					.findViewById(R.id.car_name_textview);
			holder.carPlate = (TextView) convertView
					.findViewById(R.id.car_plate_textview);
			holder.carDetail = (TextView) convertView
					.findViewById(R.id.car_detail_textview);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.car_delete_button);
			convertView.setTag(holder);

		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		CarInfoWrapper car = (CarInfoWrapper) userCarList.get(position);
		holder.carName.setText(car.getModel());
		holder.carPlate.setText(car.getFullPlate());
		// The colour is what fills the detail text view.
		holder.carDetail.setText(car.getColor());
		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		// Rebinding attaches a new listener each time so a reused row deletes the car at its
		// current position.
		holder.deleteButton.setOnClickListener(new CarDeleteListener(this,
				position));
		return convertView;
	}

	public void loadData() {
		// Only replaces the list, so the caller must notify the adapter for the rows to change.
		userCarList = model.loadAll();
	}

	public void setEditMode(boolean editMode) {
		// Takes effect on the next bind, since nothing here redraws the rows.
		this.editMode = editMode;
	}

}
