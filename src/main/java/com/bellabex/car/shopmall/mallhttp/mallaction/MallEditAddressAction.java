/*
 * Request to mallUser!editAddress.do that sends a full address record, keyed by address_id, for
 * the account's user and parses the reply into a MallEditAddressResult. Every field is captured in
 * the constructor and written unchanged in buildRequestParams.
 */
package com.bellabex.car.shopmall.mallhttp.mallaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallEditAddressResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class MallEditAddressAction extends AccountHttpAction {

	private String username;
	private String consignee;
	private String mobile;
	private String provinceId;
	private String cityId;
	private String districtId;
	private String address;
	private int isDefault;
	private String addressId;

	/**
	 * Argument order matters: every address field except isDefault is a String, so swapping two
	 * String arguments still compiles but sends the wrong values.
	 */
	public MallEditAddressAction(String consignee, String mobile,
			String provinceId, String cityId, String districtId,
			String address, int isDefault, String addressId,UserAccount account) {
		super("mallUser!editAddress.do",account);
		this.username = account.getMobileno();
		this.consignee = consignee;
		this.mobile = mobile;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.districtId = districtId;
		this.address = address;
		this.isDefault = isDefault;
		this.addressId = addressId;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject json)
			throws JSONException {
		MallEditAddressResult result = new MallEditAddressResult();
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
		// isDefault is the only numeric parameter and goes out through putInt, while the region
		// ids stay strings.
		putInt("is_default", isDefault);
		putString("address_id", addressId);
	}

}
