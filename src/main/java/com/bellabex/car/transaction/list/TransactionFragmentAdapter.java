/*
 * Supplies the two pages of the transaction pager: position 0 creates an
 * UncompletedTransactionFragment and every other position creates a CompletedTransactionFragment.
 */
package com.bellabex.car.transaction.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bellabex.car.flagment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionFragmentAdapter extends FragmentPagerAdapter{
    private List fragments;

	public TransactionFragmentAdapter(FragmentManager fm) {
		super(fm);
		fragments = new ArrayList();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Page 0 skips the base destroy, so the uncompleted list is kept when it is swiped off
		// screen, while page 1 is destroyed normally.
		if(position != 0)
			super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment f_fragment = null;
		if(position == 0){
			f_fragment = new UncompletedTransactionFragment();
			// Each created fragment is also recorded in the fragments list.
			fragments.add(f_fragment);
		} else {
			f_fragment  = new CompletedTransactionFragment();
			fragments.add(f_fragment);
		}
		
		return f_fragment;
	}
	
}
