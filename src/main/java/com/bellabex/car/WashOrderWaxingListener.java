/*
 * Lets the waxing option be ticked only when the activity reports that service as available under
 * the cosmetology type; otherwise the box is forced back off. When the service is allowed, the new
 * state goes through updateChildType.
 */
package com.bellabex.car;

import android.widget.CompoundButton;

import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.car.transaction.TransactionChildType;

class WashOrderWaxingListener implements CompoundButton.OnCheckedChangeListener {

	final CreateWashCarOrderActivity activity;
	WashOrderWaxingListener(CreateWashCarOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean checked) {
		// 如果不允许选择洗车，则立刻取消洗车选择状态
		if (!activity.checkServiceAvailable(TransactionBaseType.COSMETOLOGY
				.getTypeValue(), TransactionChildType.WAXING.getTypeValue())) {
			activity.waxingCheck.setChecked(false);
		} else {
			// This runs for both ticking and unticking, so the child type follows the box in both
			// directions.
			activity.updateChildType(TransactionChildType.WAXING, checked);
		}
	}

}
