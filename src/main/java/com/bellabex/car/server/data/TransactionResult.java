/*
 * Maps the "transactionInfo" object of a server reply onto a Transaction. This covers state, car,
 * staff, price, contact, review and appointment fields. When the object is absent, transaction
 * stays an empty Transaction and no error is raised.
 */
package com.bellabex.car.server.data;

import com.bellabex.util.DateUtils;
import com.bellabex.car.model.Transaction;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.server.data.TransactionState;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取交易 result
 */
public class TransactionResult extends ServerReturnData {
	/**
	 * The field is initialised here, so it is never null even when the reply lacks
	 * transactionInfo.
	 */
	public Transaction transaction = new Transaction();

	@Override
	protected void parseData(JSONObject info) throws JSONException {
		JSONObject transactionInfo = info.optJSONObject("transactionInfo");
		
		if(transactionInfo != null) {
		
			// A fresh object replaces any earlier one, so no values carry over from a previous
			// parse.
			transaction = new Transaction();
			transaction.setCoordiante(transactionInfo.optString("coordinate"));
			transaction.setId(transactionInfo.optLong("id"));
			
			transaction.setType(transactionInfo.optInt("type"));
			transaction.setChildType(transactionInfo.optInt("child_type"));
			transaction.setVoucherInfo(transactionInfo.optString("voucher_info"));
			// The numeric state goes through TransactionState.createTransactionState, and its
			// result is stored as is.
			transaction.setState(TransactionState.createTransactionState(transactionInfo.optInt("state")));
			transaction.setRemark(transactionInfo.optString("remark"));
			// Only the value 1 counts as true. Any other value, or a missing key, gives false.
			transaction.setWhetherCleanInner(transactionInfo.optInt("is_waxed") == 1?true:false);
			
			String numStr = transactionInfo.optString("plateNum");
			String address = transactionInfo.optString("plateArea");
			String color = transactionInfo.optString("color");
			String models = transactionInfo.optString("models");
			// The values are passed in the order plate number, area, models, color. This differs
			// from the order in which they were read.
			transaction.setCarInfo(numStr,address,models,color);
			transaction.setAddress(transactionInfo.optString("address"));
			// isNull is true for a missing key or JSON null, so staffName and staffId keep the
			// Transaction defaults in those cases.
			if(!transactionInfo.isNull("staffName")){
				transaction.setStaffName(transactionInfo.optString("staffName",""));	
			}
			if(!transactionInfo.isNull("staffId")){
				transaction.setStaffId(transactionInfo.optLong("staffId"));	
			}
			transaction.setStaffTele(transactionInfo.optString("telephone"));
			transaction.setOrderId(transactionInfo.optString("orderId"));
			transaction.setMoney((float)transactionInfo.optDouble("price"));
			// As with is_waxed, only 1 marks the transaction as paid.
			transaction.setPayed(transactionInfo.optInt("is_payed") == 1 ? true : false);
			// The raw price_info string is handed to the transaction, which builds its consume
			// items from it.
			transaction.convertToConsumeItems(transactionInfo.optString("price_info"));
			transaction.setContactName(transactionInfo.optString("userName"));
			transaction.setContactNum(transactionInfo.optString("userPhone"));
			transaction.setServiceName(transactionInfo.optString("serviceName"));
			transaction.setVoucherName(transactionInfo.optString("voucherName"));
			transaction.setServiceTime(transactionInfo.optInt("serviceTime"));
			transaction.setIs_preorder(transactionInfo.optString("is_preorder"));
			transaction.setExpect_arrive_time(transactionInfo.optString("expect_arrive_time"));
			transaction.setStaff_total_order_num(transactionInfo.optString("staff_total_order_num"));
			transaction.setCreateTime(transactionInfo.optString("createTime"));
			transaction.setIs_send_redpacket(transactionInfo.optString("is_send_redpacket"));
			// The review level and remark are set only when a "reviews" object is present.
			JSONObject reviews = transactionInfo.optJSONObject("reviews");
			if(reviews != null) {
				transaction.setApprise(reviews.optInt("level"));
				transaction.setAppriseRemark(reviews.optString("remark",""));	
			}
		
			// This step runs last. A bad appointmentTime is rethrown as JSONException after every
			// other field has already been set on the new transaction.
			try {
				transaction.setStartTime(DateUtils.parseDate(transactionInfo.optString("appointmentTime")));
			} catch (ParseException e) {
				e.printStackTrace();
				throw new JSONException("date format is error...");
			}		

		}
	}	
	
}
