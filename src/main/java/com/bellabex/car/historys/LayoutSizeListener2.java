/*
 * On each global layout pass, copies the review view's current width and height into the owning
 * fragment and sets the fragment's first-layout flag to false.
 */
package com.bellabex.car.historys;

import android.view.ViewTreeObserver;

class LayoutSizeListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
	final TransactionStateFragmentFromHIstory fragment;

	@Override
	public void onGlobalLayout() {
		fragment.reviewWidth = fragment.reviewView.getWidth();
		fragment.reviewHeight = fragment.reviewView.getHeight();
		fragment.firstLayout = false;
		return;
	}

	LayoutSizeListener2(TransactionStateFragmentFromHIstory transactionfragment) {
		fragment = transactionfragment;
	}
}
