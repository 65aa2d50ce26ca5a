/*
 * Turns transaction tab checks into pager moves: uncompleted shows page 0, completed shows page 1,
 * and any other checked id leaves the pager where it is.
 */
package com.bellabex.car;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MyTransactionActivity activity;

	TabCheckedListener(MyTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.uncompletedTab.getId()) {
			activity.viewPager.setCurrentItem(0);
		} else if (checkedId == activity.completedTab.getId()) {
			activity.viewPager.setCurrentItem(1);
		}
	}
}
