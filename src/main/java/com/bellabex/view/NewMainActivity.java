/*
 * Hosts an AMap map, a side drawer and a fragment container that switches between the main, order,
 * transaction-state and arrive-store pages, with pageState recording which one is shown. Location
 * fixes from AMapLocationClient are forwarded to the map through the LocationSource listener. The
 * first fix centers the camera and starts a 200 m POI search. Later map drags set needMoveCamera,
 * so the next camera stop searches around the new center. Empty POI results fall back to reverse
 * geocoding, and every result is handed to the AppHolder singleton (orderManager). Child screens
 * report back through onActivityResult with request codes 101 to 107, and most of them are
 * launched only after a blurred map screenshot has been taken.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapScreenShotListener;
import com.amap.api.maps.AMap.OnMapTouchListener;
import com.amap.api.maps.AMap.OnPOIClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.bellabex.app.AppHolder;
import com.bellabex.util.ErrorUtils;
import com.bellabex.util.ImageBlurHelper;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.arrivestore.ArriveStoreFragment;
import com.bellabex.car.historys.OrderHistoryActivity;
import com.bellabex.car.httpaction.GetAdvertiseListAction;
import com.bellabex.car.httpaction.UpgradeHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.views.MallMainActivity;
import com.bellabex.car.userinfo.CanvasRounds;
import com.bellabex.car.userinfo.UserInfoActivity;
import com.bellabex.custom.autoscrollviewpager.AutoScrollViewPager;
import com.bellabex.custom.dialog.InputEvaluateDialog;
import com.bellabex.custom.view.PageIndexView;
import com.bellabex.http.HttpRequester;
import com.bellabex.view.fragment.MainFragment;
import com.bellabex.view.fragment.OrderFragment;
import com.bellabex.view.fragment.TransactionStateFragment;
import com.squareup.picasso.Picasso;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 新的主界面。包含了地图和订单流程，还有订单流程页之间的跳转
 */
public class NewMainActivity extends BaseActivity implements OnClickListener, AMapLocationListener, OnCameraChangeListener, OnMapLoadedListener, OnMapScreenShotListener, OnMapTouchListener, OnPOIClickListener, LocationSource, OnGeocodeSearchListener, OnPoiSearchListener, MapActivityView {
	/**
	 * Time of the last back press on the main page; a second press within 1500 ms of it exits the
	 * app.
	 */
	private long lastBackPressTime = 0;

	//Data
	private UserAccount user;

	/**
	 * Read by onCameraChangeFinish and cleared before its search, so later programmatic camera
	 * moves do not start another search.
	 */
	private boolean needMoveCamera = false;//拖动地图后置位，镜头停止时触发POI搜索
	/**
	 * Makes the initial camera move and POI search happen once, whether the first fix arrives
	 * before or after the map finishes loading.
	 */
	private boolean locatedOnce = false;

	/**
	 * Latest non-null fix; onMapLoaded and searchNearby use it when they need a position but no
	 * callback supplies one.
	 */
	private AMapLocation lastLocation;
	/**
	 * Center of the most recent POI search; onPoiSearched reuses it for the reverse-geocode
	 * fallback, and it is passed to setRegeocode.
	 */
	private LatLng searchCenter;
	/**
	 * Set on ACTION_DOWN only when a hide is actually posted; ACTION_UP compares against it to
	 * spot a short tap.
	 */
	private long pressDownTime;
	/**
	 * Time of the last ACTION_UP on the main page; a new press within 600 ms of it posts no hide
	 * runnable.
	 */
	private long pressUpTime;
	/**
	 * Down position for the 20 px drag threshold checked on ACTION_MOVE.
	 */
	private float touchDownX;
	private float touchDownY;

	//View
	private FrameLayout fragmentContainer;
	/**
	 * Bottom main button, kept package-private; its visibility follows bottomButtonVisible and the
	 * touch runnables.
	 */
	RelativeLayout mainButtonLayout;
	private TextView mainButtonText;
	private ImageView mainButtonIcon;
	private ImageView centerPinImage;
	/**
	 * Added in initMap and placed by screen pixels at the map center in onMapLoaded and
	 * resetToMain, so it stays at the center while the map pans.
	 */
	private Marker centerMarker;//中心图钉

	private DrawerLayout drawerLayout;

	private LinearLayout topLayout;
	private FrameLayout drawerContent;
	private CanvasRounds avatarImage;
	private ImageView avatarIcon;
	private TextView nameText;
	private TextView genderText;

	private LinearLayout userInfoLayout;
	private LinearLayout orderHistoryLayout;
	private LinearLayout voucherLayout;
	private LinearLayout messageCenterLayout;
	private LinearLayout serviceLayout;
	private LinearLayout commonManagerLayout;
	private LinearLayout rechargeLayout;
	private LinearLayout userSettingsLayout;
	private LinearLayout callServiceLayout;

	private LinearLayout hotlineLayout;
	private LinearLayout moreLayout;

	private LinearLayout mallLayout;
	private Button backButton;
	private Button arriveButton;

