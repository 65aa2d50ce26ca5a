/*
 * Feeds the car picker's list from the CarManager repository, with one row for each car that
 * loadAll returns. It marks the car whose id equals the current user's behavior car id. Rows reuse
 * recycled views through a CarViewHolder kept in each view's tag.
 */
package com.bellabex.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;

import java.util.ArrayList;
import java.util.List;

class CarListAdapter extends BaseAdapter {

	final PickCarActivity activity;
	private List items = new ArrayList();
	private CarManager repository;
	private LayoutInflater inflater;
	@SuppressWarnings("unused")
	private Context context;

	CarListAdapter(PickCarActivity activity, CarManager repository,Context context) {
		super();
		this.activity = activity;
		this.repository = repository;
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = repository.loadAll();
	}

	/**
	 * Replaces the list with a fresh load from the repository. It does not notify observers
	 * itself, so the caller must call notifyDataSetChanged for the rows to redraw.
	 */
	public void reloadItems() {
		this.items = repository.loadAll();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		CarInfoWrapper entity = (CarInfoWrapper) items.get(position);
		return entity.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a freshly inflated row gets a new holder; a recycled row already carries one in its
		// tag.
		if (view == null) {
			view = inflater.inflate(R.layout.car_list_item_layout, parent,
					false);
			CarViewHolder holder = new CarViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.cli_title);
			holder.subtitleView = (TextView) view
					.findViewById(R.id.cli_subtitle);
			holder.detailView = (TextView) view.findViewById(R.id.cli_detail);
			holder.selectedIcon = (CheckBox) view
					.findViewById(R.id.cli_selected);
			view.setTag(holder);
		}

		CarViewHolder holder = (CarViewHolder) view.getTag();
		CarInfoWrapper entity = (CarInfoWrapper) this.items
				.get(position);
		holder.titleView.setText(entity.getFullPlate());
		holder.detailView.setText(entity.getColor());
		holder.subtitleView.setText(entity.getModel());

		// Selected Icon
		if (getItemId(position)==activity.user.getBehavior().getCarId()) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}

		return view;
	}

}
