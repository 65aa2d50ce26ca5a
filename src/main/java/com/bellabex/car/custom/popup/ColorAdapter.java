/*
 * Turns a list of color names into grid cells for ColorPopup. Each cell gets a click listener that
 * knows its position and reports the pick back through the popup.
 */
package com.bellabex.car.custom.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;

import java.util.List;

class ColorAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	/**
	 * ColorItemClickListener reads this list by position, so its order must match the grid.
	 */
	List colors;
	
	final ColorPopup popup;
	
	ColorAdapter(ColorPopup popup, List colors, LayoutInflater inflater) {
		super();
		
		this.popup = popup;
		this.colors = colors;
		this.inflater = inflater;
	}
	
	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and gets a new listener bound to this position, so
		// nothing from an earlier position carries over.
		convertView = inflater.inflate(R.layout.item_simple_text, null);
		
		TextView textView = (TextView) convertView.findViewById(R.id.text);
		// Elements must be Strings, or the cast fails.
		textView.setText((String) colors.get(position));
		
		convertView.setOnClickListener(new ColorItemClickListener(this, position));
		
		return convertView;
	}
}
