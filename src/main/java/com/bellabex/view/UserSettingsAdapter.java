/*
 * List adapter for the user's saved addresses, followed by one extra footer row for adding a new
 * address.
 */
package com.bellabex.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.UserAddressHolder;

class UserSettingsAdapter extends BaseAdapter {
	final UserSettingsActivity activity;

	UserSettingsAdapter(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// There is one more row than infoItems. With 3 addresses, positions 0–2 show addresses and
		// position 3 is the footer; an empty list still shows the footer.
		return activity.infoItems.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row. The footer row is drawn in the app colour, not bolded,
		// and gets the footer click listener.
		View listView = activity.inflater.inflate(R.layout.list_normal_item, null);
		TextView item = (TextView) listView.findViewById(R.id.list_item_value);
		if (position == activity.infoItems.size()) {
			item.setText(R.string.add_new_address);
			item.setTextColor(activity.getResources().getColor(
					R.color.app_color_mine));
			item.getPaint().setFakeBoldText(false);
			item.setOnClickListener(new UserSettingsFooterListener(this));
		} else {
			String title = ((UserAddressHolder) activity.infoItems.get(position))
					.getAddressTitle();
			// An address whose title is null or empty shows its full address instead.
			item.setText(TextUtils.isEmpty(title) ? ((UserAddressHolder) activity.infoItems.get(position))
					.getAddress() : title);
		}
		return listView;
	}
}
