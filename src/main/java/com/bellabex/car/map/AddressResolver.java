/*
 * Reverse-geocoding adapter over the AMap GeocodeSearch client. It registers itself as the search
 * listener. When a coordinate-to-address result arrives, it puts the formatted address and the
 * city code into a PositionEntity and passes it to the PositionListener. Forward geocode results
 * are ignored.
 */
package com.bellabex.car.map;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AddressResolver implements OnGeocodeSearchListener{

	private GeocodeSearch geocodeSearch;
	
	private PositionListener listener;
	
	public AddressResolver(Context context){
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}
	
	public void setListener(PositionListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rcode) {
		
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// A result reaches the listener only if rCode is 0, the result and its address are both
		// present, and a listener is set. Any other result is dropped without notice.
		if(rCode == 0 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null){
			if(listener != null){
				String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
				String city = regeocodeResult.getRegeocodeAddress().getCityCode();
				PositionEntity entity = new PositionEntity();
				entity.address = address;
				entity.city = city;
				listener.onPositionResolved(entity);
			}
		}
	}

}
