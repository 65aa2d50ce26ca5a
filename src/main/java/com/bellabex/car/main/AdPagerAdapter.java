/*
 * Pager adapter for the advertisement popup. The constructor inflates every page View at once, one
 * per banner entry, loads its image and binds a click listener to it. After that the pager only
 * attaches and detaches these cached Views. The popup field lets the click listeners reach the
 * hosting activity and close the popup.
 */
package com.bellabex.car.main;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellabex.car.R;
import com.bellabex.car.model.BannerEntry;
import com.bellabex.car.model.ItemList;
import com.bellabex.util.ImageCacheUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告条的 adapter 用来更新广告条的页面
 * @see PagerAdapter
 *
 */
class AdPagerAdapter extends PagerAdapter {

	// 广告popupWindow
	final AdvertisePopup popup;
	// 所有广告条的布局
	private List views;
	// 广告信息的数据
	private List ads;
	// 广告条的布局加载器
	private LayoutInflater inflater;

	/**
	 * 构造器
	 * @param advertisePopup
	 * @param context
	 * @param itemList
	 */
	public AdPagerAdapter(AdvertisePopup advertisePopup, Activity context, ItemList itemList) {
		this.popup = advertisePopup;
		// 获得广告的信息
		ads = itemList.getItems();
		// Filled in the same order as ads, so index i in views always holds the page for entry i
		// of ads. getCount and instantiateItem rely on this.
		views = new LinkedList();
		// 初始化布局加载器
		inflater = LayoutInflater.from(context);
		// 根据广告信息创建广告条
		for (int i = 0; i < ads.size(); i++) {
			// 广告实体
			BannerEntry ad = (BannerEntry) ads.get(i);
			// 每个广告条的layout
			View view = inflater.inflate(R.layout.advertise_content, null);
			// 广告条的url
			String itemUrl = ad.getTitle();
			// 广告条中的 ImageView
			ImageView imageView = (ImageView) view.findViewById(R.id.advertise_image);
			ImageLoader.getInstance().displayImage(itemUrl, imageView, ImageCacheUtils.getDisplayOptions());
			
			views.add(view);
			// 给ImageView 设置监听点击监听
			imageView.setOnClickListener(new AdClickListener(this, ad));
		}
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returns the View itself as the page key, so the identity check in isViewFromObject
		// matches it.
		container.addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
