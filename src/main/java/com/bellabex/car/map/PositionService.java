/*
 * Process-wide singleton that takes one high-accuracy AMap fix on each startLocation call. It
 * passes the coordinates, plus the address when AMap supplies one, to the registered
 * PositionListener. It also builds an AddressResolver with itself as the listener, whose callbacks
 * land in its own empty methods. setListener has to be called before a fix arrives, because
 * onLocationChanged calls the listener without a null check.
 */
package com.bellabex.car.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;

public class PositionService implements AMapLocationListener,PositionListener{

	private static PositionService instance = null;
	
	private AMapLocationClient locationClient;//定位服务
	
	private AddressResolver geocoder;//坐标转换地址服务
	
	private Context context;//上下文
	
	private PositionListener listener;//定位回调接口
	
	private PositionService(Context context){
		this.locationClient = new AMapLocationClient(context);
		this.locationClient.setLocationListener(this);
		this.geocoder = new AddressResolver(context);
		this.geocoder.setListener(this);
		this.context = context;
	}
	
	
	/**
	 * The Context from the first call is kept for the life of the singleton; contexts passed on
	 * later calls are ignored.
	 */
	public static PositionService getInstance(Context context){
		if(instance == null){
			synchronized (PositionService.class) {
				if(instance == null){
					instance = new PositionService(context);
				}
			}
		}
		return instance;
	}
	
	//启动定位
	public void startLocation(){
		// A fresh option is applied on every call, so each start is set up for a single
		// high-accuracy fix.
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setOnceLocation(true);//单次定位
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);//高精度模式定位
		locationClient.setLocationOption(option);
		locationClient.startLocation();
	}
	
	//设置定位回调函数
	public void setListener(PositionListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onPositionUpdated(PositionEntity pe) {
		
	}

	@Override
	public void onPositionResolved(PositionEntity pe) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if(location != null && location.getErrorCode() == 0){
			PositionEntity entity = new PositionEntity();
			entity.latitue = location.getLatitude();
			entity.longitude = location.getLongitude();
			// An empty address from AMap is skipped, which leaves entity.address at its default
			// value.
			if(!TextUtils.isEmpty(location.getAddress())){
				entity.address = location.getAddress();
			}
			listener.onPositionUpdated(entity);
		}
	}

}
