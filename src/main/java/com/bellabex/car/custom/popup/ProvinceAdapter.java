/*
 * Binds province abbreviations to grid cells for PlateProvincePopup. Cells are recycled through a
 * ProvinceItemHolder kept as the view tag. Each bind attaches a click listener for the current
 * position that reports the pick back to the popup's activity.
 */
package com.bellabex.car.custom.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;

import java.util.List;

class ProvinceAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	List provinces;
	
	final PlateProvincePopup popup;
	
	ProvinceAdapter(PlateProvincePopup popup, List provinces, LayoutInflater inflater) {
		super();
		
		this.popup = popup;
		this.provinces = provinces;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only fresh cells are inflated; recycled ones reuse the holder in their tag, so the text
		// view lookup runs once per cell view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_simple_text_plate_province, null);
			
			ProvinceItemHolder holder = new ProvinceItemHolder(popup);
			holder.nameView = (TextView) convertView.findViewById(R.id.province_text);
			
			convertView.setTag(holder);
		}
		
		ProvinceItemHolder holder = (ProvinceItemHolder) convertView.getTag();
		
		// Elements must be Strings, or the cast fails.
		holder.nameView.setText((String) provinces.get(position));
		// The listener is replaced on every bind. A recycled cell would otherwise report the
		// position it showed before: a cell first bound at 0 and reused at 5 must report entry 5.
		holder.nameView.setOnClickListener(new ProvinceItemClickListener(this, position));
		
		return convertView;
	}
}
