/*
 * Click handler for the transaction detail fragment, dispatching on which of its views was
 * clicked. The call icon dials the number shown in the staff phone text. The staff info row and
 * the call row both open RecordActivity for the current transaction, with record_type 0 and 1
 * respectively. The staff row opens CarWaitorInfoActivity with the staff id. Every branch does
 * nothing while the fragment has no transaction, and the staff branch also needs a non-empty staff
 * name.
 */
package com.bellabex.car.transaction;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.CarWaitorInfoActivity;
import com.bellabex.car.R;
import com.bellabex.car.RecordActivity;
import com.bellabex.util.ErrorUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;

class TransactionDetailClickListener implements View.OnClickListener {

	final TransactionDetailFragment fragment;
	
	TransactionDetailClickListener(TransactionDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
        if(v ==  fragment.callImage){
            if(fragment.transaction != null){
                // Any failure while building or starting the call intent is logged and shown as a
                // toast instead of propagating.
                try {
					Intent it = IntentUtils.makeCallIntent(fragment.staffTeleText.getText().toString());
					fragment.startActivity(it);
				} catch (Exception e) {
					TransactionDetailFragment.logger.error(ErrorUtils.getErrorMessage(e));
					ToastUtil.show(R.string.make_a_call_error, fragment.activity);
				} 
            }
        }else if(v == fragment.staffInfoLayout){ //订单详情
            if(fragment.transaction != null){
            	Intent intent = new Intent(fragment.activity, RecordActivity.class);
                intent.putExtra("record_type", 0);
                intent.putExtra("tid", fragment.transaction.getId());
                fragment.startActivity(intent);
            }
        }else if(v == fragment.callLayout){ //通话记录
            if(fragment.transaction != null){
            	Intent intent = new Intent(fragment.activity, RecordActivity.class);
                intent.putExtra("tid", fragment.transaction.getId());
                intent.putExtra("record_type", 1);
                fragment.startActivity(intent);
            }
        } else if (v == fragment.staffLayout) {
			if (fragment.transaction != null
					&& fragment.transaction.getStaffName() != null
					&& fragment.transaction.getStaffName().length() > 0) {
				Intent intent = new Intent(fragment.activity, CarWaitorInfoActivity.class);
				intent.putExtra("staff_id", fragment.transaction.getStaffId());
				fragment.startActivity(intent);
			}
		}
		
		
	}

}
