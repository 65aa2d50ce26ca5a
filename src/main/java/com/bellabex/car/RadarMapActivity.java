/*
 * Shows a position passed in the starting Intent on an AMap map and lets the user drag the map to
 * pick a new center, whose address is looked up by reverse geocoding. onCreate runs initViews,
 * which keeps a loading layout shown and the map hidden, then forwards the bundle to the MapView,
 * wires the buttons, and calls loadIntentData, which runs initMap and then showPosition. The
 * activity acts as the map's location source: activate starts location updates, and deactivate,
 * also called from onPause, stops them. onTouch and onRegeocodeSearched share centerPoint and
 * positionInfo, so a finished drag writes the new center and the search result updates
 * positionInfo in place.
 */
package com.bellabex.car;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapTouchListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bellabex.car.map.CoordinateConverter;
import com.bellabex.car.map.PositionInfo;
import com.bellabex.util.ToastUtils;

/**
 * 电子地图起动页
 */
public class RadarMapActivity extends BaseActivity implements AMapLocationListener,
		OnMapLoadedListener, OnMapTouchListener, LocationSource, OnGeocodeSearchListener {

	/**
	 * 地图控件
	 */
	private MapView mapView = null;

	/**
	 * 地图对象
	 */
	private AMap aMap;
	private RelativeLayout loadingLayout;

	private ViewGroup rootLayout;
	private Button backButton;
	private Button closeButton;
	private TextView titleText;

	/**
	 * 逆地理编码查询接口
	 */
	private GeocodeSearch geocodeSearch;

	/**
	 * 地图拖拽中标志
	 */
	private boolean mapDragging;

	private int retryCount = 0;

	/**
	 * 中心点经纬度
	 */
	private LatLonPoint centerPoint;

	/**
	 * Built from the Intent extras and later updated in place by reverse-geocode results.
	 */
	PositionInfo positionInfo;

	/**
	 * poi查询接口
	 */
	private PoiSearch poiSearch;

	/**
	 * 地图定位监听器
	 */
	private LocationSource.OnLocationChangedListener locationListener;

	/**
	 * 定位对象
	 */
	private LocationManagerProxy locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radar_map);
		this.initViews();
		// The MapView receives its lifecycle call before loadIntentData reaches initMap and asks
		// it for the map.
		mapView.onCreate(savedInstanceState);
		bindButtons();
		// 载入数据
		loadIntentData();
	}

	/**
	 * Walks the tree depth-first, detaching background drawable callbacks and removing children;
	 * AdapterView is skipped because it does not support removeAllViews.
	 */
	private void clearViewTree(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
				clearViewTree(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	protected void onDestroy() {
		// 清理所有view，释放图片资源
		clearViewTree(mapView);
		if (poiSearch != null) {
			poiSearch.setOnPoiSearchListener(null);
		}
		if (geocodeSearch != null) {
			geocodeSearch.setOnGeocodeSearchListener(null);
		}
		if (aMap != null) {
			aMap.setOnMapLoadedListener(null);
			aMap.setOnMarkerClickListener(null);
			aMap.setInfoWindowAdapter(null);
			aMap.setOnCameraChangeListener(null);
			aMap.clear();
			// The map reference is dropped after clearing so nothing keeps using it once the view
			// is destroyed.
			aMap = null;
		}
		mapView.removeAllViews();
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * 逆地址查询
	 */
	private void reverseGeocode(LatLonPoint latLng) {
		// Searches within 200 metres of the point in the AMap coordinate system; the result
		// arrives asynchronously in onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLng, 200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Forward geocoding is never requested here; this callback only prints the result code.
		System.out.println(rCode);
	}

	private void showPosition(PositionInfo info) {
		// A null info leaves the loading layout showing and the map hidden.
		if (info != null) {
			System.out.println("显示地图");
			loadingLayout.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);

			double longitude = info.longitude;
			double latitude = info.latitude;
			String address = info.locationStr;

			// centerPoint is stored so a later reverse-geocode result can be tied back to this
			// position.
			this.centerPoint = new LatLonPoint(latitude, longitude);
			// The camera moves to the new center but keeps its current zoom level.
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom( CoordinateConverter.toLatLng(centerPoint),aMap.getCameraPosition().zoom));
		}
	}

	private void bindButtons() {
		RadarMapClickListener listener = new RadarMapClickListener(this);
		backButton.setOnClickListener(listener);
		closeButton.setOnClickListener(listener);
	}

	private void loadIntentData() {
		Intent intent = this.getIntent();
		// Missing coordinates fall back to -1, so an Intent without them centers the map on
		// latitude -1, longitude -1.
		double longitude = intent.getDoubleExtra("longitude", -1);
		double latitude = intent.getDoubleExtra("latitude", -1);
		String address = intent.getStringExtra("locationStr");
		String title = intent.getStringExtra("title");
		titleText.setText(title);
		// A null address becomes an empty string before it goes into PositionInfo.
		if (address == null) {
			address = "";
		}

		// initMap must come before showPosition, which needs aMap to move the camera.
		this.initMap();
		positionInfo = new PositionInfo(latitude, longitude, address, null);
		showPosition(positionInfo);
	}

	private void initViews() {
		rootLayout = (ViewGroup) this.findViewById(R.id.root_layout);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);

		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id.back_button);
		closeButton = (Button) findViewById(R.id.close_button);
		titleText = (TextView) findViewById(R.id.title_text);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		aMap = mapView.getMap();
		// 监听地图事件
		this.initMapListeners();

		aMap.setMapType(AMap.MAP_TYPE_NORMAL);

		// 初始化地理编码搜索对象， 设置地理编码查询接口，因为地理编码逆编码的查询接口和返回都在此接口中，所以在这需要设置监听对象。
		geocodeSearch = new GeocodeSearch(this);
		// The same listener receives both forward and reverse geocode results, so it is set once
		// here.
		geocodeSearch.setOnGeocodeSearchListener(this);

		// 设置zoom
		aMap.animateCamera(CameraUpdateFactory.zoomTo(20.0f));
		// 设置地图触摸监听器
		aMap.setOnMapTouchListener(this);

		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// Registering this activity as the location source makes the map call activate and
		// deactivate.
		aMap.setLocationSource(this);// 设置定位监听
	}

	/**
	 * 初始化地图监听器
	 */
	private void initMapListeners() {
		aMap.setOnMapLoadedListener(this);
	}

	@Override
	public void deactivate() {
		// Clearing the listener makes onLocationChanged ignore any update that arrives after
		// deactivation.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// Resetting the proxy to null lets a later activate create a fresh one.
		locationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (locationListener != null && amapLocation != null) {
			locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onlocationlistener) {
		locationListener = onlocationlistener;
		// A location request is started only when no proxy exists, so repeated activate calls do
		// not stack requests.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationData("lbs", -1, 100f, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * 地图加载完成回调函数
	 */
	@Override
	public void onMapLoaded() {
		// The marker is placed at the MapView's pixel center, which marks the point that a drag
		// ends on; 210 is the marker hue.
		aMap.addMarker(
				new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F))
						.draggable(true)).setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Location updates stop on every pause through the same path the map uses for
		// deactivation.
		deactivate();
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// 1000 counts as success; 27 and 32 show network and key error toasts, and every other
		// code shows a generic error; a success without a formatted address does nothing.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// The stored centerPoint from the last drag supplies the coordinates, while the
				// description and city code are kept unchanged.
				this.positionInfo.updateSelf(this.centerPoint.getLatitude(), this.centerPoint.getLongitude(), result
						.getRegeocodeAddress().getFormatAddress(), this.positionInfo.description, this.positionInfo.cityCode);
				showPosition(positionInfo);
				retryCount = 0;
			}
		} else if (rCode == 27) {
			ToastUtils.show(R.string.s_error_network, RadarMapActivity.this);
		} else if (rCode == 32) {
			ToastUtils.show(R.string.s_error_key, RadarMapActivity.this);
		} else {
			ToastUtils.show(R.string.s_error_other, RadarMapActivity.this);
		}
	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		// Only a move between down and up marks a drag, so a plain tap never starts a lookup.
		case MotionEvent.ACTION_MOVE:
			mapDragging = true;
			break;
		case MotionEvent.ACTION_UP:
			if (mapDragging) {
				mapDragging = false;
				// The camera target when the finger lifts becomes the new center sent to reverse
				// geocoding.
				this.centerPoint = new LatLonPoint(aMap.getCameraPosition().target.latitude, aMap.getCameraPosition().target.longitude);
				reverseGeocode(centerPoint);
			}
			break;
		default:
			break;
		}
	}
}
