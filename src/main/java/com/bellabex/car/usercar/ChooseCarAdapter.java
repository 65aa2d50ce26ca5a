/*
 * Shows the user's cars as loaded from the CarManager, with plate, color and model on each row.
 * loadData replaces the list with the manager's current cars and must run before any rows appear.
 * It does not notify the list, so callers call notifyDataSetChanged afterwards. Row views are
 * cached in a holder stored as the view tag.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarAdapter extends BaseAdapter {

	private List userCarList = new ArrayList();
	private CarManager model;
	private Context context;
	private LayoutInflater inflater;
	private ChooseCarViewHolder holder;

	public ChooseCarAdapter(final CarManager model, final Context context) {
		this.model = model;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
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
		// Item ids come from each car's own id, so every element must be a CarInfoWrapper.
		return ((CarInfoWrapper) userCarList.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ChooseCarViewHolder(this);
			convertView = inflater
					.inflate(R.layout.car_info_list_item, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.numberView = (TextView) convertView.findViewById(R.id.car_num);
			holder.statusView = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ChooseCarViewHolder) convertView.getTag();
		}

		CarInfoWrapper libCar = (CarInfoWrapper) userCarList.get(position);
		// The name view gets the full plate, the number view the color and the status view the
		// model.
		holder.nameView.setText(libCar.getFullPlate());
		holder.numberView.setText(libCar.getColor());
		holder.statusView.setText(libCar.getModel());
		return convertView;
	}

	public void loadData() {
		userCarList = model.loadAll();
	}

}
