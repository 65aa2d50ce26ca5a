/*
 * Shows a list of NearByWaitorInfo entries, one inflated row per entry, with each row's three text
 * views cached in a holder stored as the view's tag.
 */
package com.bellabex.car.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

public class NearByCarWaitorAdapter extends BaseAdapter {

	private NearByCarWaitorViewHolder holder;
	/**
	 * Raw list; getView casts each element to NearByWaitorInfo, so any other element type throws
	 * ClassCastException.
	 */
	private List dataList = new ArrayList();
	private LayoutInflater inflater;

	public NearByCarWaitorAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids do not stay with an entry when the list changes.
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			holder = new NearByCarWaitorViewHolder(this);
			view = inflater.inflate(R.layout.near_by_waitor_item, null);
			holder.timeText = (TextView) view.findViewById(R.id.timeText);
			holder.nameText = (TextView) view.findViewById(R.id.nameText);
			holder.distanceText = (TextView) view.findViewById(R.id.distanceText);
			view.setTag(holder);
		} else {
			holder = (NearByCarWaitorViewHolder) view.getTag();
		}
		NearByWaitorInfo waitor = (NearByWaitorInfo) getItem(i);
		holder.nameText.setText(waitor.getUserId());
		// The distance goes through string concatenation, so a number is rendered as its plain
		// decimal text.
		holder.timeText.setText("" + waitor.getDistance());
		holder.distanceText.setText(waitor.getPoint().toString());
		return view;
	}

	/**
	 * Stores the given list reference, so later changes to that list show up at the next redraw.
	 */
	public void setDataList(List dataList) {
		this.dataList = dataList;
	}
}
