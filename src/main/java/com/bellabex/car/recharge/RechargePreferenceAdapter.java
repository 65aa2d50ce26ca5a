/*
 * Backs a list with RechargeActivityItem entries, recycling row views through a RechargeViewHolder
 * stored in each view's tag.
 */
package com.bellabex.car.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.RechargeActivityItem;

import java.util.List;

// 充值优惠列表：每行显示一档充值的优惠说明
class RechargePreferenceAdapter extends BaseAdapter {
	final List list;
	private LayoutInflater inflater;

	RechargePreferenceAdapter(Context context, List list) {
		this.list = list;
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
		// Ids are plain positions, so they change whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeViewHolder holder;
		if (convertView == null) {
			// The row is inflated against the parent without being attached, so the list's layout
			// params apply.
			convertView = inflater.inflate(R.layout.item_rechargeactivity, parent, false);
			holder = new RechargeViewHolder(this);
			holder.priceView = (TextView) convertView.findViewById(R.id.paymount);
			// The holder travels in the tag, so a recycled row skips findViewById.
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder) convertView.getTag();
		}
		// Every element must be a RechargeActivityItem, or the cast throws.
		RechargeActivityItem item = (RechargeActivityItem) list.get(position);
		holder.priceView.setText(item.getDescription());
		return convertView;
	}
}
