/*
 * Lists the server cities for the city chooser, one name per row, and gives each row a
 * CityItemClickListener bound to its city. Row views are recycled through a CityViewHolder kept in
 * the view's tag. Item ids are simply the positions.
 */
package com.bellabex.car;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.model.ServerCity;

import java.util.List;

class CityListAdapter extends BaseAdapter {

	final ChooseCityActivity activity;
	private List cities;
	private LayoutInflater inflater;

	public CityListAdapter(ChooseCityActivity activity,List cities) {
		super();
		this.activity = activity;
		this.cities = cities;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int index) {
		return cities.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			// The row is inflated without a parent, so the item layout's root layout parameters
			// are not resolved against the list. The InflateParams lint warning is suppressed for
			// this.
			view = inflater.inflate(R.layout.city_list_item, null);
			CityViewHolder holder = new CityViewHolder(activity);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			view.setTag(holder);
		}
		CityViewHolder holder = (CityViewHolder) view.getTag();
		final ServerCity city = (ServerCity) this.cities.get(position);
		holder.nameView.setText(city.name);
		// A new listener is attached on every bind. This way a recycled row always clicks through
		// to the city it now shows, not to the city it was first built for.
		view.setOnClickListener(new CityItemClickListener(this,city));
		return view;
	}

}
