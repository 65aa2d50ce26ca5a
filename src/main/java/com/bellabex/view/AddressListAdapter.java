/*
 * Builds the rows of the saved-address list for ChooseAddressActivity, reading addresses straight
 * from the activity's userAddresses list. Row 0 is a header and address rows are shifted down by
 * one, so row i shows address i-1. When there are more than maxShown addresses, a footer row is
 * added after the visible addresses. Each address row gets a SelectAddressListener and a
 * DeleteClickListener bound to its address index. The footer gets a FoldToggleListener that flips
 * folded and re-renders. getCount and getView must agree on when the footer exists and that it is
 * the last row.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.model.UserAddressHolder;

class AddressListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * True while only the first maxShown addresses are listed; it is read by both getCount and the
	 * footer's label.
	 */
	private boolean folded = true;
	final ChooseAddressActivity activity;
	/**
	 * Address count above which the list gets a footer and can be folded.
	 */
	private int maxShown = 2;

	AddressListAdapter(ChooseAddressActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public void setFolded(boolean folded) {
		this.folded = folded;
	}

	public boolean isFolded() {
		return folded;
	}

	@Override
	public int getCount() {
		// With 5 addresses, folded gives 2+1+1 = 4 rows (header, two addresses, footer) and
		// unfolded gives 5+1+1 = 7. With 2 addresses it gives 3 rows and no footer. With none it
		// gives 0, so the header is not shown either.
		int count;
		if (activity.userAddresses.size() == 0) {
			return 0;
		} else if (activity.userAddresses.size() > maxShown) {
			if (folded) {
				count = maxShown + 1 + 1;
			} else {
				count = activity.userAddresses.size() + 1 + 1;
			}
		} else {
			count = activity.userAddresses.size() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the kind of row depends only on index and never
		// on a recycled convertView.
		View view;
		TextView txtAddress;

		if (index == 0) {

			view = inflater.inflate(R.layout.layout_item_address_header, null);

			txtAddress = (TextView) view.findViewById(R.id.txt_address_header);
			txtAddress.setText(activity.getString(R.string.need_wash));
			txtAddress.setTextColor(activity.getResources().getColor(R.color.font_color_gray));

		} else if (activity.userAddresses.size() > maxShown && index == getCount() - 1) {

			// Uses the same size check as getCount, so the last row is the footer only when
			// getCount counted one.
			view = inflater.inflate(R.layout.layout_item_address_footer, null);
			TextView tv = (TextView) view.findViewById(R.id.txt_address_footer);
			ImageView icon = (ImageView) view.findViewById(R.id.img_address_fold_icon);
			if (folded) {
				tv.setText(activity.getString(R.string.more));
				icon.setImageResource(R.drawable.ic_unfold);
			} else {
				tv.setText(activity.getString(R.string.fold));
				icon.setImageResource(R.drawable.ic_fold);
			}
			view.setOnClickListener(new FoldToggleListener(this));

		} else {
			view = inflater.inflate(R.layout.layout_item_top_address, null);
			txtAddress = (TextView) view.findViewById(R.id.txt_top_address_item);
			ImageButton imgbtnDelete = (ImageButton) view.findViewById(R.id.imgbtn_delete_address);
			// The header occupies row 0, so index 1 maps to address 0.
			String title = ((UserAddressHolder) activity.userAddresses.get(index - 1)).getAddressTitle();

			// Falls back to the raw address when the address has no title.
			txtAddress.setText(TextUtils.isEmpty(title) ? ((UserAddressHolder) activity.userAddresses.get(index - 1)).getAddress() : title);

			view.setOnClickListener(new SelectAddressListener(this, index - 1));

			imgbtnDelete.setVisibility(View.VISIBLE);
			imgbtnDelete.setImageResource(R.drawable.ic_close);
			imgbtnDelete.setOnClickListener(new DeleteClickListener(this, index - 1));
		}
		return view;
	}
}
