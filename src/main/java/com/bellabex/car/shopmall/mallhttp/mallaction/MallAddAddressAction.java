/*
 * Account-scoped request to mallUser!addAddress.do carrying a new address. It sends the consignee,
 * the mobile, the province, city and district ids, the address text and a default flag, with the
 * username taken from the account. The reply is parsed into MallAddRegionResult.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallAddRegionResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallAddAddressAction extends AccountHttpAction {

	private String username;
	private String consignee;
	private String mobile;
	private String provinceId;
	private String cityId;
	private String districtId;
	private String address;
	private int isDefault;

	public MallAddAddressAction(String consignee, String mobile,
			String provinceId, String cityId, String districtId,
			String address, int isDefault,UserAccount account) {
		super("mallUser!addAddress.do",account);
		// The account's mobile number serves as the username, so a null account throws here.
		this.username = account.getMobileno();
		this.consignee = consignee;
		this.mobile = mobile;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.districtId = districtId;
		this.address = address;
		this.isDefault = isDefault;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallAddRegionResult result = new MallAddRegionResult();
		result.parseResponse(json);
		return result;
	}

	@Override
	protected void buildRequestParams() {
		putString("username", username);
		putString("consignee", consignee);
		putString("mobile", mobile);
		putString("province_id", provinceId);
		putString("city_id", cityId);
		putString("district_id", districtId);
		putString("address", address);
		// is_default goes as an int, the only parameter here that is not a string; its value is
		// whatever the caller passed.
		putInt("is_default", isDefault);
	}

}
