/*
 * Requests the expected time for a coordinate and a pair of service type ids from
 * transaction!getExpectTime.do, without an account, and returns the reply as an ExpectTimeData.
 * The constructor keeps the three inputs, and prepare sends them as the coordinate, base_type and
 * child_type parameters.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.server.data.ExpectTimeData;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpectTimeAction extends AbsHttpAction {
	public GetExpectTimeAction(String coordinate, int baseTypeId,
			int childTypeId) {
		super("transaction!getExpectTime.do");
		this.coordinate = coordinate;
		this.baseType = baseTypeId;
		this.childType = childTypeId;
	}

	private String coordinate;
	private int baseType;
	private int childType;

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		ExpectTimeData expectTimeData = new ExpectTimeData();
		expectTimeData.parseResponse(jo);
		return expectTimeData;
	}

	@Override
	protected void prepare() {
		putString("coordinate", coordinate);
		// The two type ids go out through putInt, while the coordinate string is passed as given.
		putInt("base_type", baseType);
		putInt("child_type", childType);
	}
}
