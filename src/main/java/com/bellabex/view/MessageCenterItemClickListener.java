/*
 * Opens the screen that matches a tapped message. The message's reference type picks a transaction
 * detail, vouchers, a new wash order or recharge; type 3 and unknown types do nothing.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.car.CreateWashCarOrderActivity;
import com.bellabex.car.model.MessageItem;
import com.bellabex.car.transaction.TransactionBaseType;

class MessageCenterItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterActivity activity;

    MessageCenterItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The list position is shifted down by one before the adapter lookup, so a tap at position
        // 1 reads adapter item 0 and a tap at position 0 asks for item -1.
        MessageItem item = (MessageItem) activity.adapter
                .getItem(position - 1);

        if (item.getRefType() == 0) {
            // A type 0 message with refId 0 has no transaction to show, so nothing opens.
            if (item.getRefId() == 0) {
                return;
            }
            Intent intent = new Intent(activity, NewTransactionDetailActivity.class);
            // The refId goes in as the "transactionid" extra of the detail screen.
            intent.putExtra("transactionid", item.getRefId());
            activity.startActivity(intent);
        }else if(item.getRefType() == 1){//优惠券
            Intent intent = new Intent(activity,VoucherActivity.class);
            activity.startActivity(intent);
        }else if(item.getRefType() == 2){
            // Type 2 opens the same detail screen, but without the zero-refId check.
            Intent intent = new Intent(activity, NewTransactionDetailActivity.class);
            intent.putExtra("transactionid", item.getRefId());
            activity.startActivity(intent);
        }else if(item.getRefType() == 3){
            // nothing to open for this type
        }else if(item.getRefType() == 4){
            Intent intent = new Intent(activity,CreateWashCarOrderActivity.class);
            // Type 4 starts a wash order and tags the intent with the WASH base service type
            // value.
            intent.putExtra("intent_base_server_type", TransactionBaseType.WASH.getTypeValue());
            activity.startActivity(intent);
        } else if (item.getRefType() == 5) {
            Intent intent = new Intent(activity, RechargeActivityNew.class);
            activity.startActivity(intent);
        }
    }
}
