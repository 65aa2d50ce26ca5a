/*
 * Value holder for one nearby waitor entry, set once in the constructor and read through getters;
 * toString lists all four fields.
 */
package com.bellabex.car.transaction;

import com.amap.api.services.core.LatLonPoint;

public class NearByWaitorInfo {

	private String userId; //用户id
	/**
	 * No getter exposes this; it is read only by toString.
	 */
	private long time;  //更新时间
	private int distance; //距离
	private LatLonPoint point;

	public NearByWaitorInfo(String userId, long time, int distance, LatLonPoint point){
		this.userId = userId;
		this.time = time;
		this.distance = distance;
		this.point = point;
	}

	public String getUserId(){
		return this.userId;
	}
	
	public int getDistance() {
		return distance;
	}

	public LatLonPoint getPoint() {
		return point;
	}

	@Override
	public String toString() {
		return "NearByWaitorInfo [userId=" + userId + ", time=" + time
				+ ", distance=" + distance + ", point=" + point + "]";
	}
	
}
