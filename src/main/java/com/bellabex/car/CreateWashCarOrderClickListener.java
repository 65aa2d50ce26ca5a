/*
 * Routes clicks on the wash-order screen to actions on CreateWashCarOrderActivity, reading and
 * writing that activity's fields directly. Child screens are started with distinct request codes
 * (1 car, 2 location, 3 remark, 6 voucher, 4 recharge, 7 appointment time), so their results can
 * be told apart on return. The order button either submits the transaction or opens recharge,
 * depending on orderButtonState. The two wash checkboxes rewrite the transaction's type and child
 * type, then reprice and clear the chosen start time.
 */
package com.bellabex.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.car.transaction.TransactionChildType;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.ChooseAppointmentTimeActivity;
import com.bellabex.view.ChooseVoucherActivity;
import com.bellabex.view.EditRemarkActivity;
import com.bellabex.view.RechargeActivityNew;
import com.bellabex.view.SimpleWebViewActivity;

class CreateWashCarOrderClickListener implements View.OnClickListener{
	final CreateWashCarOrderActivity activity;

	CreateWashCarOrderClickListener(CreateWashCarOrderActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		// Tapping the voucher check drops the applied voucher. The price is recomputed only when a
		// valid service is selected.
		if (view == this.activity.voucherCheckImage) {
			activity.clearVoucher();
			if (activity.hasValidService()) {
				activity.recalculatePrice();
			}
		} else if (view == this.activity.carLayout) {
			Intent intent = new Intent(this.activity, PickCarActivity.class);
			this.activity.startActivityForResult(intent, 1);
		} else if (view == this.activity.chooseCarButton) {
			activity.showLoading2();
			activity.addressAdapter.show();
		} else if (view == this.activity.addressText) {
			Intent intent = new Intent(this.activity, GetLocationActivity.class);
			this.activity.startActivityForResult(intent, 2);
		} else if (view == this.activity.voucherButton) {
			this.activity.finish();
		} else if (view == this.activity.confirmButton) {
			Intent intent = new Intent(this.activity, SimpleWebViewActivity.class);
			intent.putExtra("title", this.activity.getString(R.string.wash_car_about));
			// Only the wash and cosmetology base types add a url extra; any other type opens the
			// web view with just a title.
			if (activity.baseServerType == TransactionBaseType.WASH.getTypeValue()) {
				intent.putExtra("url", "http://www.washservice.example/introduce/intro_washcar.html");
			} else if (activity.baseServerType == TransactionBaseType.COSMETOLOGY.getTypeValue()) {
				intent.putExtra("url", "http://www.washservice.example/introduce/intro_makeup.html");
			}
			this.activity.startActivity(intent);
		} else if (view == this.activity.timeLayout) {
			Intent intent = new Intent(this.activity, EditRemarkActivity.class);
			this.activity.startActivityForResult(intent, 3);
		} else if (view == this.activity.voucherLayout) {
			Intent intent = new Intent(this.activity, ChooseVoucherActivity.class);
			this.activity.startActivityForResult(intent, 6);
		} else if (view == this.activity.orderButton) {
			if(this.activity.validateOrder()){
				// The button is disabled once validation passes, so repeated taps cannot send the
				// same order again.
				this.activity.orderButton.setEnabled(false);
				switch(activity.orderButtonState){
				case ORDER:
					activity.showLoading();
					AddTransactionHttpAction httpAction = new AddTransactionHttpAction(
								this.activity.userAccount, activity.transaction);
						httpAction.setListener(activity);
						HttpRequester.getInstance().send(httpAction);
					break;
				case RECHARGE_ORDER:
					// Recharge needs a non-negative total and a known balance; otherwise the price
					// is reported as not calculable.
					if(activity.totalPrice >= 0 && activity.userAccount.getBalance() != null){
						// The amount is the absolute gap between total and balance, cut to int.
						// For example, total 30.5 and balance 10 give abs(20.5), which becomes 20.
						int moneyToRecharge = (int)Math.abs(activity.totalPrice - 
								activity.userAccount.getBalance().getAmount());
						Intent intent = new Intent(activity, RechargeActivityNew.class);
						intent.putExtra(RechargeActivityNew.EXTRA_MONEY, moneyToRecharge);
						activity.startActivityForResult(intent, 4);
					}else{
						ToastUtil.showToast(R.string.calculate_order_price_failed,
								activity);
					}
					break;
				default:
					break;
				}
			}
		} else if (view == this.activity.remarkLayout) {
			Intent intent = new Intent(activity, NearByCarWatorActivity.class);
			activity.startActivity(intent);
		} else if (view == this.activity.normalWashCheck) {
			// All wash options are unchecked first. If the service is unavailable, the handler
			// returns with none of them checked.
			activity.uncheckWashOptions();
			
			if (!activity.checkServiceAvailable(
					TransactionBaseType.WASH.getTypeValue(), TransactionChildType.NORMAL_WASH.getTypeValue()))
				return;

			// Normal wash unlocks the third option and restores its checked state from
			// serviceAvailable, the value saved when exquisite wash forced it on.
			activity.thirdWashCheck.setClickable(true);
			activity.thirdWashCheck.setChecked(activity.serviceAvailable);
			activity.transaction.setType(TransactionBaseType.WASH.getTypeValue());
			activity.transaction.setChildType(TransactionChildType.NORMAL_WASH.getTypeValue());
			
			activity.normalWashCheck.setChecked(true);
			
			// The price is recomputed for the new type, and any picked start time is dropped, so
			// the user must choose a time again.
			activity.recalculatePrice();
			activity.clearStartTime();
		} else if (view == this.activity.exquisiteWashCheck) {
			activity.uncheckWashOptions();

			if (!activity.checkServiceAvailable(
					TransactionBaseType.WASH.getTypeValue(), TransactionChildType.EXQUISITE_WASH.getTypeValue()))
				return;

			activity.exquisiteWashCheck.setChecked(true);
			// Exquisite wash always includes the third option: its current state is saved in
			// serviceAvailable, then it is forced on and made unclickable.
			activity.serviceAvailable = activity.thirdWashCheck.isChecked();
			activity.thirdWashCheck.setChecked(true);
			activity.thirdWashCheck.setClickable(false);
			activity.transaction.setType(TransactionBaseType.WASH.getTypeValue());
			activity.transaction.setChildType(TransactionChildType.EXQUISITE_WASH.getTypeValue());

			activity.recalculatePrice();
			activity.clearStartTime();
		} else if (view == this.activity.appointmentLayout) {
			Intent intent = new Intent(activity, ChooseAppointmentTimeActivity.class);

			// A time can be chosen only after an address has set the transaction's coordinate and
			// a valid service is selected.
			if (TextUtils.isEmpty(activity.transaction.getCoordiante())) {
				ToastUtil.showToast("请先选择地址", activity);
				return ;
			}

			if (!activity.hasValidService()) {
				ToastUtil.showToast(R.string.warn_can_not_choose_time2, activity);
				return ;
			}

			// Exquisite wash or waxing sends service time 2 to the time picker; anything else
			// sends 1.
			boolean isWashing = activity.exquisiteWashCheck.isChecked() | activity.waxingCheck.isChecked();

			intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_COORDINATE, activity.transaction.getCoordiante());
			intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_TYPE, activity.transaction.getType());
			intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_CHILD_TYPE, activity.transaction.getChildType());
			intent.putExtra(ChooseAppointmentTimeActivity.EXTRA_SERVICE_TIME, isWashing ? 2 : 1);
			activity.startActivityForResult(intent, 7);
		}
	}
}
