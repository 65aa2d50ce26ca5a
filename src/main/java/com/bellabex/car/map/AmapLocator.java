/*
 * Wraps an AMap location client that reports fixes repeatedly to a LocationCallback. Callers start
 * and stop it and can ask whether it is running. They call release at the end to unregister the
 * listener and destroy the client.
 */
package com.bellabex.car.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AmapLocator implements AMapLocationListener{

	private LocationCallback callback;
	private AMapLocationClient client;
	
	
	public AmapLocator(Context context,LocationCallback callback){
		super();
		this.callback = callback;
		client = new AMapLocationClient(context);
		//每3秒定位一次
		client.setLocationOption(new AMapLocationClientOption().setInterval(3000));
		client.setLocationListener(this);
	}
	
	public boolean isLocating(){
		return client.isStarted();
	}
	
	public void startLocating(){
		client.startLocation();
	}
	
	public void stopLocating(){
		client.stopLocation();
	}
	
	public void release() {
		if(client != null){
			client.unRegisterLocationListener(this);
			client.onDestroy();
		}
	}
	
	
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Null fixes and fixes with a nonzero error code are dropped, so the callback only ever
		// receives successful locations.
		if(amapLocation != null && amapLocation.getErrorCode() == 0){
			
			callback.onLocated(amapLocation);
		}
	}

}
