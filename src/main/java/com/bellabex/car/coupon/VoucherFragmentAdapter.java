/*
 * Supplies voucher pages to a fragment pager and records each fragment it instantiates by
 * position, so getFragment can return the live page afterwards.
 */
package com.bellabex.car.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VoucherFragmentAdapter extends FragmentPagerAdapter {

	private List fragments = new ArrayList();

	public VoucherFragmentAdapter(FragmentManager fm) {
		super(fm);
	}
	
	
	/**
	 * Null until instantiateItem has run for this position.
	 */
	public Fragment getFragment(int position){
		if(fragments.size()>position){
			return (Fragment)fragments.get(position);
		}
		return null;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Page 0 skips the superclass, so its fragment is not removed.
		if (position != 0)
			super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// With one page reported, the pager requests only position 0.
		return 1;
	}

	@Override
	public Fragment getItem(int position) {

		if (position == 0) {
			UseableVoucherFragment pairFragment = new UseableVoucherFragment();
			return pairFragment;
		} else {
			UnuseableVoucherFragment pairFragment = new UnuseableVoucherFragment();
			return pairFragment;

		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		// Pads with nulls so set works; position 2 on an empty list adds three slots.
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		fragments.set(position, item);
		return item;
	}

}