	private MapView mapView;
	private AMap map;
	private UiSettings uiSettings;
	int pageState;//当前UI状态：0 主页，1 订单，2 订单状态，3 到店服务
	/**
	 * A single Toast is reused, so a new message replaces the text of the one showing instead of
	 * queueing another toast.
	 */
	private Toast toast;

	private PoiSearch poiSearch;
	private GeocodeSearch geocodeSearch;
	/**
	 * Id of the last POI looked up by id, from a map POI click or from result 101/200.
	 */
	private String poiId;

	//Animation
	Animation showAnimation;
	Animation hideAnimation;

	AppHolder orderManager;
	/**
	 * False until onMapLoaded; it gates screenshots in startActivityForResult2 and the
	 * location-driven camera moves in onLocationChanged.
	 */
	private boolean mapLoaded;
	private AMapLocationClient locationClient;
	/**
	 * Given by the map in activate and cleared in deactivate; onLocationChanged forwards fixes to
	 * it so the map can draw the location marker.
	 */
	private LocationSource.OnLocationChangedListener locationChangedListener;

	private MainFragment mainFragment;
	private TransactionStateFragment transactionStateFragment;
	private OrderFragment orderFragment;
	private ArriveStoreFragment arriveStoreFragment;//到店地图浮层

	private BroadcastReceiver connectivityReceiver;

	/**
	 * showRunnable and hideRunnable are created once and reused, because removeCallbacks only
	 * cancels the same Runnable instance that was posted.
	 */
	private Handler handler;
	private Runnable showRunnable;
	private Runnable hideRunnable;

	//Ad
	private Dialog adDialog;

	/**
	 * Binds the views, builds the map through initMap and registers this activity as the click
	 * listener for every drawer row and button; onClick then dispatches by view id.
	 */
	private void initViews() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		mapView = (MapView) findViewById(R.id.mapView);
		fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
		mainButtonLayout = (RelativeLayout) findViewById(R.id.mainButtonLayout);
		mainButtonText = (TextView) findViewById(R.id.mainButtonText);
		mainButtonIcon = (ImageView) findViewById(R.id.markerIcon);
		centerPinImage = (ImageView) findViewById(R.id.centerPinImage);

		nameText = (TextView) findViewById(R.id.nameText);
		genderText = (TextView) findViewById(R.id.genderText);
		avatarImage = (CanvasRounds) findViewById(R.id.avatarImage);
		userInfoLayout = (LinearLayout) findViewById(R.id.userInfoLayout);
		orderHistoryLayout = (LinearLayout) findViewById(R.id.orderHistoryLayout);
		rechargeLayout = (LinearLayout) findViewById(R.id.rechargeLayout);
		voucherLayout = (LinearLayout) findViewById(R.id.voucherLayout);
		messageIcon = (ImageView) findViewById(R.id.messageIcon);
		messageCenterLayout = (LinearLayout) findViewById(R.id.messageCenterLayout);
		commonManagerLayout = (LinearLayout) findViewById(R.id.commonAddressLayout);
		userSettingsLayout = (LinearLayout) findViewById(R.id.settingsLayout);
		serviceLayout = (LinearLayout) findViewById(R.id.myTaskLayout);
		avatarIcon = (ImageView) findViewById(R.id.avatarIcon);
		callServiceLayout = (LinearLayout) findViewById(R.id.callServiceLayout);
		topLayout = (LinearLayout) findViewById(R.id.topLayout);
		drawerContent = (FrameLayout) findViewById(R.id.drawerContent);

		hotlineLayout = (LinearLayout) findViewById(R.id.hotlineLayout);
		moreLayout = (LinearLayout) findViewById(R.id.moreLayout);
		mallLayout = (LinearLayout) findViewById(R.id.mallLayout);
		backButton = (Button) findViewById(R.id.backButton);
		arriveButton = (Button) findViewById(R.id.arriveButton);

		// Must run before initData, whose resetToMain positions centerMarker and reads the mapView
		// size.
		initMap();

		drawerContent.setOnTouchListener(new NewMainTouchListener(this));

