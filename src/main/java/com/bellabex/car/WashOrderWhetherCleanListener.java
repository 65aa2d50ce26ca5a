/*
 * Copies the inner clean box's state into the order's whetherCleanInner flag, and sometimes into
 * serviceAvailable.
 */
package com.bellabex.car;

import android.widget.CompoundButton;

class WashOrderWhetherCleanListener implements CompoundButton.OnCheckedChangeListener {

	final CreateWashCarOrderActivity activity;
	WashOrderWhetherCleanListener(CreateWashCarOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean checked) {
		if (checked) {
			activity.transaction.setWhetherCleanInner(true);
			
		} else {
			activity.transaction.setWhetherCleanInner(false);
			
		}
		// serviceAvailable follows this box only while exquisiteWashCheck is unchecked. For
		// example, with it unchecked, ticking sets serviceAvailable to true and unticking sets it
		// to false.
		if (!activity.exquisiteWashCheck.isChecked()) {
			activity.serviceAvailable = checked;
		}
	}

}
