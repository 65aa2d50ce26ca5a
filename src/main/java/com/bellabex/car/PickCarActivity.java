/*
 * Lists the session user's cars through a CarManager built for that user, and swaps to an empty
 * layout when there are none. Every onResume reloads the adapter and rechecks the empty state, so
 * changes made on other screens appear when the user returns. Item taps go to
 * PickCarItemClickListener, and the back and add buttons go to PickCarClickListener.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PickCarActivity extends BaseActivity{

	private TextView titleText;
	Button backButton;
	Button confirmButton;
	private CarListAdapter adapter;
	private ListView carListView;

	private CarManager carListModel;
	UserAccount user;
	private LinearLayout emptyLayout;

	private void initViews(){
		carListView = (ListView)findViewById(R.id.car_list);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (Button) findViewById(R.id.back_btn);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		
		carListView.setOnItemClickListener(new PickCarItemClickListener(this));
	}
	
	private void bindListeners(){
		PickCarClickListener listener = new PickCarClickListener(this);
		backButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}

	/**
	 * Runs after initViews, since it fills views that initViews looked up.
	 */
	private void initData(){
		user = SessionManager.getInstance().getUser();
		carListModel = new CarManager(user);
		titleText.setText(R.string.my_car_title);
		confirmButton.setText(R.string.add);

		adapter = new CarListAdapter(this, carListModel,this);
		carListView.setAdapter(adapter);

		updateEmptyView();
	}

	public void updateEmptyView(){
		// Each check calls loadAll() again instead of asking the adapter, so it follows
		// CarManager's current list.
		if(carListModel.loadAll().isEmpty()){
			carListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			carListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_car);
		initViews();
		bindListeners();
		initData();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume(){		
		super.onResume();
		// onResume also runs straight after onCreate, so the first display reloads items once more
		// after initData.
		adapter.reloadItems();
		adapter.notifyDataSetChanged();
		updateEmptyView();
		MobclickAgent.onResume(this);
	}

}