		userInfoLayout.setOnClickListener(this);
		orderHistoryLayout.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		messageCenterLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		callServiceLayout.setOnClickListener(this);
		commonManagerLayout.setOnClickListener(this);
		userSettingsLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		mainButtonLayout.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		mallLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		arriveButton.setOnClickListener(this);
	}

	/**
	 * Links the activity to the AppHolder singleton and creates the main fragment. It then
	 * registers the connectivity receiver, which onDestroy unregisters. Finally it shows the main
	 * page, fills the drawer and fires the upgrade check and ad-list requests.
	 */
	private void initData() {
		orderManager = AppHolder.getInstance();
		orderManager.setActivity(this);
		mainFragment = new MainFragment();

		connectivityReceiver = new NewMainNetworkReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);

		handler = new Handler();

		// Needs mainFragment from above, since resetToMain puts it in the container and sets it as
		// the holder's track and action view.
		resetToMain();
		refreshUserInfo();
		refreshMessageIcon();

		UpgradeHttpAction action = new UpgradeHttpAction(this, 1);
		HttpRequester.getInstance().send(action);
		//广告弹窗的数据（SessionManager.getOrders）
		HttpRequester.getInstance().send(new GetAdvertiseListAction());
	}

	/**
	 * Creates the hide animation and runnable lazily and returns the same runnable each time, so
	 * onTouch and showArriveStoreFragment can cancel what was posted earlier.
	 */
	private Runnable getHideRunnable() {
		if (hideAnimation == null) {
			// Scales from full size to zero in 150 ms, pivoting at the horizontal middle and 80%
			// of the way down the view.
			hideAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
			hideAnimation.setDuration(150);
			hideAnimation.setAnimationListener(new NewMainSlideInAnimationListener(this));
		}
		if (hideRunnable == null) {
			hideRunnable = new NewMainSlideInRunnable(this);
		}
		return hideRunnable;
	}

	private Runnable getShowRunnable() {
		if (showAnimation == null) {
			// Reverse of the hide animation: grows from zero to full size around the same pivot in
			// 150 ms.
			showAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
			showAnimation.setDuration(150);
			showAnimation.setAnimationListener(new NewMainSlideOutAnimationListener(this));
		}
		if (showRunnable == null) {
			showRunnable = new NewMainSlideOutRunnable(this);
		}
		return showRunnable;
	}

	@Override
	public void setLatLng(double lat, double lng) {
		// Keeps the current zoom and only re-centers; it does nothing while the camera position is
		// unavailable.
		if (map.getCameraPosition() != null) {
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), map.getCameraPosition().zoom);
			map.animateCamera(update);
		}
	}

	/**
	 * Animates rather than jumps, so on the main page the camera stop calls onCameraChangeFinish,
	 * which searches only if needMoveCamera is set.
	 */
	public void moveCamera(double lat, double lng, float zoom) {
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom);
		map.animateCamera(update);
	}

	@Override
	public void setPageIndex(int num) {
		// Shows the icon and pin, then picks the background from an order state of 0, 1 or 2; any
		// other value keeps the current background.
		mainButtonIcon.setVisibility(View.VISIBLE);
		centerPinImage.setVisibility(View.VISIBLE);
		switch (num) {
		case 0:
			mainButtonLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_pay_normal));
			break;
		case 1:
			mainButtonLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_pay_pressed));
			break;
		case 2:
			mainButtonLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_show_order));
			break;
		default:
			break;
		}
	}

	@Override
	public void showMessage(long tId, String desc) {
		// Detaching the track and action views stops the holder from updating the main fragment
		// while the state page covers it.
		orderManager.setTrackView(null);
		orderManager.setActionView(null);

		bottomButtonVisible = true;
		mainButtonLayout.setVisibility(View.GONE);
		// The drawer is locked closed while the transaction state page is up; resetToMain unlocks
		// it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		pageState = 2;
		showTransactionState(tId, desc);//在fragment外启动，覆盖fragment
		pageState = 2;
	}

	/**
	 * 先截取地图画面，截图返回后再启动目标页面
	 */
	@Override
	public void startActivityForResult2(Intent intent, int requestCode) {
		// The screenshot arrives asynchronously in onMapScreenShot, which launches the stored
		// intent. A second call before the callback overwrites the pending intent and request
		// code. Before the map has loaded only a toast is shown and nothing is launched.
		if (mapLoaded) {
			map.getMapScreenShot(this);
			pendingIntent = intent;
			pendingRequestCode = requestCode;
		} else {
			showToast(getString(R.string.map_not_loaded_text));
		}
	}

	@Override
	public void showTransaction(Transaction transaction) {
		// Records this transaction id as the last one not yet appraised before the review dialog
		// opens.
		user.getBehavior().setLastNotAppraiseTid(transaction.getId());

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// The dialog is looked up by its tag first, so repeated calls reuse it instead of adding a
		// second evaluate dialog.
		InputEvaluateDialog evaluateDialog = (InputEvaluateDialog) getSupportFragmentManager().findFragmentByTag("evaluateDialog");
		if (evaluateDialog == null) {
			evaluateDialog = InputEvaluateDialog.newInstance(new NewMainReviewDialogCallback(this, transaction));
			fragmentTransaction.add(evaluateDialog, "evaluateDialog");
			fragmentTransaction.commitAllowingStateLoss();
		}
		fragmentTransaction.show(evaluateDialog);
	}

	@Override
	public void setTitle(String title) {
		// Routes the text by page: on the main page it goes to the main fragment, on the order
		// page to the order address. For pageState 2 and 3 it is dropped.
		if (pageState == 0) {
			mainFragment.showText(title);
		} else if (pageState == 1) {
			orderFragment.setAddress(title);
		}
	}

	@Override
	public void setLoading(boolean loading) {
		// Passing true arms needMoveCamera, so the next camera stop searches around the new
		// center.
		needMoveCamera = loading;
	}

	private Intent pendingIntent;
	private int pendingRequestCode;

	public void showTransactionState(long transactionId, String description) {
		// Reuses one fragment instance and passes the transaction id under "tId" and the
		// description under "processState".
		if (transactionStateFragment == null) {
			transactionStateFragment = new TransactionStateFragment();
		}
		Bundle bundle = new Bundle();
		bundle.putLong("tId", transactionId);
		bundle.putString("processState", description);

		transactionStateFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, transactionStateFragment).commit();
	}

	@Override
	public void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	boolean bottomButtonVisible = true;
	private boolean bottomButtonHidden = false;

	/**
	 * Sets the remembered visibility and the hidden flag together; while bottomButtonHidden is
	 * true, back on the main page dismisses the holder's dialog.
	 */
	@Override
	public void setRefreshing(boolean refreshing) {
		bottomButtonVisible = refreshing;
		if (refreshing) {
			mainButtonLayout.setVisibility(View.VISIBLE);
			bottomButtonHidden = false;
		} else {
			bottomButtonHidden = true;
			mainButtonLayout.setVisibility(View.GONE);
		}
	}

	/* Initialize Methods */
	private void exitApp() {
		// Releases the order holder before the application-wide finish so the holder drops its
		// state first.
		orderManager.release();
		CarApplication.getInstance().finishProgram();
	}

	/**
	 * 地图、定位和搜索相关的初始化
	 */
	public void initMap() {
		// Re-finds mapView, so initMap also works when it is not called from initViews; mapLoaded
		// goes back to false until the new map reports loaded.
		mapView = (MapView) findViewById(R.id.mapView);
		map = mapView.getMap();
		mapLoaded = false;

		locationClient = new AMapLocationClient(this);
		locationClient.setLocationListener(this);

		AMapLocationClientOption option = new AMapLocationClientOption();
		// Asks for a location fix every 5000 ms.
		option.setInterval(1000 * 5);
		locationClient.setLocationOption(option);

		//高德POI查询(搜小区)
		poiSearch = new PoiSearch(NewMainActivity.this, new PoiSearch.Query("", ""));
		poiSearch.setOnPoiSearchListener(this);

		//逆地理编码查询：搜街道
		geocodeSearch = new GeocodeSearch(NewMainActivity.this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		// Makes this activity the map's location source, so the map hands its listener over
		// through activate and deactivate.
		map.setLocationSource(this);
		map.setMyLocationEnabled(true);
		uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setMyLocationButtonEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
		//自定义定位蓝点图标
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_model));
		// A zero alpha makes the accuracy circle border invisible whatever its RGB values are.
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//使边框阴影透明
		myLocationStyle.radiusFillColor(this.getResources().getColor(R.color.steel));//精度圈背景色
		myLocationStyle.strokeWidth(0f);//不要边框阴影
		map.setMyLocationStyle(myLocationStyle);

		centerMarker = map.addMarker(new MarkerOptions().draggable(false).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
		map.setInfoWindowAdapter(new MarkerInfoAdapter(this));

		// The camera-change listener is not set here but in onMapLoaded, so camera moves before
		// the map loads start no searches.
		map.setOnMapLoadedListener(this);
		map.setOnPOIClickListener(this);
		map.setOnMapTouchListener(this);
	}

	/**
	 * 将Fragment容器替换为主页面Fragment
	 */
	public void showMainFragment() {
		// Uses commit, so the swap runs asynchronously after this call returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, mainFragment).commit();
	}

	public void showArriveStoreFragment() {
		// Detaches the holder's views and cancels a pending hide, so the main page's delayed hide
		// cannot fire after the switch.
		orderManager.setActionView(null);
		orderManager.setTrackView(null);
		pageState = 3;
		handler.removeCallbacks(getHideRunnable());
		mainButtonLayout.setVisibility(View.GONE);

		if (arriveStoreFragment == null) {
			arriveStoreFragment = new ArriveStoreFragment();
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, arriveStoreFragment).commit();
	}

	/* Lifecycle Methods*/

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A login result is honored for any request code as long as the result is OK and carries
		// login_result true.
		if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("login_result", false)) {
			orderManager.onLoginSuccess();
		}
		// Request 101: result 200 looks up the returned POI id, and result 201 carries "lat,lng".
		// For example "30.5,114.3" moves the camera to latitude 30.5 and longitude 114.3 at one
		// below the maximum zoom.
		if ((requestCode == 101) && (data != null)) {
			switch (resultCode) {
			case 200:
				poiId = data.getStringExtra("poiId");
				poiSearch.searchPOIIdAsyn(poiId);
				break;
			case 201:
				String value = data.getStringExtra("coordinate");
				String[] values = value.split(",");
				moveCamera(Double.parseDouble(values[0]), Double.parseDouble(values[1]), map.getMaxZoomLevel() - 1);
				break;
			}
		}

		if ((requestCode == 102) && (data != null) && (resultCode == Activity.RESULT_OK)) {
			long carId = data.getLongExtra("car_id", 0);
			// Only positive car ids are stored, in both the session user's behavior and the order
			// holder; the default of 0 means none was chosen.
			if (carId > 0) {
				SessionManager.getInstance().getUser().getBehavior().setCarId(carId);
				orderManager.setCarId(carId);
			}
		}

		if ((requestCode == 103) && (data != null) && (resultCode == Activity.RESULT_OK)) {
			String note = data.getStringExtra("note");
			if (note != null) {
				orderManager.setNote(note);
			}
		}

		// Request 104: OK carries the chosen Date and service minutes, and result code 22 clears
		// the appointment with null and 0.
		if (requestCode == 104) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				Date choseTime = (Date) bundle.getSerializable(ChooseAppointmentTimeActivity.EXTRA_TIME);
				int choseServiceTime = data.getIntExtra("serviceTime", 0);
				orderManager.setAppointmentTime(choseTime, choseServiceTime);
			} else if (resultCode == 22) {
				orderManager.setAppointmentTime(null, 0);
			}
		}

		if ((requestCode == 105) && (data != null) && (resultCode == Activity.RESULT_OK)) {
			// Any missing extra arrives as -1 (or null for the description) and is passed to
			// setVoucher unchanged.
			long voucherId = data.getLongExtra("voucher_id", -1);
			String voucherDesc = data.getStringExtra("voucher_description");
			float voucherPrice = data.getFloatExtra("voucher_price", -1);
			int voucherType = data.getIntExtra("voucher_type", -1);
			orderManager.setVoucher(voucherId, voucherDesc, voucherPrice, voucherType);
		}

		if ((requestCode == 106) && (data != null) && (resultCode == Activity.RESULT_OK)) {
			if (data.getBooleanExtra(RechargeActivityNew.EXTRA_RECHARGE_RESULT, false)) {
				orderManager.onRechargeSuccess();
			}
		}

		// Request 107: 77 with a positive TId opens the transaction state page and 77 without one
		// resets. 78 leaves everything as it is, and any other result code resets to the main
		// page.
		if ((requestCode == 107)) {
			if (resultCode == 77 && data != null) {
				long tId = data.getLongExtra("TId", -1);
				String desc = data.getStringExtra("desc");
				if (tId > 0) {
					showMessage(tId, desc);
				} else {
					resetToMain();
				}
			} else if (resultCode != 78) {
				//78 为后退，不影响当前程序状态
				resetToMain();
			}
		}
	}

	boolean mapFlag = false;

	@Override
	public void onBackPressed() {
		// Checked in order: leave any sub-page, then dismiss the holder's dialog, then warn, then
		// exit. For example, presses 1000 ms apart exit, while presses 2000 ms apart only show the
		// toast again.
		if (pageState != 0) {
			resetToMain();
			orderManager.setWashType(-1);
		} else if (pageState == 0 && bottomButtonHidden) {
			orderManager.dialog.dismiss();
			bottomButtonHidden = false;
		} else if (System.currentTimeMillis() - lastBackPressTime > 1500) {
			ToastUtil.show(getString(R.string.click_again_to_exit), CarApplication.getInstance());
			lastBackPressTime = System.currentTimeMillis();
		} else {
			exitApp();
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Only a camera stop that follows a drag searches. The flag is cleared first, so the
		// camera move started by a POI result does not trigger another search.
		if (needMoveCamera) {
			searchCenter = cameraPosition.target;
			needMoveCamera = false;

			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(searchCenter.latitude, searchCenter.longitude), 200));
			poiSearch.searchPOIAsyn();
			orderManager.setSearching(true);

			setTitle(getString(R.string.searching));
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.avatarImage://头像
			intent = new Intent(NewMainActivity.this, UserInfoActivity.class);
			startAfterLogin(intent);
			break;
		case R.id.userInfoLayout://个人资料
			intent = new Intent(NewMainActivity.this, UserInfoActivity.class);
			startAfterLogin(intent);
			break;
		case R.id.orderHistoryLayout://历史订单
			intent = new Intent(this, OrderHistoryActivity.class);
			startAfterLogin(intent);
			break;
		case R.id.rechargeLayout://充值优惠
			intent = new Intent(NewMainActivity.this, NewRechargeVoucherActivtiy.class);
			startAfterLogin(intent);
			break;
		case R.id.voucherLayout://我的优惠券
			intent = new Intent(this, VoucherActivity.class);
			startAfterLogin(intent);
			break;
		case R.id.messageCenterLayout://消息中心
			intent = new Intent(NewMainActivity.this, MessageCenterActivity.class);
			startAfterLogin(intent);
			break;
		case R.id.commonAddressLayout://地址管理
			intent = new Intent(NewMainActivity.this, CommonManagerActivity.class);
			startAfterLogin(intent);
			break;
		case R.id.settingsLayout://设置
			intent = new Intent(NewMainActivity.this, UserSettingsActivity.class);
			startAfterLogin(intent);
			break;
		// Submits only when the holder says an order is possible, with a 15 ms vibration as
		// feedback; otherwise it only shows a hint.
		case R.id.mainButtonLayout://不断变换左右图标的自适应大按钮
			if (orderManager.isOrderable()) {
				Vibrator vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				vibrate.vibrate(15);
				orderManager.submitOrder();
			} else {
				ToastUtil.show(getString(R.string.main_button_show), this);
			}
			break;
		case R.id.hotlineLayout://侧边拨打电话
			// Exceptions from starting the call intent, for example when nothing can handle it,
			// are only logged.
			try {
				startActivity(IntentUtils.createIntent(getString(R.string.call_phone_content)));
			} catch (Exception e) {
				e.printStackTrace();
				Logger.getLogger(NewMainActivity.class).error(ErrorUtils.getStackTrace(e));
			}
			break;
		case R.id.moreLayout://更多
			startActivity(new Intent(this, MoreActivity.class));
			break;
		case R.id.mallLayout://商城
			startActivity(new Intent(this, MallMainActivity.class));
			break;
		case R.id.backButton://到店服务中，跳回主页面
			resetToMain();
			break;
		case R.id.arriveButton://切换到到店服务
			showArriveStoreFragment();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		initViews();
		initData();
		// The MapView gets its onCreate after the views and data are set up; its lifecycle is then
		// forwarded in onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy.
		mapView.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Detaches and destroys the location client and unregisters the receiver from initData, so
		// neither keeps calling into a destroyed activity.
		locationClient.unRegisterLocationListener(this);
		locationClient.onDestroy();
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int rCode) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Null fixes are ignored. Before the map loads a fix is only stored, and onMapLoaded then
		// does the first move and search from lastLocation.
		if (location != null) {
			lastLocation = location;
			if (mapLoaded) {
				if (locationChangedListener != null) {
					locationChangedListener.onLocationChanged(location);
				}
				//首次定位后移动镜头并搜索附近POI
				if (!locatedOnce) {
					searchCenter = new LatLng(location.getLatitude(), location.getLongitude());
					poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200));
					poiSearch.searchPOIAsyn();
					orderManager.setSearching(true);
					locatedOnce = true;
					// Zooms to one below the maximum and starts the first 200 m search centered on
					// this fix.
					moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), map.getMaxZoomLevel() - 1);
					if (pageState == 0) {
						mainFragment.showText(getString(R.string.searching));
					}
				}
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void onMapLoaded() {
		mapLoaded = true;
		if (pageState == 0) {
			// Places the marker by pixels at the view center; on a 1080 by 1920 map view that is
			// 540, 960.
			centerMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
		}

		if ((!locatedOnce) && (lastLocation != null)) {
			moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), map.getMaxZoomLevel() - 1);
			locatedOnce = true;

			searchCenter = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude()), 200));
			poiSearch.searchPOIAsyn();
			orderManager.setSearching(true);

			setTitle(getString(R.string.searching));
		}
		// Registered only now, so camera changes are reported only after the map has loaded.
		map.setOnCameraChangeListener(this);
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap) {
	}

	@Override
	public void onMapScreenShot(Bitmap bitmap, int status) {
		// Status 1 means the screenshot succeeded; on any other status the pending activity is not
		// launched.
		if (status == 1) {
			Matrix matrix = new Matrix();
			// Scales to 20% before blurring, so a 1080 by 1920 shot becomes 216 by 384. The one
			// blurred bitmap is stored in all three holder fields used as backgrounds.
			matrix.postScale(0.2f, 0.2f);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			orderManager.backgroundBitmap = orderManager.backgroundMap = orderManager.blurredBitmap = ImageBlurHelper.blur(resizeBmp, 5, true);
			startActivityForResult(pendingIntent, pendingRequestCode);
			overridePendingTransition(R.anim.fade, R.anim.hold);
		}
	}

	@Override
	public void onPOIClick(Poi poi) {
		// The lookup by id ends in onPoiItemSearched, which clears the searching flag again.
		poiId = poi.getPoiId();
		poiSearch.searchPOIIdAsyn(poiId);

		orderManager.setSearching(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {
		// 1000 is the AMap services success code. A result with an empty city code is not used,
		// and the title is left unchanged in that case.
		if (rCode == 1000) {
			if (!TextUtils.isEmpty(item.getCityCode())) {
				moveCamera(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), map.getCameraPosition().zoom);

				//将当前的POI数据传递给订单管理器
				orderManager.setPoi(item);
			}
		} else {
			setTitle(getString(R.string.no_result));
		}
		// Reached on every path, so the searching state ends even when the item is skipped.
		orderManager.setSearching(false);
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int rCode) {
		// Takes the first result as the chosen POI; with no results or an error it keeps searching
		// through reverse geocoding at searchCenter.
		if ((rCode == 1000) && (poiResult.getPois().size() > 0)) {
			PoiItem item = poiResult.getPois().get(0);
			orderManager.setPoi(item);//将当前的POI数据传递给订单管理器

			orderManager.setSearching(false);
		} else {
			// Searches within 200 m of the same center, using the AMap coordinate system; the
			// searching flag stays on until onRegeocodeSearched.
			RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(searchCenter.latitude, searchCenter.longitude), 200, GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A successful address is passed together with searchCenter; on failure only the title
		// changes. Either way the searching flag ends.
		if (rCode == 1000) {
			RegeocodeAddress address = result.getRegeocodeAddress();
			orderManager.setRegeocode(address, searchCenter);
		} else {
			setTitle(getString(R.string.no_result));
		}
		orderManager.setSearching(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Refreshes the badge and profile each time the activity comes back, since child screens
		// may have changed the session user.
		refreshMessageIcon();
		refreshUserInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts location updates, then either shows the user's in-progress transactions or
		// releases the holder when there are none or no one is logged in.
		locationClient.startLocation();
		if (SessionManager.getInstance().getUser() != null && SessionManager.getInstance().getUser().getProcessingTransactionList().size() > 0) {
			orderManager.showTransactions();
		} else {
			orderManager.release();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops location and releases the holder; onStart restores it from the session.
		locationClient.stopLocation();
		orderManager.release();
	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			//主页面按下地图时延迟隐藏底部按钮
			if ((pageState == 0) && !(event.getX() < 70)) {
				handler.removeCallbacks(getShowRunnable());
				// A press that follows the last lift by more than 600 ms records its time and
				// posts the hide after 150 ms; a quicker press posts nothing.
				if ((System.currentTimeMillis() - pressUpTime > 600)) {//如果不是一个比较快的短按
					pressDownTime = System.currentTimeMillis();
					handler.postDelayed(getHideRunnable(), 150);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A move of more than 20 px on either axis counts as a drag. For example, from a down
			// at 100,100 a move to 115,125 qualifies because y changed by 25.
			if ((Math.abs(event.getX() - touchDownX) > 20) || (Math.abs(event.getY() - touchDownY) > 20)) {
				setTitle(getString(R.string.moving));
				needMoveCamera = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			//抬起后延迟重新显示底部按钮
			if (pageState != 0) {
				break;
			}
			// A lift within 150 ms of the press cancels the pending hide, so a quick tap leaves
			// the button in place; the show runnable is posted 400 ms after every lift on the main
			// page.
			if (System.currentTimeMillis() - pressDownTime < 150) {
				handler.removeCallbacks(getHideRunnable());
			}
			pressUpTime = System.currentTimeMillis();
			handler.postDelayed(getShowRunnable(), 400);
			break;
		}
	}

	@Override
	public void deactivate() {
		locationChangedListener = null;
	}

	@Override
	public AMap getMap() {
		return map;
	}

	@Override
	public void searchNearby() {
		// Re-centers on the last fix at the current zoom and runs a fresh 200 m search; without
		// any fix only a toast is shown.
		if (lastLocation != null) {
			setTitle(getString((R.string.searching)));
			moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), map.getCameraPosition().zoom);
			searchCenter = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude()), 200));
			poiSearch.searchPOIAsyn();
			orderManager.setSearching(true);
		} else {
			showToast(getString(R.string.location_not_found));
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationChangedListener = listener;
	}

	/**
	 * 将主按钮切换为订单面板的样式，订单页面下刷新价格
	 */
	@Override
	public void showOrderPanel() {
		mainButtonIcon.setVisibility(View.VISIBLE);
		mainButtonLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_pay_initial));
		centerPinImage.setVisibility(View.GONE);
		mainButtonText.setText(getString(R.string.main_button_show));

		// The price summary is refreshed only on the order page and only for order state 0 or 1,
		// with -1 as the third argument.
		if (pageState == 1) {
			if (((orderManager.getOrderState() == 0)) || ((orderManager.getOrderState() == 1))) {
				orderFragment.updatePriceSummary(orderManager.getOriginalPrice(), orderManager.getDiscount(), -1, orderManager.getPayable());
			}
		} else if (orderManager.getOrderState() == 2) {
		}
	}

	/**
	 * 重置新主界面：切换回主页面Fragment并恢复按钮、抽屉和图钉状态
	 */
	@Override
	public void resetToMain() {
		// The old track view is detached before the fragment swap, and then the main fragment
		// becomes both the track and the action view.
		orderManager.setTrackView(null);
		showMainFragment();
		orderManager.setTrackView(mainFragment);
		orderManager.setActionView(mainFragment);
		mainButtonLayout.setVisibility(View.VISIBLE);
		if (bottomButtonVisible) {//如果状态是设置为显示底部按钮的
			mainButtonLayout.setVisibility(View.VISIBLE);
		} else {
			mainButtonLayout.setVisibility(View.GONE);
		}
		// Unlocks the drawer that showMessage locked and sets pageState back to 0, which
		// onBackPressed, setTitle and onTouch all check.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		pageState = 0;
		//重新将图钉放到地图中心
		centerMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
		centerMarker.hideInfoWindow();
	}

	@Override
	public void restoreMainButton() {
		mainButtonLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_pay_normal));
		mainButtonIcon.setVisibility(View.GONE);
		mainButtonText.setText("");
		centerPinImage.setVisibility(View.VISIBLE);

		// Sets the background from the holder's current order state after the defaults above, then
		// re-registers the click listener.
		setPageIndex(orderManager.getOrderState());
		mainButtonLayout.setOnClickListener(this);//恢复button的触发订单提交的Listener
		// Clears the holder's order only when leaving the order page, then re-enables the map
		// through the holder.
		if (pageState == 1) {
			orderManager.clearOrder();
		}

		orderManager.setMapEnabled(true);
	}

	/**
	 * 使用Drawer的Open和Close之间的toggle
	 */
	@Override
	public void toggleDrawer() {
		if (!drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.openDrawer(drawerContent);
		} else {
			drawerLayout.closeDrawer(drawerContent);
		}
	}

	private ImageView messageIcon;

	/**
	 * 刷新主页面消息中心的图标
	 */
	@Override
	public void refreshMessageIcon() {
		// Re-reads the session user, so the user field also follows this call; the green dot is
		// shown only when the unread count is above zero.
		user = SessionManager.getInstance().getUser();
		if ((user != null) && (user.getNoticeUnreadNum() > 0)) {
			messageIcon.setImageResource(R.drawable.notice_greendot);
		} else {
			messageIcon.setImageResource(R.drawable.main_ic_notice);
		}
	}

	@Override
	public Marker getMarker() {
		return centerMarker;
	}

	@Override
	public void goBack() {
		resetToMain();
	}

	@Override
	public void showMarker(boolean show) {
		if (show) {
			centerMarker.showInfoWindow();
		} else {
			centerMarker.hideInfoWindow();
		}
	}

	@Override
	public void moveTo(double lat, double lng) {
		setLatLng(lat, lng);
	}

	/**
	 * 刷新用户的信息
	 */
	@Override
	public void refreshUserInfo() {
		// A non-empty avatar URL is loaded with Picasso, and then genderText keeps whatever
		// visibility it had. Without a URL, sex 1 or 2 selects a default head image and label, and
		// any other value hides both.
		user = SessionManager.getInstance().getUser();
		if (user != null) {
			nameText.setText(user.getShowUsername());
			if ((user.getAvatar() != null) && (!user.getAvatar().equals(""))) {//如果有有效的图片地址
				avatarImage.setVisibility(View.VISIBLE);
				Picasso.with(this).load(user.getAvatar()).into(avatarImage);
			} else {
				int sex = user.getEntity().getSex();
				switch (sex) {
				case 1:
					genderText.setVisibility(View.VISIBLE);
					avatarImage.setVisibility(View.VISIBLE);
					avatarImage.setImageResource(R.drawable.man_head_image);
					genderText.setText(getString(R.string.men));
					break;
				case 2:
					avatarImage.setVisibility(View.VISIBLE);
					genderText.setVisibility(View.VISIBLE);
					avatarImage.setImageResource(R.drawable.woman_head_image);
					genderText.setText(getString(R.string.women));
					break;
				default:
					genderText.setVisibility(View.GONE);
					avatarImage.setVisibility(View.GONE);
				}
			}
			user.getNoticeUnreadNum();
		} else {
			// When no one is logged in, the name row shows the login prompt and both avatar and
			// gender are hidden.
			nameText.setText(getString(R.string.click_login));
			genderText.setVisibility(View.GONE);
			avatarImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void showAdDialog() {
		// Runs only when the session holds ad entries. The dialog is built once and later calls
		// show the same instance with its original pages.
		if (SessionManager.getInstance().getOrders().size() != 0) {
			if (adDialog == null) {
				adDialog = new Dialog(this, R.style.dialog_outside_transparent);
				adDialog.setContentView(R.layout.dialog_advertisement);
				AutoScrollViewPager viewPager = (AutoScrollViewPager) adDialog.findViewById(R.id.dialogAdViewPager);
				RelativeLayout layout=(RelativeLayout) adDialog.findViewById(R.id.pageIndexLayout);
				PageIndexView pageIndex=(PageIndexView) adDialog.findViewById(R.id.pageIndex);
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				//按原始宽高比例设置大小
				int width=(int) (dm.widthPixels*0.85);
				ViewGroup.LayoutParams params=viewPager.getLayoutParams();
				params.width=width;
				params.height=width*822/588;
				viewPager.setLayoutParams(params);
				ViewGroup.LayoutParams params1=layout.getLayoutParams();
				params1.width=width;
				params1.height=width*56/588;
				layout.setLayoutParams(params1);
				//添加小圆点
				pageIndex.setCount(SessionManager.getInstance().getOrders().size(),this);
				viewPager.setAdapter(new AdvertisementDialogAdapter(SessionManager.getInstance().getOrders(), this));
				// Pages change every 3000 ms, and the page listener keeps the dot indicator in
				// step with the pager.
				viewPager.setInterval(3000);
				viewPager.startAutoScroll();
				viewPager.setOnPageChangeListener(new AdPageChangeListener(this,pageIndex));

				//点击弹窗外侧可关闭
				adDialog.setCanceledOnTouchOutside(true);
			}
			adDialog.show();
		}
	}
}
