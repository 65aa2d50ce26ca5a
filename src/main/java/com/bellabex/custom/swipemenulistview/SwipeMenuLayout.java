/*
 * One list row that lays out its content at full width and the menu just past the right edge, so
 * scrolling the row by the menu's width reveals the menu. The constructor turns each menu item
 * into a centred TextView whose click reports its index. Content can be swapped when the row is
 * reused, while the menu stays.
 */
package com.bellabex.custom.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表的一行：左边是原来的内容，右边（屏幕外）是菜单按钮，横向滚动后露出菜单
 *
 */
class SwipeMenuLayout extends ViewGroup {

	final SwipeMenuListView listView;
	final SwipeMenu menu;
	final LinearLayout menuView;
	View contentView;
	int position;

	SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		this.contentView = contentView;
		addView(contentView);
		menuView = new LinearLayout(listView.getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < menu.menuItems.size(); i++) {
			SwipeMenuItem item = menu.menuItems.get(i);
			TextView itemView = new TextView(item.context);
			itemView.setGravity(Gravity.CENTER);
			itemView.setBackgroundDrawable(item.background);
			itemView.setText(item.title);
			itemView.setTextSize(item.titleSize);
			itemView.setTextColor(item.titleColor);
			itemView.setOnClickListener(new SwipeMenuItemClickListener(this, i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		addView(menuView);
	}

	/** 列表复用这一行时换上新的内容 */
	void setContentView(View view) {
		// Replaces the content only when the view differs, inserting at index 0 so the content
		// stays before the menu.
		if (view != contentView) {
			removeView(contentView);
			contentView = view;
			addView(view, 0);
		}
	}

	int getMenuWidth() {
		return menuView.getMeasuredWidth();
	}

	void open() {
		// The menu width comes from the last measure, so opening before any measure scrolls by 0.
		scrollTo(getMenuWidth(), 0);
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams lp = contentView.getLayoutParams();
		// Content height is exact when its params give a positive pixel height and unbounded
		// otherwise; the menu is then forced to the content's measured height.
		int heightSpec = lp != null && lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		contentView.measure(widthMeasureSpec, heightSpec);
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		contentView.layout(0, 0, width, height);
		// The menu starts at x = width: a 720-wide row with a 180-wide menu places it from 720 to
		// 900.
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
	}
}
