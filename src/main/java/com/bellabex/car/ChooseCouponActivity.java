/*
 * Lists the vouchers the signed-in user can apply. onCreate wires the list and the back button,
 * then, when a user is present, requests the voucher list with GetVoucherListAction. A successful
 * reply with state 0 goes to showCoupons, which shows either the list or an empty layout. The
 * adapter is created on the first non-empty reply and gets later lists through updateData. The
 * activity's coupons field is the single list that both it and the adapter read.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.Advertisement;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

import java.util.List;

public class ChooseCouponActivity extends BaseActivity implements HttpCallback {

	ListView couponList;
	ChooseCouponActivity.UseableCouponAdapter couponAdapter;
	Button backButton;
	Button rightButton;
	TextView titleText;

	UserAccount user;
	/**
	 * Raw List of Advertisement items; it is written only through the adapter's constructor and
	 * updateData.
	 */
	List coupons;
	LinearLayout emptyLayout;

	public class UseableCouponAdapter extends BaseAdapter {

		LayoutInflater inflater;
		final ChooseCouponActivity chooseActivity;

		UseableCouponAdapter(ChooseCouponActivity activity, List list) {
			super();

			this.chooseActivity = activity;

			// The list lives on the activity rather than on the adapter, so getCount, getItem and
			// getView all read the activity's field.
			this.chooseActivity.coupons = list;
			this.inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			return this.chooseActivity.coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return this.chooseActivity.coupons.get(position);
		}

		@Override
		public long getItemId(int id) {
			// Items are cast to Advertisement; a list holding any other type fails here with a
			// ClassCastException.
			Advertisement coupon = (Advertisement) this.chooseActivity.coupons.get(id);
			return coupon.getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are inflated and given a holder only when no recycled view is passed in; a
			// reused view keeps the holder stored in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.coupon_list_item, parent, false);
				CouponViewHolder holder = new CouponViewHolder(this);
				holder.nameText = (TextView) convertView.findViewById(R.id.list_coupon_name);
				holder.categoryText = (TextView) convertView.findViewById(R.id.list_coupon_category);
				holder.valueText = (TextView) convertView.findViewById(R.id.list_coupon_value);
				convertView.setTag(holder);
			}

			CouponViewHolder holder = (CouponViewHolder) convertView.getTag();
			Advertisement coupon = (Advertisement) this.chooseActivity.coupons.get(position);

			holder.nameText.setText(coupon.getName());
			holder.categoryText.setText(coupon.getCategory());
			// Appending to a String turns the value into text for setText.
			holder.valueText.setText(coupon.getValue() + "");

			return convertView;
		}

		public void updateData(List list) {
			this.chooseActivity.coupons = list;
		}
	}

	public void showCoupons(List list) {
		// An empty list hides the list and shows the empty layout, leaving the adapter's old data
		// as it was.
		if (list.size() != 0) {
			couponList.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			if (couponAdapter == null) {
				couponAdapter = new UseableCouponAdapter(this, list);
				couponList.setAdapter(couponAdapter);
			} else {
				couponAdapter.updateData(list);
				// notifyDataSetChanged makes the list redraw from the list just passed to
				// updateData.
				couponAdapter.notifyDataSetChanged();
			}

		} else {
			couponList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void doOnSuccess(Object result, AbsHttpAction action) {
		if (action instanceof GetVoucherListAction) {
			GetVoucherListAction getVoucherListAction = (GetVoucherListAction) action;
			// Replies with any non-zero state are ignored, as are failures.
			if (getVoucherListAction.getState() == 0) {
				GetVoucherListResult getVoucherListResult = (GetVoucherListResult) result;
				showCoupons(getVoucherListResult.getVouchers());
			}
		}
	}

	@Override
	public void doOnFailure(Object result, Throwable error) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choosecoupon);
		couponList = (ListView) findViewById(R.id.choosecoupon_list);
		couponList.setOnItemClickListener(new CouponItemClickListener(this));

		user = SessionManager.getInstance().getUser();
		if (user != null) {
			// With no session user nothing is requested and the list stays as laid out.
			GetVoucherListAction action = new GetVoucherListAction(user, 0);
			action.setCallback(this);
			HttpRequestManager.getInstance().execute(action);
		}

		backButton = (Button) findViewById(R.id.base_back);
		backButton.setOnClickListener(new CouponBackClickListener(this));
		rightButton = (Button) findViewById(R.id.base_right);
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.base_title);
		titleText.setText("选择优惠券");

		emptyLayout = (LinearLayout) findViewById(R.id.base_empty);

	}
}
