/*
 * Global layout callback that stores the review dialog view's measured height and width on the
 * activity and clears its firstLayout flag.
 */
package com.bellabex.car.historys;

import android.view.ViewTreeObserver;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final OrderHistoryActivity activity;
	
	@Override
	public void onGlobalLayout() {
		activity.contentHeight = activity.reviewDialogView.getHeight();
		activity.contentWidth = activity.reviewDialogView.getWidth();
		activity.firstLayout = false;
	}
	
	LayoutSizeListener(final OrderHistoryActivity activity) {
		this.activity = activity;
	}
}
