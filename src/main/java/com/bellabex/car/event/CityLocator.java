/*
 * Runs a one-shot AMap location fix for a user account, then matches the fixed city code against
 * the list of served cities. startLocating builds the locator and its client. onLocationChanged
 * destroys the client, keeps the city code and sends GetServerCityAction with this locator as
 * listener. onResult finds the matching city, stores it on the account, saves it, sends
 * UpdateUserAddressHttpAction and dispatches the change. A failed fix, an empty code, no matching
 * city or a request error ends the flow without any action.
 */
package com.bellabex.car.event;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.httpaction.GetServerCityAction;
import com.bellabex.car.httpaction.UpdateUserAddressHttpAction;
import com.bellabex.car.model.ServerCity;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetServerCityResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.List;

/**
 * 定位当前所在城市：若该城市已开通服务，设为用户的服务城市并通知 CityChangeListener
 */
public class CityLocator implements AMapLocationListener, ResultCallback {

	private UserAccount account;
	private AMapLocationClient client;
	/**
	 * Set in onLocationChanged before the city list is requested, so it is already non-null when
	 * onResult compares against it.
	 */
	private String cityCode;

	private CityLocator(UserAccount account) {
		this.account = account;
	}

	public static void startLocating(UserAccount account) {
		if (account == null) {
			return;
		}
		CityLocator locator = new CityLocator(account);
		locator.client = new AMapLocationClient(CarApplication.getInstance());
		AMapLocationClientOption option = new AMapLocationClientOption();
		// Once mode delivers a single fix, after which onLocationChanged tears the client down.
		option.setOnceLocation(true);
		locator.client.setLocationOption(option);
		locator.client.setLocationListener(locator);
		locator.client.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The client is destroyed before any check, so even a failed fix ends locating.
		client.onDestroy();
		if (location == null || location.getErrorCode() != 0 || location.getCityCode() == null
				|| location.getCityCode().length() == 0) {
			return;
		}
		cityCode = location.getCityCode();
		GetServerCityAction action = new GetServerCityAction();
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		List cities = ((GetServerCityResult) result).cities;
		for (int i = 0; i < cities.size(); i++) {
			ServerCity city = (ServerCity) cities.get(i);
			// The first city whose code equals the located one wins and later duplicates are
			// ignored. No match leaves the account untouched.
			if (cityCode.equals(city.code)) {
				account.setServerCity(city);
				account.savePreferences();
				HttpRequester.getInstance().send(new UpdateUserAddressHttpAction(account));
				CityChangeDispatcher.dispatchCityChanged(city);
				return;
			}
		}
	}

	/**
	 * A failed city-list request is ignored, leaving the account's city as it was.
	 */
	@Override
	public void onError(Object extra, Throwable error) {
	}
}
