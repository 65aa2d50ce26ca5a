/*
 * Stores the "tid" value from a server reply as a private string. It is empty when the key is
 * absent.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class RechargeEvaluate extends ServerReturnData {
	private String tid;
	public RechargeEvaluate(){
		
	}
	
	@Override
	protected void parseData(JSONObject data) {
		tid = data.optString("tid")+""; 
		
	}

}
