/*
 * Lists the user's cars with model name, full plate and a delete icon shown only in edit mode,
 * filling its rows from CarManager through loadData. It also serves as the HTTP callback for a
 * DeleteCarHttpAction. A successful delete drops the car with the matching id from the shown list
 * and redraws it, and either outcome closes the activity's progress indicator.
 */
package com.bellabex.car.unuse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.DeleteCarHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterUserCarAdapter extends BaseAdapter implements
		HttpCallback {

	List userCarList = new ArrayList();
	PersonalCenterActivity context;
	private LayoutInflater inflater;
	private CarViewHolder holder;
	private CarManager model;
	private boolean editMode = false;

	public PersonalCenterUserCarAdapter(CarManager model,
			PersonalCenterActivity context) {
		this.model = model;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public void doOnSuccess(Object obj, AbsHttpAction action) {
		// This cast requires that the callback only ever receives a DeleteCarHttpAction; another
		// action type throws ClassCastException.
		DeleteCarHttpAction dca = (DeleteCarHttpAction) action;

		for (CarInfoWrapper car : (List<CarInfoWrapper>) userCarList) {
			if (car.getId() == dca.getCarId()) {
				// The immediate break avoids ConcurrentModificationException from removing during
				// iteration, and means only the first match goes.
				userCarList.remove(car);
				break;
			}
		}
		notifyDataSetChanged();
		context.dismissProgress();
	}

	@Override
	public void doOnFailure(Object obj, Throwable e) {
		context.dismissProgress();
	}

	@Override
	public int getCount() {
		return userCarList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return userCarList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row position serves as the id, so ids move when an earlier car is removed.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			holder = new CarViewHolder(this);
			convertView = inflater.inflate(R.layout.user_car_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.car_name);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.brand);
			holder.infoText = (TextView) convertView.findViewById(R.id.car_num);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.car_delete_icon);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		CarInfoWrapper retailer = (CarInfoWrapper) userCarList.get(arg0);
		holder.titleText.setText(retailer.getModel());
		holder.subtitleText.setText(retailer.getModel());
		holder.infoText.setText(retailer.getFullPlate());
		if (editMode) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}
		// Rebinding attaches a fresh listener so a recycled row deletes the car at its current
		// position.
		holder.deleteIcon
				.setOnClickListener(new CarDeleteClickListener(this, arg0));
		return convertView;
	}

	public void loadData() {
		// Swaps the list reference; the list redraws only after a later notifyDataSetChanged.
		this.userCarList = model.loadAll();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
}
