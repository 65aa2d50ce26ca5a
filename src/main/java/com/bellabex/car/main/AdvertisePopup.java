/*
 * Full-screen popup that shows banner ads in a ViewPager with a page indicator. The constructor
 * stores the activity and the item list, inflates the content layout, and then calls setupViews.
 * setupViews needs both the list and the inflated layout to find the pager and the indicator and
 * to fill them. The package-private activity field is read by AdClickListener through the
 * adapter's popup field.
 */
package com.bellabex.car.main;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellabex.car.R;
import com.bellabex.car.model.ItemList;
import com.bellabex.custom.view.PageIndexView;
import com.bellabex.view.BaseActivity;

/**
 * 广告 的窗口
 *
 */
public class AdvertisePopup extends PopupWindow {

	// 整个content部分
	private View contentView;
	// 上下文
	BaseActivity activity;
	// vp 显示广告条
	private ViewPager viewPager;

	// 页标的View
	PageIndexView pageIndex;
	// 广告条的数据
	private ItemList advertiseData;

	/**
	 * 构造器
	 * @param context
	 */
	public AdvertisePopup(BaseActivity context, ItemList itemList) {
		this.activity = context;
		this.advertiseData = itemList;
		LayoutInflater inflater = LayoutInflater.from(context);

		this.contentView = inflater.inflate(R.layout.advertise_home_layout, null);
		this.contentView.setOnClickListener(new PopupDismissListener(this));
		this.setContentView(contentView);

		this.setupViews();
	}

	/**
	 * 构造 弹窗View
	 */
	private void setupViews() {
		this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.main_opacity_75)));

		this.setOutsideTouchable(true);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.advertise_popup_anim);

		this.viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
		this.viewPager.setAdapter(new AdPagerAdapter(this, activity, advertiseData));

		this.pageIndex = (PageIndexView) contentView.findViewById(R.id.pageIndexView);
		// The indicator count is the size of the item list, the same value the adapter returns
		// from getCount.
		pageIndex.setCount(advertiseData.getItems().size(), activity);

		viewPager.setOnPageChangeListener(new AdPageChangeListener(this));
	}
}
