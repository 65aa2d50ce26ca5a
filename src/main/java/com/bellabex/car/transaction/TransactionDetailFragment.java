/*
 * Shows one car-service order's details: contact, order id, car, address, appointment time,
 * remark, assigned staff, a row per consume item, an optional voucher line, the total and any
 * appraisal. The transaction can arrive before or after the view exists. setTransaction stores it
 * and calls bindData, and onCreateView calls bindData again once the views are found. bindData
 * does nothing until both the root view and the transaction are present. Clicks on the staff and
 * call areas all go to one TransactionDetailClickListener built from this fragment, and the
 * ResultCallback methods are empty.
 */
package com.bellabex.car.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.flagment.BaseFragment;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.StringUtils;
import com.bellabex.view.TransactionDetailActivity;

import java.util.List;

import org.apache.log4j.Logger;

public class TransactionDetailFragment extends BaseFragment implements
		ResultCallback {
	
	static final Logger logger = Logger.getLogger(TransactionDetailActivity.class);
	
	/**
	 * Null until setTransaction is called, and bindData skips all work while it is null.
	 */
	Transaction transaction;
	
	/**
	 * Kept from onCreateView because bindData inflates consume item rows later, possibly after
	 * setTransaction.
	 */
	private LayoutInflater layoutInflater;
	private TextView orderIdText;
	private TextView contactNameText;
	private TextView carShowText;
	private TextView addressText;
	private TextView appointmentText;
	private TextView remarkText;
	private ViewGroup staffContainer;
	private LinearLayout consumeItemContainer;
	private RelativeLayout voucherLayout;
	private TextView voucherText;
	private TextView moneyText;

	ViewGroup staffLayout;
	private TextView staffNameText;
	TextView staffTeleText;
	ImageView callImage;
	ViewGroup staffInfoLayout;
	ViewGroup callLayout;
	private View divider;
	
	private ViewGroup headerLayout;
	private ViewGroup appriseLayout;
	private RatingBar ratingBar;
	private ViewGroup appriseRemarkLayout;
	private TextView appriseRemarkText;
	
	private UserAccount currentUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before bindData runs, since bindData needs it to inflate item rows.
		this.layoutInflater = inflater;
		
		
		// Inflated with no parent, so the root's layout parameters are not resolved against a
		// container; rootView is inherited from BaseFragment.
		rootView = inflater.inflate(R.layout.transaction_detail_layout, null);

		// Order matters: views must be found before listeners are attached and before bindData
		// writes into them.
		findViews();
		setListeners();
		
		this.loadCurrentUser();
		// Binds a transaction that setTransaction stored before the view existed; with no
		// transaction yet this returns at once.
		this.bindData();
		
		return rootView;
	}
	
	private void findViews() {
		this.orderIdText = (TextView)rootView.findViewById(R.id.orderIdText);
		this.contactNameText = (TextView)rootView.findViewById(R.id.contactNameText);
		this.carShowText = (TextView)rootView.findViewById(R.id.carShowText);
		this.addressText = (TextView)rootView.findViewById(R.id.addressText);
		this.appointmentText = (TextView)rootView.findViewById(R.id.appointmentText);
		this.remarkText = (TextView)rootView.findViewById(R.id.remarkText);
		this.staffContainer = (ViewGroup)rootView.findViewById(R.id.staffContainter);
		this.staffLayout = (ViewGroup)rootView.findViewById(R.id.staffLayout);
		this.staffNameText = (TextView)rootView.findViewById(R.id.staffNameText);
		this.staffTeleText = (TextView)rootView.findViewById(R.id.staffTeleText);
		this.callImage = (ImageView)rootView.findViewById(R.id.callImage);
		this.consumeItemContainer = (LinearLayout)rootView.findViewById(R.id.consumeItemsContainer);
		this.voucherLayout = (RelativeLayout)rootView.findViewById(R.id.voucherLayout);
		this.voucherText = (TextView)rootView.findViewById(R.id.voucherText);
		this.moneyText = (TextView)rootView.findViewById(R.id.moneyText);
		this.staffInfoLayout = (ViewGroup)rootView.findViewById(R.id.staffInfoLayout);
		this.callLayout = (ViewGroup)rootView.findViewById(R.id.callLayout);
		this.divider = rootView.findViewById(R.id.divider);
		this.headerLayout = (ViewGroup)rootView.findViewById(R.id.headerLayout);
		
		this.appriseLayout = (ViewGroup)rootView.findViewById(R.id.appraiseLayout);
		this.ratingBar = (RatingBar)rootView.findViewById(R.id.ratingBar);
		// Caps progress at 5; bindData passes the stored appraisal value straight in as progress.
		this.ratingBar.setMax(5);
		this.appriseRemarkLayout = (ViewGroup)rootView.findViewById(R.id.appraiseRemarkLayout);
		this.appriseRemarkText = (TextView)rootView.findViewById(R.id.appraiseRemarkText);
	}
	
	private void loadCurrentUser() {
		currentUser = SessionManager.getInstance().getUser();
	}
	
	private void setListeners() {
		// One listener instance, given this fragment, handles all four click targets.
		TransactionDetailClickListener listener = new TransactionDetailClickListener(this);
		
		this.staffLayout.setOnClickListener(listener);
		this.staffInfoLayout.setOnClickListener(listener);
		this.callLayout.setOnClickListener(listener);
		this.callImage.setOnClickListener(listener);
	}
	
	/**
	 * Can run more than once on the same views, so every section overwrites text or toggles
	 * visibility; the item rows are cleared before new ones are added for the same reason.
	 */
	public void bindData() {
		if(this.rootView == null
				|| this.transaction == null) {
			return;
		}
		
		this.contactNameText.setText(this.transaction.getContactName());
		this.orderIdText.setText(this.transaction.getOrderId());
		this.carShowText.setText(this.transaction.getCarShowString());
		this.addressText.setText(this.transaction.getAddress());
		// Preorders show the formatted appointment time and others the expected arrival time.
		// getIs_preorder must not be null, and a value other than "1" or "0" leaves the previous
		// text in place.
		if(this.transaction.getIs_preorder().equals("1")){
			this.appointmentText.setText(this.transaction.getAppointmentTimeShowString());
		}else if(this.transaction.getIs_preorder().equals("0")){
			this.appointmentText.setText(this.transaction.getExpect_arrive_time());
		}
		
		this.remarkText.setText(this.transaction.getRemark());

		// A null or empty staff name means no staff is assigned: a fixed placeholder name is
		// shown, the phone is cleared and the call icon is hidden.
		if(this.transaction.getStaffName() == null
				|| this.transaction.getStaffName().length() <= 0) {
			this.staffNameText.setText("未分配");
			this.staffTeleText.setText("");
			this.callImage.setVisibility(View.GONE);
		}
		else {
			this.staffNameText.setText(this.transaction.getStaffName());
			this.staffTeleText.setText(this.transaction.getStaffTele());
			this.callImage.setVisibility(View.VISIBLE);
		}
		
		// Remove previously added consume item rows, keeping the fixed rows.
		View itemTemp;
		// Decrementing i after a removal keeps the index on the child that slid into the removed
		// slot; without it, every second item row would be skipped.
		for(int i=0;i<this.consumeItemContainer.getChildCount();i++) {
			itemTemp = this.consumeItemContainer.getChildAt(i);
			if(itemTemp.getId() != R.id.defaultServiceTypeTitleText && itemTemp.getId() != R.id.serviceValueTitleText && itemTemp.getId() != R.id.voucherLayout) {
				this.consumeItemContainer.removeView(itemTemp);
				i--;
			}
		}
		
		// Each row shows the transaction's service name with that item's price. Inserting at index
		// 1 places the row right after the container's first child, so later items land above
		// earlier ones; for example, items A then B display as B, A.
		for(Transaction.ConsumeItem consumeItem : (List<Transaction.ConsumeItem>) transaction.consumeItems){
			RelativeLayout v = (RelativeLayout)layoutInflater.inflate(R.layout.transaction_detail_payment_list_item, this.consumeItemContainer, false);
			TextView serviceName = (TextView)v.findViewById(R.id.serviceNameText);
			TextView servicePrice = (TextView)v.findViewById(R.id.servicePriceText);
			serviceName.setText(this.transaction.getServiceName());
			servicePrice.setText("¥"+consumeItem.price);
			this.consumeItemContainer.addView(v, 1);
		}
		// The voucher row appears only for a non-empty voucher info string, shown as a deduction,
		// e.g. a value of 5 shows as -¥5.
		if(!StringUtils.isEmpty(this.transaction.getVoucherInfo())){
			this.voucherLayout.setVisibility(View.VISIBLE);
			voucherText.setText("-¥"+this.transaction.getVoucherInfo());
		}else{
			this.voucherLayout.setVisibility(View.GONE);
		}
		
		// Formats to two decimals with a currency prefix, e.g. 35.5 shows as ¥ 35.50.
		moneyText.setText(String.format("¥ %.2f", this.transaction.getMoney()));
		
		// An appraisal above zero shows the rating section, and the remark sub-row appears only
		// for a non-empty remark; zero or less hides the whole section.
		if(transaction.getApprise()>0){
			this.appriseLayout.setVisibility(View.VISIBLE);
			this.ratingBar.setProgress(transaction.getApprise());
			if(this.transaction.getAppriseRemark()!=null && this.transaction.getAppriseRemark().length()>0){
				this.appriseRemarkLayout.setVisibility(View.VISIBLE);
				this.appriseRemarkText.setText(this.transaction.getAppriseRemark());
			}else{
				this.appriseRemarkLayout.setVisibility(View.GONE);
			}
		}else{
			this.appriseLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Also refreshes currentUser from the session. It binds at once if the view exists; otherwise
	 * onCreateView does the binding.
	 */
	public void setTransaction(Transaction item) {
		this.currentUser = SessionManager.getInstance().getUser();
		this.transaction = item;
		this.bindData();
	}

	@Override
	public void onResult(Object sender, AbsHttpAction action) {
		
	}

	@Override
	public void onError(Object sender, Throwable exception) {
		
	}
}
