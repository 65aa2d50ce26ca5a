/*
 * Pager adapter over a list of ready-made page Views supplied by the caller. Each page is added to
 * the pager when it is instantiated and removed when it is destroyed, and the View itself serves
 * as its key.
 */
package com.bellabex.car.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 主界面的ViewPager的适配器
 *
 */
public class MainAdvertisePagerAdapter extends PagerAdapter{

	private List pageItems;

	public MainAdvertisePagerAdapter(List pageItems, Context context) {
		this.pageItems = pageItems;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)pageItems.get(position));
	}

	@Override
	public int getCount() {
		return pageItems.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A View can have only one parent, so a page must be removed by destroyItem before the
		// pager adds it again.
		container.addView((View)pageItems.get(position));
		return pageItems.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
