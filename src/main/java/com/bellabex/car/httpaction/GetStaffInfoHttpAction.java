/*
 * Fetches one staff member's information for the signed-in account from
 * staff!getStaffInformation.do, keyed by staff id, and returns it as a StaffInfoResult.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.StaffInfoResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStaffInfoHttpAction extends AccountHttpAction {

	public GetStaffInfoHttpAction(UserAccount ua, long sid) {
		super("staff!getStaffInformation.do", ua);
		this.staffId = sid;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject jo) throws JSONException {
		StaffInfoResult resut = new StaffInfoResult();
		resut.parseResponse(jo);
		return resut;
	}

	@Override
	protected void buildRequestParams() {
		// The id is sent under the sid key as a decimal string, so 7 becomes "7".
		putString("sid", "" + staffId);
	}

	private long staffId;

}
