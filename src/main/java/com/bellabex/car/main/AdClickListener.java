/*
 * Handles a click on one advertisement image. It asks the banner entry for an Intent, starts that
 * Intent through the hosting activity when there is one, and then closes the advertisement popup.
 */
package com.bellabex.car.main;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.model.BannerEntry;

/**
 * 广告的点击监听
 * 
 * @see View.OnClickListener
 * 
 */
class AdClickListener implements View.OnClickListener {

	// 广告对象内部类; 不是静态的
	final AdPagerAdapter adapter;
	// 广告动作布局中某个View的广告动作;
	private BannerEntry advertisement;

	/**
	 * 广告点击动作监听的构造器
	 * 
	 * @param advertisement
	 */
	public AdClickListener(AdPagerAdapter adPagerAdapter, BannerEntry advertisement) {
		this.adapter = adPagerAdapter;
		this.advertisement = advertisement;
	}

	@Override
	public void onClick(View view) {
		// 得到当前广告跳转的页面
		Intent jumpIntent = advertisement.createIntent(adapter.popup.activity);
		// A null Intent means the entry has nowhere to go, but the popup is still dismissed below.
		if (jumpIntent != null) {
			// 跳转页面
			adapter.popup.activity.startAfterLogin(jumpIntent);
		}
		// 将广告窗口drop掉
		adapter.popup.dismiss();
	}

}
