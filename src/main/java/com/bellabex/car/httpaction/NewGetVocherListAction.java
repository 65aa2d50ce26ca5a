/*
 * Requests the vouchers the signed-in account can use, filtered by a base type and a child type.
 * The constructor fixes the endpoint and both filters, and addParams sends the filters as text.
 * parseResult keeps the parsed result in voucherResult as well as returning it.
 */
package com.bellabex.car.httpaction;

import com.bellabex.car.http.AccountHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NewGetVoucherListResult;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGetVocherListAction extends AccountHttpAction {
	/** 子类型*/
	private long childType;
	/** 大类型 */
	private long baseType;

	/** 返回的优惠券数据列表 */
	private NewGetVoucherListResult voucherResult;
	
	public NewGetVocherListAction(UserAccount account, long baseType, long childType) {
		super("voucher!getUserUsableVouchers.do", account);
		this.baseType = baseType;
		this.childType = childType;
	}
	
	@Override
	protected ServerReturnData parseResult(JSONObject response) throws JSONException {
		voucherResult = new NewGetVoucherListResult();
		voucherResult.parseResponse(response);
		return voucherResult;
	}

	@Override
	protected void addParams() {
		// Longs become decimal text through string concatenation, so a baseType of 3 is sent as
		// "3".
		putString("base_type", "" + baseType);
		putString("child_type", "" + childType);
	}
}
