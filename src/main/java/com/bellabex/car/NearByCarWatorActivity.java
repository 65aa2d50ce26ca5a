/*
 * Shows nearby washers in a pull-to-refresh list, found by a distance search around a position.
 * The position comes from the starting intent's position extra. If there is none, PositionService
 * is started with a NearByCarPositionListener. The query and its search listener are built on the
 * first search that has a position, and every later call to searchNearbyCars reuses that query.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.map.PositionEntity;
import com.bellabex.car.map.PositionService;
import com.bellabex.car.transaction.NearByCarWaitorAdapter;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class NearByCarWatorActivity extends BaseActivity {

	private Button confirmButton;
	Button backButton;
	PullToRefreshListView pullToRefreshList;
	NearByCarWaitorAdapter adapter;
	
	private PositionService locationHelper;
	
	PositionEntity position;
	
	private NearbySearch.NearbyQuery searchQuery;
	
	private void initViews() {
		backButton = (Button) this.findViewById(R.id.back_btn);
		confirmButton = (Button) this.findViewById(R.id.confirm_btn);
		// The confirm button is hidden on this screen, though it still receives the click
		// listener.
		confirmButton.setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.title_text)).setText("选择附近洗车员");
		pullToRefreshList = (PullToRefreshListView) this.findViewById(R.id.pull_to_refresh_listview);
	}
	
	private void bindListeners(){
		NearByCarClickListener listener = new NearByCarClickListener(this);
		backButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
		pullToRefreshList.setOnRefreshListener(new NearByCarRefreshListener(this));
	}
	
	
	private void loadData(){
		adapter = new NearByCarWaitorAdapter(this);
		pullToRefreshList.setAdapter(adapter);
		
		Intent intent = getIntent();
		if (intent != null) {
			// The extra must be a PositionEntity; any other serializable type fails the cast.
			position = (PositionEntity) intent.getSerializableExtra("position");
		}

		// without a passed position, locate first and search once the position is known
		if (position == null) {
			locationHelper = PositionService.getInstance(this);
			locationHelper.setListener(new NearByCarPositionListener(this));
			locationHelper.startLocation();
		} else {
			searchNearbyCars();
		}
		
		// A refresh task is posted 100 ms later, whichever path supplied the position.
		pullToRefreshList.postDelayed(new NearByCarRefreshTask(this), 100);
	}
	
	final void searchNearbyCars(){
		
		// Building the query only while it is null also keeps the search listener from being added
		// more than once.
		if (position != null && searchQuery == null) {
			searchQuery = new NearbySearch.NearbyQuery();
			LatLonPoint latLonPoint = new LatLonPoint(
					position.latitue,
					position.longitude);
			searchQuery.setCenterPoint(latLonPoint);
			searchQuery.setCoordType(1);

			searchQuery.setRadius(5000);

			searchQuery.setTimeRange(10000);
			searchQuery.setType(NearbySearchFunctionType.DISTANCE_SEARCH);
			
			NearbySearch.getInstance(this).addNearbyListener(new NearByCarSearchListener(this));

		}
		// This runs on every call, so each call issues a new asynchronous search with the same
		// centre, radius and time range.
		NearbySearch.getInstance(this).searchNearbyInfoAsyn(searchQuery);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_nearby_wator);
		initViews();
		bindListeners();
		loadData();
	}
  
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
