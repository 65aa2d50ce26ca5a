/*
 * Shows a transaction's before-wash or after-wash photos. loadData reads record_type and tid from
 * the intent, sets the title, and sends a photo-list request with this activity as callback.
 * onResult then fills the adapter with the matching photo list or shows the empty layout instead.
 * onError does nothing, so on failure the list stays as first set up.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.httpaction.GetTransactionPhotoListHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.record.RecordPicAdapter;
import com.bellabex.car.server.data.TransactionPhotoResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class RecordActivity extends BaseActivity implements ResultCallback{

	ImageView backButton;
	private TextView titleText;
	private ListView recordList;
	RecordPicAdapter adapter;
	private UserAccount user;
	private LinearLayout emptyLayout;
	/**
	 * Value 0 selects before photos; any other value, including the -1 default, selects after
	 * photos in onResult.
	 */
	private int recordType;
   
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.record_back_image);
		titleText = (TextView) findViewById(R.id.record_title_text);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		recordList = (ListView)findViewById(R.id.record_list);
	}

	private void bindListeners(){
		RecordClickListener listener = new RecordClickListener(this);
		backButton.setOnClickListener(listener);
		recordList.setOnItemClickListener(new RecordItemClickListener(this));
	}

	private void loadData(){
		user = SessionManager.getInstance().getUser();
		Intent intent = getIntent();
		 recordType = intent.getIntExtra("record_type", -1);
		 long transactionId = intent.getLongExtra("tid", -1);
		 // The title is set only when both extras are valid. For example, a missing tid (-1)
		 // leaves the title unchanged.
		 if(recordType >= 0 && transactionId > 0){
			 // type 0 shows the photos taken before the wash
			 if(recordType == 0){
				 titleText.setText(R.string.photo_before_text);
			 }else{
				 titleText.setText(R.string.photo_after_text);
			 }
		 }

		adapter = new RecordPicAdapter(this);
		recordList.setAdapter(adapter);
		GetTransactionPhotoListHttpAction httpAction = 
				new GetTransactionPhotoListHttpAction(user, transactionId);
		httpAction.setListener(this);
		HttpRequester.getInstance().send(httpAction);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_record);
		initViews();
		bindListeners();
		loadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResult(Object data, AbsHttpAction httpAction) {
		if (httpAction instanceof GetTransactionPhotoListHttpAction) {
			// The cast relies on this action delivering a TransactionPhotoResult as its data.
			TransactionPhotoResult result = (TransactionPhotoResult) data;
			// In each branch, either the list or the empty layout is visible, never both,
			// depending on whether that set of photos exists.
			if(recordType == 0){
				if(result.hasBeforePhotos()){
					recordList.setVisibility(View.VISIBLE);
					adapter.setDataList(result.getBeforePhotos());
					emptyLayout.setVisibility(View.GONE);
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					recordList.setVisibility(View.GONE);
				}
			}else{
				if(result.hasAfterPhotos()){
					recordList.setVisibility(View.VISIBLE);
					adapter.setDataList(result.getAfterPhotos());
					emptyLayout.setVisibility(View.GONE);
				}else{
					emptyLayout.setVisibility(View.VISIBLE);
					recordList.setVisibility(View.GONE);
				}
			}
			// The adapter is notified even when the empty layout is shown and no new list was set.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(Object data, Throwable thr) {
	}
}
