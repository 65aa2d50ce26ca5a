/*
 * Lists a user's cars from a list of CarInfoWrapper objects. Each row shows the full plate joined
 * with the colour, and the model in a second text view.
 */
package com.bellabex.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.CarInfoWrapper;

import java.util.List;

public class MyAdapter extends BaseAdapter{
	private List userCars;
	private LayoutInflater inflater;

	public MyAdapter(Context context, List list) {
		this.userCars = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return userCars.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the car at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the car's own id, so every element must be a CarInfoWrapper.
		CarInfoWrapper carInfo = (CarInfoWrapper) userCars.get(position);
		return carInfo.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user_car_info, null);
			MyAdapterViewHolder view = new MyAdapterViewHolder(this);
			view.stateText = (TextView) convertView.findViewById(R.id.carstate);
			view.carInfoText = (TextView) convertView.findViewById(R.id.plate);
			convertView.setTag(view);

		}
		
		// Read for both fresh and recycled rows, since a new row got its holder tag just above.
		MyAdapterViewHolder view = (MyAdapterViewHolder) convertView.getTag();

		CarInfoWrapper carinfoWrapper = (CarInfoWrapper) userCars.get(position);
		// For plate "A123" and colour "white" the line reads "A123 white".
		String carplate = carinfoWrapper.getFullPlate() + " "
				+ carinfoWrapper.getColor();
		view.carInfoText.setText(carplate);
		String carstatus = carinfoWrapper.getModel();
		view.stateText.setText(carstatus);
		return convertView;
	}
}
