/*
 * Builds the list screen for coupons of the unusable kind. onCreateView inflates the list layout
 * and stores the list, its empty placeholder and the inflater in fields. The inner adapter then
 * turns a raw List of Advertisement objects into rows, using the fragment's inflater, resources
 * and activity. Because of that, rows can only be drawn after onCreateView has run and while the
 * fragment is attached. Each row shows title, content and weight in the cancel color, picks an
 * icon by type, and gets extra padding at the list's top and bottom edges.
 */
package com.bellabex.car.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.flagment.BaseFragment;
import com.bellabex.car.model.Advertisement;
import com.bellabex.util.DensityUtils;

import java.util.List;

public class UnuseableVoucherFragment extends BaseFragment {

	ListView listView;
	LinearLayout emptyView;

	/**
	 * Kept from onCreateView so the adapter inflates rows with the same inflater; it is null until
	 * then.
	 */
	LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_voucher_list, null);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
		this.inflater = inflater;

		return rootView;
	}

	/**
	 * Every accessor casts elements to Advertisement, so the list must hold nothing else.
	 */
	public class UnuseableCouponAdapter extends BaseAdapter {

		List coupons;
		final UnuseableVoucherFragment fragment;

		UnuseableCouponAdapter(UnuseableVoucherFragment fragment, List coupons) {
			super();
			this.fragment = fragment;
			this.coupons = coupons;
		}

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the coupon's start time, so two coupons with equal start times get the
			// same id.
			return ((Advertisement) coupons.get(position)).getStartTime();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a fresh row is inflated and given a holder. Recycled rows reuse the holder
			// stored as their tag, so the findViewById lookups run once per row view.
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.item_coupon, parent, false);

				UnuseableCouponHolder holder = new UnuseableCouponHolder(this);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.amountView = (TextView) convertView.findViewById(R.id.amount);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
				holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			}

			UnuseableCouponHolder holder = (UnuseableCouponHolder) convertView.getTag();
			Advertisement coupon = ((Advertisement) coupons.get(position));

			holder.titleView.setText(coupon.getTitle());
			holder.subtitleView.setText(coupon.getContent());
			// Appending an empty string turns the weight into its text form.
			holder.amountView.setText(coupon.getWeight() + "");

			holder.amountView.setTextColor(fragment.getResources().getColor(R.color.txt_cancel));
			holder.statusView.setTextColor(fragment.getResources().getColor(R.color.txt_cancel));
			holder.titleView.setTextColor(fragment.getResources().getColor(R.color.txt_cancel));
			// Type 1 shows the type0 image and type 2 the type1 image; other types set no image
			// here.
			switch (coupon.getType()) {
				case 1:
					holder.iconView.setImageResource(R.drawable.img_coupon_type0);
					break;
				case 2:
					holder.iconView.setImageResource(R.drawable.img_coupon_type1);
					break;
			}
			// Rows are recycled, so both branches must set the top padding. The first row gets
			// 7.5dp and every other row gets 0, which clears padding left on a view that was once
			// the first row.
			if (position == 0) {
				convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dip2px(fragment.getActivity(), 7.5f), convertView.getPaddingRight(), convertView.getPaddingBottom());
			} else {
				convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dip2px(fragment.getActivity(), 0), convertView.getPaddingRight(), convertView.getPaddingBottom());
			}
			// The same rule applies to the bottom edge on the last row. It runs after the top
			// step, so a single coupon at position 0 gets 7.5dp on both edges. With three coupons,
			// position 2 ends with top 0 and bottom 7.5dp.
			if (position == getCount() - 1) {
				convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dip2px(fragment.getActivity(), 7.5f));
			} else {
				convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dip2px(fragment.getActivity(), 0));
			}
			return convertView;
		}

		/**
		 * Only swaps the list reference; the caller must call notifyDataSetChanged for the
		 * ListView to redraw.
		 */
		public void updateData(List coupons) {
			this.coupons = coupons;
		}
	}

}
