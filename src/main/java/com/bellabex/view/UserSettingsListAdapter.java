/*
 * List adapter for the user's saved cars, followed by one footer row for adding a new car; each
 * car row shows the text from its CarInfoWrapper's describe.
 */
package com.bellabex.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.CarInfoWrapper;

class UserSettingsListAdapter extends BaseAdapter {
	final UserSettingsActivity activity;

	UserSettingsListAdapter(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The extra row is the footer: 2 cars give 3 rows, and position 2 equals
		// settingsItems.size(), so it becomes the footer.
		return activity.settingsItems.size() + 1;
	}

	@Override
	public Object getItem(int i) {
		// getItem and getItemId both return the position itself rather than the stored car.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View listView = activity.inflater.inflate(R.layout.list_normal_item, null);
		TextView item = (TextView) listView.findViewById(R.id.list_item_value);
		if (position == activity.settingsItems.size()) {
			item.setText(R.string.add_new_car);
			item.setTextColor(activity.getResources().getColor(
					R.color.app_color_mine));
			item.getPaint().setFakeBoldText(false);
			item.setOnClickListener(new UserSettingsListFooterListener(this));
		} else {
			item.setText(((CarInfoWrapper) activity.settingsItems.get(position))
					.describe());
		}
		return listView;
	}
}
