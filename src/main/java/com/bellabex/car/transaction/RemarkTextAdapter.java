/*
 * Reuses the list, inflater and holder fields of SimpleSingleTextAdapter but binds its own remark
 * row layout, placing each item's toString into the single label.
 */
package com.bellabex.car.transaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.usercar.SimpleSingleTextAdapter;
import com.bellabex.car.usercar.ViewHolder;

import java.util.List;

public class RemarkTextAdapter extends SimpleSingleTextAdapter {

	public RemarkTextAdapter(Context context, List strList) {
		super(context, strList);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		if (view == null) {
			holder = new ViewHolder(this);
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row.
			view = inflater.inflate(R.layout.listitem_remark_text, viewGroup,
					false);
			holder.label = (TextView) view.findViewById(R.id.mycar_label);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.label.setText(strList.get(i).toString());

		return view;
	}

}
