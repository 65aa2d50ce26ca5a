/*
 * Builds one VoucherCard from the flag, card_type_id and desc fields of a server reply.
 */
package com.bellabex.car.server.data;

import com.bellabex.car.model.VoucherCard;
import com.bellabex.server.data.ServerReturnData;

import org.json.JSONObject;

public class NewVoucherCardResult extends ServerReturnData {
	
	private VoucherCard voucherCard;
	
	
	public VoucherCard getVoucherCard() {
		return voucherCard;
	}
	
	@Override
	protected void parseData(JSONObject data) {
		
		// When data is null, voucherCard stays null and getVoucherCard returns null.
		if(data != null){
			String flag = data.optString("flag");
			String cardTypeId = data.optString("card_type_id");
			String desc = data.optString("desc");
			voucherCard = new VoucherCard(flag, cardTypeId, desc);
		}
	}

}
