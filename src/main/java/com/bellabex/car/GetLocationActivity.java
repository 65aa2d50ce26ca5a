/*
 * Lets the user pick a place on a map: the screen shows a map, gets the device position, and lists
 * points of interest nearby. Position arrives two ways. The map's location layer runs through
 * activate, deactivate and onLocationChanged. A separate locator calls onLocated, which fills
 * positionInfo and currentPoint and starts a POI search around that point. When the map finishes
 * loading it pins a marker at the view centre and, if a fix already came in, repeats the display
 * and search. Reverse geocoding and POI searches answer asynchronously; pageNum and poiQuery
 * decide whether a result page replaces or extends the list.
 */
package com.bellabex.car;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.getlocation.GetLocationAdapter;
import com.bellabex.car.getlocation.LocationItem;
import com.bellabex.car.map.AmapLocator;
import com.bellabex.car.map.LocationCallback;
import com.bellabex.car.map.MapErrorHelper;
import com.bellabex.car.map.PositionInfo;
import com.bellabex.view.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity implements the location, map-load, location-source, geocode and POI callbacks
 * itself, so this one instance receives every asynchronous answer; LocationCallback supplies
 * onLocated.
 */
public class GetLocationActivity extends BaseActivity implements AMapLocationListener,
		OnMapLoadedListener, LocationSource, OnGeocodeSearchListener,
		OnPoiSearchListener, LocationCallback {

	private ImageButton relocateButton;
	ViewGroup remarkLayout;
	private RelativeLayout infoLayout;
	private TextView hintView;
	private ViewGroup contentLayout;

	// 显示
	private TextView selectButton;
	private TextView titleView;

	// 位置图标
	private ImageView locationIcon;
	MapView mapView = null;
	AMap aMap;

	// 搜索
	private PoiSearch poiSearch;
	private PoiSearch.Query poiQuery;
	private GeocodeSearch geocodeSearch;

	private PullToRefreshListView poiListView;
	GetLocationAdapter poiAdapter;
	/**
	 * Next POI result page to request. showPosition resets it to 0 so a new centre starts a fresh
	 * list, and onPoiSearched increments it only after a non-empty page arrives.
	 */
	private int pageNum = 0;

	private OnLocationChangedListener locationListener;
	private AMapLocationClient locationClient;
	private AmapLocator mapHelper;
	/**
	 * Cleared in onMapLoaded once a fix stored before the map loaded has been applied.
	 */
	boolean initialLocate = true;

	private RelativeLayout infoPanel;
	private TextView nameView;
	private TextView addressView;

	/**
	 * Null until onLocated builds it; onRegeocodeSearched later updates it in place and checks it
	 * for null first.
	 */
	public PositionInfo positionInfo;
	/**
	 * Set by showPosition from positionInfo; it is the centre passed to searchPois and the
	 * coordinates written back by the reverse-geocode handler.
	 */
	LatLonPoint currentPoint;
	/**
	 * Together with lastLocation, lets onMapLoaded replay a fix that arrived before the map was
	 * ready.
	 */
	private boolean hasLocation = false;
	private AMapLocation lastLocation = null;

	/**
	 * Name : convertPois Description:将结果列表中的的内容转换
	 */
	private List convertPois(List pois) {
		// Copies title, snippet, coordinates and city code from each PoiItem into a LocationItem,
		// keeping the input order; an empty input gives an empty list. The 10 is only the initial
		// capacity, matching the page size that searchPois requests.
		List newList = new ArrayList(10);
		for (Iterator i = pois.iterator(); i.hasNext();) {
			PoiItem poi = (PoiItem) i.next();
			LocationItem item = new LocationItem(poi.getTitle(),
					poi.getSnippet(), poi.getLatLonPoint(), poi.getCityCode());
			newList.add(item);
		}
		return newList;
	}

	void reverseGeocode(LatLonPoint pt) {
		// Asks for the address around pt with a radius of 200 in the AMap coordinate system. The
		// answer is not returned here; it arrives later in onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(pt, 200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	/**
	 * Does nothing on null. Otherwise it hides the locating layout, shows the map and buttons,
	 * resets paging so the next search begins at page 0, and hands the adapter a new my-location
	 * entry. Callers follow it with searchPois(currentPoint), which relies on currentPoint being
	 * set here.
	 */
	void showPosition(PositionInfo info) {
		if (info != null) {
			pageNum = 0;
			infoLayout.setVisibility(View.GONE);
			selectButton.setVisibility(View.VISIBLE);
			relocateButton.setVisibility(View.VISIBLE);

			mapView.setVisibility(View.VISIBLE);

			double latitude = info.latitude;
			double longitude = info.longitude;
			String locationStr = info.locationStr;
			// 更新当前经纬度
			currentPoint = new LatLonPoint(latitude, longitude);

			LocationItem locationItem = new LocationItem(info.description,
					locationStr, currentPoint, true);

			poiAdapter.setMyLocationItem(locationItem); // 更新我的位置

		}
	}

	/**
	 * Builds a fresh keyword-less query for the current pageNum with 10 results per page, bounded
	 * to a circle of radius 1000 around point. The new poiQuery object is what onPoiSearched
	 * compares results against, so answers to any earlier query are dropped.
	 */
	void searchPois(LatLonPoint point) {
		// The searcher is created once and reused; each later call only swaps its query and bound.
		if (poiSearch == null) {
			poiSearch = new PoiSearch(this, poiQuery);
			poiSearch.setOnPoiSearchListener(this);
		}
		poiQuery = new PoiSearch.Query("", "", "");

		poiQuery.setPageNum(pageNum);
		poiQuery.setPageSize(10);
		com.amap.api.services.poisearch.PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(
				point, 1000);
		poiSearch.setQuery(poiQuery);
		poiSearch.setBound(searchBound);
		poiSearch.searchPOIAsyn();
	}

	/**
	 * One shared button listener handles the icon, select, remark and relocate views. Reaching the
	 * last list item and tapping an item go to separate listener classes, each of which is given
	 * this activity.
	 */
	private void bindClickListeners() {
		GetLocationButtonListener buttonListener = new GetLocationButtonListener(
				this);
		locationIcon.setOnClickListener(buttonListener);
		selectButton.setOnClickListener(buttonListener);
		remarkLayout.setOnClickListener(buttonListener);
		relocateButton.setOnClickListener(buttonListener);
		poiListView.setOnLastItemVisibleListener(new GetLocationRefreshListener(
				this));
		poiListView.setOnItemClickListener(new GetLocationItemClickListener(
				this));
	}

	/**
	 * Must run after findViews, because it uses poiListView, titleView and remarkLayout. It sets
	 * up the map before creating the locator, which takes this activity as both context and
	 * callback. The remark entry is shown only when the show_remark extra is true.
	 */
	private void initData() {
		poiAdapter = new GetLocationAdapter(this);
		poiListView.setAdapter(poiAdapter);

		Intent it = getIntent();
		double longitude = it.getDoubleExtra("longitude", -1);
		double latitude = it.getDoubleExtra("latitude", -1);
		String locationStr = it.getStringExtra("locationStr");
		titleView.setText(getResources().getString(R.string.title_location));
		initMap();
		mapHelper = new AmapLocator(this, this);
		boolean showRemark = it.getBooleanExtra("show_remark", false);
		if (showRemark)
			remarkLayout.setVisibility(View.VISIBLE);
	}

	// 通过节点找到控件
	private void findViews() {
		// Besides looking up views, this sets the starting state: locating layout visible, select
		// button hidden, and list pull-to-refresh disabled. showPosition reverses the first two
		// once a position is known.
		contentLayout = (ViewGroup) findViewById(R.id.content_layout);
		infoLayout = (RelativeLayout) findViewById(R.id.locating_layout);
		infoLayout.setVisibility(View.VISIBLE);
		mapView = (MapView) findViewById(R.id.mapview);

		locationIcon = (ImageView) findViewById(R.id.location_icon);
		selectButton = (TextView) findViewById(R.id.select);
		selectButton.setVisibility(View.GONE);

		poiListView = (PullToRefreshListView) findViewById(R.id.location_listview);
		// With pulling disabled, more pages are requested through the last-item-visible listener
		// bound in bindClickListeners.
		poiListView.setMode(Mode.DISABLED);

		titleView = (TextView) findViewById(R.id.location_title);
		remarkLayout = (ViewGroup) findViewById(R.id.remark_btn);
		hintView = (TextView) findViewById(R.id.hint);
		relocateButton = (ImageButton) findViewById(R.id.btn_relocate);
		relocateButton.setImageResource(R.drawable.main_relocate);

		nameView = (TextView) findViewById(R.id.name);
		addressView = (TextView) findViewById(R.id.address);
		infoPanel = (RelativeLayout) findViewById(R.id.info_panel);
	}

	/**
	 * Name : initMap Description:初始化地图
	 */
	private void initMap() {

		// Registers this activity for map-load and geocode callbacks, zooms to level 17, and turns
		// on the location layer with this activity as its source, so the map calls activate. The
		// style uses a custom icon with a fully transparent accuracy circle and stroke, so only
		// the icon is drawn.
		aMap = mapView.getMap();
		aMap.setOnMapLoadedListener(this);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		CameraUpdate mUpdate = CameraUpdateFactory.zoomTo(17);
		aMap.animateCamera(mUpdate);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		MyLocationStyle style = new MyLocationStyle();
		style.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));

		style.strokeColor(Color.TRANSPARENT);
		style.radiusFillColor(Color.argb(0, 0, 0, 0));
		style.strokeWidth(0);
		aMap.setMyLocationStyle(style);
	}

	/**
	 * Called by the locator with a fix. It rebuilds positionInfo from the fix's coordinates,
	 * address and city code, shows it and searches nearby POIs, then animates to that point at the
	 * map's maximum zoom. The locator is stopped and released afterwards, so this path yields one
	 * fix. lastLocation and hasLocation let onMapLoaded replay the fix if the map loads later.
	 */
	@Override
	public void onLocated(AMapLocation amapLoc) {

		positionInfo = new PositionInfo(amapLoc.getLatitude(),
				amapLoc.getLongitude(), amapLoc.getAddress(),
				amapLoc.getCityCode());
		showPosition(positionInfo);
		searchPois(currentPoint);
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(
				amapLoc.getLatitude(), amapLoc.getLongitude()), aMap
				.getMaxZoomLevel());
		aMap.animateCamera(update);

		mapHelper.stopLocating();
		mapHelper.release();
		this.lastLocation = amapLoc;

		hasLocation = true;
	}

	/**
	 * When isShow is false only the panel hides; the name and address texts keep their old values.
	 */
	public void showInfoPanel(String name, String address, boolean isShow) {
		if (isShow) {
			infoPanel.setVisibility(View.VISIBLE);
			nameView.setText(name);
			addressView.setText(address);
		} else {
			infoPanel.setVisibility(View.GONE);
		}

	}

	/**
	 * The map calls this when its location layer is enabled. It stores the map's listener for
	 * onLocationChanged and creates a high-accuracy client, reporting to this activity, only on
	 * first use; every call restarts location on that client.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			AMapLocationClientOption locationOption = new AMapLocationClientOption();
			// 设置定位模式为高精度模式
			locationOption
					.setLocationMode(AMapLocationMode.Hight_Accuracy);

			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			locationClient.setLocationListener(this);

		}

		locationClient.startLocation();

	}

	/**
	 * Destroys and nulls the client, so the next activate builds a new one.
	 */
	@Override
	public void deactivate() {
		// 取消定位
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
		}
	}

	/**
	 * Order matters here: views must be found before mapView.onCreate and listener binding, and
	 * initData needs the created MapView because initMap calls getMap on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_location);
		findViews();
		mapView.onCreate(savedInstanceState);
		bindClickListeners();
		initData();
	}

	/**
	 * Search listeners are detached first, so search answers are no longer delivered to this
	 * activity; then the map, location client and locator are torn down.
	 */
	@Override
	protected void onDestroy() {

		if (poiSearch != null) {
			poiSearch.setOnPoiSearchListener(null);
		}
		if (geocodeSearch != null) {
			geocodeSearch.setOnGeocodeSearchListener(null);
		}

		mapView.onDestroy();

		if (null != locationClient) {
			locationClient.onDestroy();
		}
		
		if (mapHelper != null) {
			mapHelper.release();
		}
		super.onDestroy();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int code) {
		System.out.println(code);
	}

	/**
	 * Forwards each client fix to the map's listener so the location layer moves. Fixes are
	 * ignored until activate has supplied a listener, and null fixes are dropped. positionInfo and
	 * the POI list are not touched here.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLoc) {
		if (locationListener != null && amapLoc != null) {
			locationListener.onLocationChanged(amapLoc);// 显示系统小蓝点
		}
	}

	/**
	 * Adds a non-draggable marker pinned at the pixel centre of the map view, for example 540,800
	 * for a 1080 by 1600 view.
	 */
	@Override
	public void onMapLoaded() {
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		Marker mark = aMap.addMarker(new MarkerOptions()
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.marker_icon)).draggable(false));
		mark.setPositionByPixels(mapView.getWidth() / 2,
				mapView.getHeight() / 2);
		CameraUpdate update = null;

		update = CameraUpdateFactory.zoomTo(17);
		aMap.animateCamera(update);

		// If onLocated ran before the map loaded, repeats its display and search and moves to the
		// stored fix at zoom 17 rather than maximum zoom.
		if (hasLocation) {
			showPosition(positionInfo);
			searchPois(currentPoint);

			update = CameraUpdateFactory.newLatLngZoom(new LatLng(
					lastLocation.getLatitude(), lastLocation.getLongitude()), 17);
			aMap.animateCamera(update);
			initialLocate = false;
		}

		// The camera listener is attached only after the initial zoom and position animations have
		// been issued.
		aMap.setOnCameraChangeListener(new GetLocationCameraListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// The locator is stopped only if it exists and is currently running.
		if (mapHelper != null && mapHelper.isLocating()) {
			mapHelper.stopLocating();
		}

	}

	@Override
	public void onPoiItemSearched(PoiItem item, int code) {
	}

	/**
	 * Handles POI pages as they arrive; 1000 means success, and other codes go to MapErrorHelper.
	 * Results for a query other than the current poiQuery are ignored. A non-empty page replaces
	 * the list when pageNum is 0 and is appended otherwise, also ending the list's refresh
	 * indicator. pageNum then advances, e.g. 0 to 1, so the next searchPois fetches page 1; an
	 * empty page leaves it unchanged.
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		if (rcode == 1000) {
			if (result != null && result.getQuery() != null) {
				if (result.getQuery().equals(poiQuery)) {
					int pageCount = result.getPageCount();
					List<PoiItem> poiItems = result.getPois();

					if (poiItems != null && poiItems.size() > 0) {
						List itemList = convertPois(poiItems);
						if (pageNum == 0) {
							poiAdapter.resetPositions(itemList);
						} else {
							poiAdapter.loadMore(itemList);
							poiListView.onRefreshComplete();
						}
						pageNum++;
					}

				}
			} else {
				// A successful code with a null result or null query shows the nobody message.
				ToastUtil.showToast(R.string.nobody, this);
			}
		} else {
			MapErrorHelper.showErrorMessage(rcode, this);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rcode) {
		// Rewrites positionInfo in place only when there is a formatted address and positionInfo
		// exists. It uses currentPoint's coordinates, the new address and the city code, then
		// redraws and restarts the POI search from page 0.
		if (rcode == 1000) {// 1000为查询成功
			if (regeocodeResult != null
					&& regeocodeResult.getRegeocodeAddress() != null
					&& regeocodeResult.getRegeocodeAddress()
							.getFormatAddress() != null
					&& positionInfo != null) {
				positionInfo.updateSelf(currentPoint.getLatitude(),
						currentPoint.getLongitude(), regeocodeResult
								.getRegeocodeAddress().getFormatAddress(),
						null, regeocodeResult.getRegeocodeAddress()
								.getCityCode());
				showPosition(positionInfo);
				searchPois(currentPoint);
			}
		} else if (rcode == 27) {
			ToastUtil.showToast(R.string.error_network, this);
		} else if (rcode == 32) {
			ToastUtil.showToast(R.string.error_key, this);
		} else {
			ToastUtil.showToast(R.string.unknown_error, this);
		}

	}

	/**
	 * The map view gets the resume call, and the locator is started again only when it exists and
	 * is idle.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		if (mapHelper != null && !mapHelper.isLocating()) {
			mapHelper.startLocating();
		}
	}

}
