/*
 * Opens the screen that a tapped message refers to, chosen by its ref type. Type 0 or 2 opens
 * transaction detail with the ref id, 1 opens the voucher screen, 4 opens a wash order, and 5
 * opens recharge.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.car.model.MessageItem;
import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.view.NewTransactionDetailActivity;
import com.bellabex.view.RechargeActivityNew;
import com.bellabex.view.VoucherActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	ItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 下拉刷新列表的第一行是头部
		MessageItem item = (MessageItem) activity.adapter.getItem(position - 1);
		Intent intent = null;
		// Types 0 and 2 need a transaction id, so a ref id of 0 means nothing can be opened and
		// the tap is ignored.
		if (item.getRefType() == 0 || item.getRefType() == 2) {
			if (item.getRefId() == 0) {
				return;
			}
			intent = new Intent(activity, NewTransactionDetailActivity.class);
			intent.putExtra("transactionid", item.getRefId());
		} else if (item.getRefType() == 1) {
			intent = new Intent(activity, VoucherActivity.class);
		} else if (item.getRefType() == 4) {
			intent = new Intent(activity, CreateWashCarOrderActivity.class);
			intent.putExtra("intent_base_server_type", TransactionBaseType.WASH.getTypeValue());
		} else if (item.getRefType() == 5) {
			intent = new Intent(activity, RechargeActivityNew.class);
		}
		// Any other ref type, such as 3, leaves intent null, so the tap does nothing.
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
