/*
 * Requests appointment data for a coordinate, service type and child type, without account
 * credentials. prepare sends the coordinate as text and the two types as integers, and the reply
 * becomes AppointmentTimeData.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.AppointmentTimeData;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppointmentListHttpAction extends AbsHttpAction {

	private int type;
	private int childType;
	private String coordinate;
    
	/**
	 * Argument order is coordinate, then type, then childType.
	 */
	public GetAppointmentListHttpAction(String coordinate,int type,int childType) {
		super("transaction!getAppointmentList.do");
		this.type = type;
		this.childType = childType;
		this.coordinate = coordinate;
	}

	@Override
	protected ServerReturnData parseData(final JSONObject json)
			throws JSONException {
		AppointmentTimeData data = new AppointmentTimeData();

		data.parseResponse(json);

		return data;
	}

	@Override
	protected void prepare() {
		putString("coordinate", coordinate);
		putInt("type", type);
		putInt("childType", childType);
	}

}
