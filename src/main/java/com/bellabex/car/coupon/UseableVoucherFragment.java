/*
 * Shows coupons of the usable kind in a list, switching to an empty placeholder when there are
 * none. onCreateView must run first, because it fills the list, placeholder and inflater fields
 * that showCoupons and the inner adapter read. showCoupons creates the adapter on its first
 * non-empty call; later calls hand the adapter the new list and ask for a redraw. Each row shows
 * title, a code, a validity line and the weight, with extra padding at the list's top and bottom
 * edges.
 */
package com.bellabex.car.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.flagment.BaseFragment;
import com.bellabex.car.model.Advertisement;
import com.bellabex.util.DensityUtils;

import java.util.List;

public class UseableVoucherFragment extends BaseFragment {

	ListView listView;
	/**
	 * Null until showCoupons first gets a non-empty list; after that the same adapter is reused.
	 */
	UseableCouponAdapter adapter;
	LinearLayout emptyView;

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
	 * coupons must not be null, since its size is read at once.
	 */
	public void showCoupons(List coupons) {

		if (coupons.size() != 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new UseableCouponAdapter(this, coupons);
				listView.setAdapter(adapter);
			} else {
				// The list is replaced first and then notified. Without notifyDataSetChanged the
				// ListView would keep drawing the old count and rows.
				adapter.updateData(coupons);
				adapter.notifyDataSetChanged();
			}
		} else {
			// An empty list only hides the ListView. The adapter keeps its previous data until a
			// later non-empty list replaces it.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public class UseableCouponAdapter extends BaseAdapter {

		List coupons;
		final UseableVoucherFragment fragment;

		UseableCouponAdapter(UseableVoucherFragment fragment, List coupons) {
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
			// Ids come from the coupon's start time, so equal start times give equal ids.
			return ((Advertisement) coupons.get(position)).getStartTime();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated only when none is recycled. Reused rows carry their holder as
			// the tag, so the view lookups happen once per row view.
			if (convertView == null) {
				convertView = fragment.inflater.inflate(R.layout.item_coupon, parent, false);

				UseableCouponHolder holder = new UseableCouponHolder(this);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.validityView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.amountView = (TextView) convertView.findViewById(R.id.amount);
				holder.codeView = (TextView) convertView.findViewById(R.id.code);
				convertView.setTag(holder);
			}

			UseableCouponHolder holder = (UseableCouponHolder) convertView.getTag();
			Advertisement coupon = ((Advertisement) coupons.get(position));

			holder.titleView.setText(coupon.getTitle());
			// The code view shows the value returned by getImageUrl.
			holder.codeView.setText(coupon.getImageUrl());
			// Hyphens in the content become dots, and the link value and this text are then joined
			// with a hyphen. For example, link X and content 1-2 give X-1.2.
			String startDate = coupon.getContent().replaceAll("-", ".");
			holder.validityView.setText(coupon.getLinkUrl() + "-" + startDate);
			holder.amountView.setText(coupon.getWeight() + "");

			// Recycled rows need both branches: the first row gets 7.5dp of top padding and all
			// others get 0.
			if (position == 0) {
				convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dip2px(fragment.getActivity(), 7.5f), convertView.getPaddingRight(), convertView.getPaddingBottom());
			} else {
				convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dip2px(fragment.getActivity(), 0), convertView.getPaddingRight(), convertView.getPaddingBottom());
			}
			// Runs after the top step and keeps its result, so a lone item gets 7.5dp on both
			// edges, and only the last row gets bottom padding.
			if (position == getCount() - 1) {
				convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dip2px(fragment.getActivity(), 7.5f));
			} else {
				convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dip2px(fragment.getActivity(), 0));
			}


			return convertView;
		}

		/**
		 * Swaps the reference only; showCoupons follows it with notifyDataSetChanged.
		 */
		public void updateData(List coupons) {
			this.coupons = coupons;
		}
	}
}
