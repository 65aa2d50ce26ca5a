/*
 * Supplies the fixed plate areas from the static CarPlateAreas.areas array as spinner dropdown
 * rows. The count, the items and the row text all come from that array, and each item's id is
 * simply its position.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.data.CarPlateAreas;

public class CarPlateAreasAdapter extends BaseAdapter {

	private CarPlateAreaViewHolder holder;
	private LayoutInflater inflater;
	private Context context;

	public CarPlateAreasAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return CarPlateAreas.areas.length;
	}

	@Override
	public Object getItem(int position) {
		return CarPlateAreas.areas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated once and their text view is cached in the tag, so recycled rows
		// skip the lookup and only get new text.
		if (convertView == null) {
			holder = new CarPlateAreaViewHolder(this);
			convertView = inflater.inflate(R.layout.car_spinner_dropdown_item,
					parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (CarPlateAreaViewHolder) convertView.getTag();
		}
		holder.nameView.setText(CarPlateAreas.areas[position]);
		return convertView;
	}

}
