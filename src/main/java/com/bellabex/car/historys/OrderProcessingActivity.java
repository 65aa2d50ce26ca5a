/*
 * Shows an order's details over an AMap map. onCreate inflates the layout and calls initData,
 * which reads the order extras from the launching Intent, sets up the map and its car marker,
 * registers the activity with the shared AppHolder, and puts the order fragment into R.id.content.
 * Location fixes arrive through onLocationChanged and may center the camera once. Other code
 * reaches the map and marker through the MapView2 methods. Lifecycle calls are passed on to
 * mapView, and onDestroy undoes the listener registration.
 */
package com.bellabex.car.historys;

import android.graphics.Color;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;
import com.bellabex.car.model.Transaction;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.MapView2;

public class OrderProcessingActivity extends BaseActivity implements AMapLocationListener , MapView2 {
	
	
	/**
	 * Created on the first showTransactionFragment call and reused after that.
	 */
	private TransactionStateFragmentFromHIstory stateFragment;  
	/**
	 * Holds -1 when the Intent has no "tId" extra.
	 */
	private long transactionId;

	/**
	 * 地图对象
	 */
	private AMap aMap;
	/**
	 * 用于显示地图
	 */
	private MapView mapView;
	/**
	 * 最新位置对象
	 */
	private AMapLocation lastLocation;
	/**
	 * 地图是否准备好了？
	 */
	private boolean mapReady;
	/**
	 * 地图是否偏移过
	 */
	private boolean cameraMoved = false;
	private AppHolder shareHelper;
	private Marker marker;
	private UiSettings uiSettings;
	private Transaction transaction;
	private String processState;
	/**
	 * Holds -1 when the Intent has no "state" extra.
	 */
	private int orderState;
	/**
	 * 初始化数据
	 */
	private void initData(){
		//订单对象
		transaction = (Transaction)getIntent().getSerializableExtra("transaction");
		//订单ID
		transactionId = getIntent().getLongExtra("tId", -1);
		//订单的当前状态
		processState = getIntent().getStringExtra("processState");
		//订单当前的状态值
		orderState = getIntent().getIntExtra("state", -1);
		
		//地图
		mapView = (MapView) findViewById(R.id.st_map_view);
		/**
		 * 初始化地图
		 */
		initMap();
		
		// Registered here and removed in onDestroy, so each activity stays registered for its
		// whole life.
		shareHelper = AppHolder.getInstance();
		shareHelper.addListener(this);
		
		showTransactionFragment(transactionId, processState);
	}

	@Override
	public void setLatLng( double latitude , double longitude){
		try {
			// Zooms to one level below the map's maximum. Any exception, such as one from aMap
			// still being null, is printed and the camera stays where it is.
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude),aMap.getMaxZoomLevel() - 1);
			aMap.animateCamera(cameraUpdate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike setLatLng, this lets the caller choose the zoom and does not catch exceptions, so
	 * aMap must already be set.
	 */
	public void moveCameraWithZoom( double latitude , double longitude , float zoom ){
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude),zoom);
		aMap.animateCamera(cameraUpdate);
	}
	
	public void showTransactionFragment( long transactionID, String msgID) {
		if(stateFragment == null) {
			stateFragment = new TransactionStateFragmentFromHIstory();
		}
		
		// Without a serialized order from the Intent, the fragment is created but never attached,
		// and R.id.content stays empty.
		if(transaction != null ){
			Bundle configuration = new Bundle();
			configuration.putSerializable("transaction", transaction);
			stateFragment.setArguments(configuration);
			// Uses replace, so a repeated call swaps the fragment instead of stacking a second
			// copy.
			getSupportFragmentManager().beginTransaction().replace(R.id.content, stateFragment).commit();
		}
	}
	
	

	/**
	 * 初始化地图
	 */
	public void initMap(){
		aMap = mapView.getMap();
		
		// Cleared on every map setup. onLocationChanged moves the camera only while this flag is
		// true.
		mapReady = false;
		
		aMap.setMyLocationEnabled(true);
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        // The transparent border, zero width and transparent fill together hide the accuracy
        // circle, so only the custom icon shows.
        aMap.setMyLocationStyle(myLocationStyle);

        // Kept in a field so getMarker can hand it out and onDestroy can hide its info window.
        marker = aMap.addMarker(new MarkerOptions()
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.orderdetail_dl_car)));
        
        aMap.setInfoWindowAdapter(new OrderInfoWindowAdapter(this));
	}

	@Override
	public AMap getMap() {
		return aMap;
	}

	@Override
	public Marker getMarker() {
		return marker;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_order_processing);
		
		// initData runs before mapView.onCreate, so the map is fetched and styled before the view
		// gets its saved state.
		initData();
		
		mapView.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Depends on initMap having set marker during onCreate.
		marker.hideInfoWindow();
		mapView.onDestroy();
		shareHelper.removeListener(this);
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			lastLocation = location;
			// 判断是否需要重新偏移地图
			if (mapReady && !cameraMoved) {
				// Set before the move, so only the first fix that arrives while the map is ready
				// recenters the camera. Later fixes only update lastLocation.
				cameraMoved = true;
				moveCameraWithZoom(lastLocation.getLatitude(),
						lastLocation.getLongitude(),
						aMap.getMaxZoomLevel() - 1);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// The map view has to get this callback from the activity to free its own memory.
		mapView.onLowMemory();
	}
	
	@Override
	protected void onResume() {
       super.onResume();
         mapView.onResume();
         
	}
}
