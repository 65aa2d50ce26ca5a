/*
 * Screen that lists the user's unused vouchers. When the screen is created it binds its views,
 * attaches a UseableVoucherAdapter and requests the list with GetVoucherListAction. onResult then
 * shows either the list or an empty layout, depending on whether any vouchers came back. Errors
 * produce no visible change.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellabex.car.adapter.UseableVoucherAdapter;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

/**
 * Also acts as its own click listener for the back button and as the callback for its request.
 */
public class VoucherUnuseActivty extends BaseActivity implements View.OnClickListener, ResultCallback{

	private UserAccount currentUser;
	private ListView listView;
	private UseableVoucherAdapter adapter;
	private LinearLayout emptyLayout;
	private ImageView backButton;
	
	private void initViews(){
		
		// The user must be read before loadVouchers runs, because the request is built from
		// currentUser.
		currentUser = SessionManager.getInstance().getUser();
		listView = (ListView)findViewById(R.id.unused_voucher_list);
		emptyLayout = (LinearLayout)findViewById(R.id.voucher_empty_layout);
		backButton = (ImageView)findViewById(R.id.nt_unuse_nvoucher_back);
		backButton.setOnClickListener(this);
		
		// The adapter is attached before the request is sent, so onResult always has an adapter to
		// fill.
		adapter = new UseableVoucherAdapter(this);
		listView.setAdapter(adapter);
		
		loadVouchers();
	}
	
	private void loadVouchers(){
		// The action receives the current user and the value 1, and this activity is set as its
		// listener.
		GetVoucherListAction action = new GetVoucherListAction(currentUser, 1);
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}
	
	@Override
	public void onResult(Object data, AbsHttpAction httpAction) {
		
		GetVoucherListAction action = (GetVoucherListAction)httpAction;
		// The result is read only when the action's state is not 0; for state 0 the screen stays
		// as it was.
		if(action.getState() != 0){
			GetVoucherListResult result = (GetVoucherListResult)data;
			
			// With at least one voucher, the list is shown and refreshed and the empty layout is
			// hidden. With none, the empty layout is shown and the list is hidden.
			if(result.getVouchers().size()>0){
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setData(result.getVouchers());
				adapter.notifyDataSetChanged();
			}else {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}

		}
	}
	
	@Override
	public void onError(Object errorCode, Throwable error) {

	}

	@Override
	public void onClick(View v) {

		if(v==backButton){
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unused_voucher);
		
		initViews();
	}


}
