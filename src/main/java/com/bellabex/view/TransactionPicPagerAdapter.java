/*
 * Pager adapter that shows the activity's picList as zoomable PhotoView pages, one per entry. Each
 * page is loaded through the shared ImageLoader using the entry's string.
 */
package com.bellabex.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

class TransactionPicPagerAdapter extends PagerAdapter {
	final TransactionPicActivity activity;

	TransactionPicPagerAdapter(TransactionPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.picList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	public View createPage(ViewGroup container, int position) {
		PhotoView photoview = new PhotoView(container.getContext());
		ImageLoader.getInstance().displayImage((String) activity.picList.get(position),
				photoview);
		// A width and height of -1 mean MATCH_PARENT, so each page fills the pager.
		container.addView(photoview, -1, -1);
		return photoview;
	}
}
