/*
 * Shows the user's live position and a target point passed in the launching intent, and draws a
 * walking route between them. onCreate finds the views, starts the MapView and wires the back
 * button. It then reads the target and calls initMap, which makes this activity the map's location
 * source. The map then calls activate, and fixes arrive in onLocationChanged, which stores
 * currentPosition and recentres through showPosition; once both positions exist, searchWalkRoute
 * asks for a route asynchronously and onWalkRouteSearched draws it. onPause stops updates through
 * deactivate, and onDestroy detaches listeners and tears the map down.
 */
package com.bellabex.car;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bellabex.util.ToastUtils;
import com.bellabex.car.map.CoordinateConverter;
import com.bellabex.car.map.PositionInfo;

public class HaveAFindActivity extends BaseActivity implements AMapLocationListener, OnMapLoadedListener,
		LocationSource, OnGeocodeSearchListener, OnRouteSearchListener {

	private Button backButton;
	private RelativeLayout mapContainer;
	private AMap aMap;
	private LatLonPoint searchPoint;
	private PositionInfo targetPosition;
	private PositionInfo currentPosition;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationManager;
	private GeocodeSearch geocodeSearch;
	private TextView remarkText;
	private RouteSearch routeSearch;
	private WalkRouteResult walkRouteResult;

	private final float zoomLevel=1.0f;

	private MapView mapView = null;

	/**
	 * 是否需要定位
	 */
	private boolean locationEnabled = true;

	/**
	 * 回收资源
	 */
	private void recycleViews(View parent) {
		// Walks the tree depth-first: each background drops its callback, then every child is
		// visited before its group is emptied.
		if (parent.getBackground() != null)
			parent.getBackground().setCallback(null);
		// AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
		if (parent instanceof ViewGroup && !(parent instanceof AdapterView<?>)) {
			for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
				recycleViews(((ViewGroup) parent).getChildAt(i));
			}
			((ViewGroup) parent).removeAllViews();
		}
	}

	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		// The listener is stored even when no new request starts, so a manager already running
		// feeds the current map listener.
		locationChangedListener = onLocationChangedListener;
		if (locationManager == null && locationEnabled) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Requests network-based fixes with a 10 * 1000 ms time interval and a minimum
			// distance of 100, delivered to onLocationChanged(AMapLocation).
			locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, 10 * 1000, 100, this);
		}
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			// Updates stop and the proxy is destroyed before the field is cleared, so the next
			// activate creates a fresh one.
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int error) {

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_have_a_find);
		initViews();
		// MapView needs its own onCreate with the saved state before getMap is used in
		// initIntentData.
		mapView.onCreate(bundle);
		initBackButton();
		initIntentData();
	}

	@Override
	protected void onDestroy() {
		// The map view's children are detached first, then listeners are cleared and the map
		// emptied; mapView.onDestroy runs before super.onDestroy.
		recycleViews(mapView);
		if (geocodeSearch != null) {
			geocodeSearch.setOnGeocodeSearchListener(null);
		}
		if (aMap != null) {
			aMap.setOnMapLoadedListener(null);
			aMap.setOnMarkerClickListener(null);
			aMap.setInfoWindowAdapter(null);
			aMap.setOnCameraChangeListener(null);
			aMap.clear();
			aMap = null;
		}
		mapView.removeAllViews();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult d, int i) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		System.out.println(rCode);
	}

	@Override
	public void onLocationChanged(Location arg0) {
		System.out.println(arg0);
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (locationChangedListener != null && amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			// Forwarding moves the map's own location marker before the camera is recentred below.
			locationChangedListener.onLocationChanged(amapLocation);
			currentPosition = new PositionInfo(amapLocation.getLatitude(), amapLocation.getLongitude(),
					amapLocation.getAddress(), amapLocation.getCityCode());
			showPosition(currentPosition);
		}
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Success needs a formatted address; currentPosition must already exist, since it is
		// updated in place and keeps its description and city code.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				currentPosition.updateSelf(searchPoint.getLatitude(), searchPoint.getLongitude(), result
						.getRegeocodeAddress().getFormatAddress(), currentPosition.description, currentPosition.cityCode);
				showPosition(currentPosition);
			}
		} else if (rCode == 27) {
			ToastUtils.show(R.string.error_network, this);
		} else if (rCode == 32) {
			ToastUtils.show(R.string.error_key, this);
		} else {
			ToastUtils.show(R.string.error_other, this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		deactivate();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		if (rCode == 0) {
			// Only the first of the returned paths is drawn.
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				walkRouteResult = result;
				WalkPath walkPath = walkRouteResult.getPaths().get(0);
				// Clearing the map also removes the marker placed by addTargetMarker; the overlay
				// marks the route's start and end instead.
				aMap.clear();
				WalkRouteOverlay routeOverlay = new WalkRouteOverlay(this, aMap, walkPath,
						walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
				routeOverlay.removeFromMap();
				routeOverlay.addToMap();
				routeOverlay.zoomToSpan();
			}
		}
	}

	private void searchWalkRoute(LatLonPoint start, LatLonPoint end) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
		RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo,
				0);
		routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
	}

	/**
	 * 跟随定位结果centerMap
	 */
	private void showPosition(PositionInfo position) {
		// A null position does nothing; otherwise searchPoint is replaced, and onRegeocodeSearched
		// later reads it.
		if (position != null) {
			System.out.println("显示地图");
			mapView.setVisibility(View.VISIBLE);
			double lat = position.latitude;
			double lon = position.longitude;
			searchPoint = new LatLonPoint(lat, lon);
			// Keeps the current zoom level, so only the centre moves.
			CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(
					CoordinateConverter.toLatLng(searchPoint),
					aMap.getCameraPosition().zoom);
			aMap.animateCamera(cameraupdate);
			// Each new fix asks for the route again once the target is set.
			searchRouteIfReady();
		}
	}

	private void initBackButton() {
		FindBackButtonListener backButtonListener = new FindBackButtonListener(this);
		backButton.setOnClickListener(backButtonListener);
	}

	private void initIntentData() {
		Intent intent = getIntent();
		// A missing longitude extra reads as 0, which below means no target: no marker and no
		// route search. Latitude is not checked.
		double longitude = intent.getDoubleExtra("longitude", 0);
		double latitude = intent.getDoubleExtra("latitude", 0);
		String locationStr = intent.getStringExtra("locationStr");
		String remarkStr = intent.getStringExtra("remark");
		remarkText.setText(remarkStr);
		// Falls back to an empty string so the marker snippet is never null.
		if(locationStr==null)
		{
			locationStr="";
		}
		// initMap must run before addTargetMarker, which uses aMap.
		initMap();
		if (longitude != 0) {
			targetPosition = new PositionInfo(latitude, longitude, locationStr, null);
			addTargetMarker();
		}
	}

	private void initViews() {
		mapContainer = (RelativeLayout) findViewById(R.id.map_container);
		// The container starts hidden and the map view is set visible; showPosition repeats the
		// latter on each fix.
		mapContainer.setVisibility(View.GONE);
		mapView = (MapView) findViewById(R.id.map);
		mapView.setVisibility(View.VISIBLE);
		backButton = (Button) findViewById(R.id.button1);
		remarkText = (TextView) findViewById(R.id.remark_text);
		Button commitButton = (Button) findViewById(R.id.button2);
		commitButton.setVisibility(View.INVISIBLE);
		TextView titleText = (TextView) findViewById(R.id.textView1);
		titleText.setText(R.string.have_a_find_title_text);
	}

	private void initMap() {
		aMap = mapView.getMap();
		setMapLoadedListener();
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationEnabled(true);// 设置为true表示系统定位按钮显示并触发定位
		// Zooms to level 20; the same zoom is repeated after the location style is set.
		aMap.animateCamera(CameraUpdateFactory.zoomTo(20.0f));
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.anchor(0.5f, 0.5f).myLocationIcon(BitmapDescriptorFactory.defaultMarker(210));
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.animateCamera(CameraUpdateFactory.zoomTo(20.0f));
		routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
	}
	private void searchRouteIfReady()
	{
		// Needs both ends. Only showPosition calls this, so a search starts on a location fix once
		// the intent has given a target.
		if(currentPosition!=null&&targetPosition!=null)
		{
			searchWalkRoute(new LatLonPoint(currentPosition.latitude,currentPosition.longitude),new LatLonPoint(targetPosition.latitude,targetPosition.longitude));
		}
	}

	private void addTargetMarker() {
		// The icon is centred on the point, and the snippet carries the location text from the
		// intent.
		Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker_single))
				.snippet(targetPosition.locationStr));
		// The position is set after creation, converted from LatLonPoint through
		// CoordinateConverter.
		marker.setPosition(CoordinateConverter.toLatLng(new LatLonPoint(
				targetPosition.latitude, targetPosition.longitude)));
	}

	/**
	 * 设置地图加载完成监听事件
	 */
	private void setMapLoadedListener() {
		aMap.setOnMapLoadedListener(this);
	}
}
