/*
 * Supplies two pages, a state page and a detail page, to a ViewPager and keeps them in a list so
 * callers can fetch them by index, swapping each entry for the instance the pager actually
 * attaches.
 */
package com.bellabex.car.transaction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragmentAdapter extends FragmentPagerAdapter {
	
	private List fragments = new ArrayList();
	
	public TransactionFragmentAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		// both pages are made at once: the order's answer can come before the pager's first layout asks for them
		fragments.add(new TransactionStateFragment());
		fragments.add(new TransactionDetailFragment());
	}
	
	/**
	 * Index 0 is the state page and index 1 the detail page; an index past the list returns null.
	 */
	public Fragment getFragment(int index) {
		if(fragments.size() > index) {
			return (Fragment)fragments.get(index);
		}
		
		return null;
	}
	
	// The first page is never destroyed.
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if(position != 0) {
			super.destroyItem(container, position, object);
		}
    }
	
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The FragmentManager may return a fragment it already holds instead of getItem's, so the
		// list is updated to keep getFragment pointing at the attached instance.
		Object item = super.instantiateItem(container, position);
		fragments.set(position, item);
		return item;
	}

}
