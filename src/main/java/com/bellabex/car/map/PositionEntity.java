/*
 * Holds one map position (coordinates, city and address) as a serializable value whose public
 * fields callers read and set directly.
 */
package com.bellabex.car.map;

import java.io.Serializable;

public class PositionEntity implements Serializable{

	private static final long serialVersionUID = 6115580353297202590L;

	public double latitue;
	
	public double longitude;
	
	public String city;
	
	public String address;
	
	public PositionEntity(){
		
	}

	/**
	 * The parameters take address before city, the reverse of the field order, so callers must
	 * pass them in this order.
	 */
	public PositionEntity(double latitue, double longitude,
			 String address, String city) {
		super();
		this.latitue = latitue;
		this.longitude = longitude;
		this.address = address;
		this.city = city;
	}
	
}
