/*
 * Sends the tapped coupon back to the screen that opened the chooser. The row's Advertisement is
 * copied into a result intent under the voucher_id, voucher_description and voucher_price keys,
 * set as RESULT_OK, and the activity finishes.
 */
package com.bellabex.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.car.model.Advertisement;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseCouponActivity activity;

	CouponItemClickListener(ChooseCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes activity.coupons directly, so that list must hold Advertisement objects
		// in the same order as the rows, or the cast fails.
		Advertisement coupon = (Advertisement) activity.coupons.get(position);
		Intent intent = new Intent();
		intent.putExtra("voucher_id", coupon.getId());
		intent.putExtra("voucher_description", coupon.getName());
		intent.putExtra("voucher_price", coupon.getValue());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
