/*
 * Lists car types with a name, a price, a struck-through original price and a tag, and marks one
 * chosen row with a selected icon. The data list and the selected index are set from outside.
 * Neither setter notifies the list, so callers must call notifyDataSetChanged to redraw. Each row
 * caches its views in a holder kept as the view tag.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.CarTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class CarTypeListAdapter extends BaseAdapter {
	List list = new ArrayList();
	private LayoutInflater inflater;
	private CarTypeViewHolder viewHolder;
	private Context context;
	/**
	 * Index of the highlighted row; -1 highlights nothing because no position matches it.
	 */
	private int selectedPos = -1;

	public CarTypeListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new CarTypeViewHolder(this);
			convertView = inflater.inflate(R.layout.car_type_item_list, null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.name);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.price);
			viewHolder.originalPriceView = (TextView) convertView
					.findViewById(R.id.original_price);
			viewHolder.tagView = (TextView) convertView.findViewById(R.id.tag);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.option_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CarTypeViewHolder) convertView.getTag();
		}
		CarTypeInfo info = (CarTypeInfo) list.get(position);
		viewHolder.nameView.setText(info.getName());
		// The price gets a yen-sign prefix and the original price a label, and the original price
		// is drawn with a strike-through flag.
		viewHolder.priceView.setText("￥" + info.getPrice());
		viewHolder.originalPriceView.setText("原价:" + info.getOriginalPrice());
		viewHolder.originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.tagView.setText(info.getTag());
		// Both branches set the icon, so a recycled row never keeps the previous row's selected
		// look.
		if (position == selectedPos)
			viewHolder.iconView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.taxi_selected));
		else
			viewHolder.iconView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.taxi_default));

		return convertView;
	}

	public void selet(int index) {
		selectedPos = index;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list appear on the next redraw.
	 */
	public void setList(List list) {
		this.list = list;
	}
}
