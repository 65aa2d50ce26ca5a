/*
 * Fills a user profile from a server reply: name, sex and avatar, then address, car and
 * address-classify lists, then comma-separated labels. Each list section skips a missing array and
 * any non-object element. The lists are appended to, not cleared, so parsing twice on one instance
 * duplicates entries.
 */
package com.bellabex.car.server.data;

import android.text.TextUtils;

import com.bellabex.car.entity.UserAddressClassifyEntity;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.entity.UserCarEntity;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *用户信息 result
 */
public class UserInfoResult extends ServerReturnData {
	public int sex;
	public String name;
	public String avatar;
	public List addresses = new ArrayList();
	public List cars = new ArrayList();
	public List addressClassifies = new ArrayList();
	public List<String> labels = new ArrayList<String>();
	
	@Override
	protected void parseData(JSONObject objData) {
		// Missing strings become empty and a missing sex becomes 0.
		name = objData.optString("name");
		sex = objData.optInt("sex");
		avatar = objData.optString("avatar");
		
		JSONArray addressList = objData.optJSONArray("addressList");			
		if(addressList != null){
			for(int i=0;i<addressList.length();i++){
				JSONObject obj = addressList.optJSONObject(i);
				if(obj != null){
					long aid = obj.optLong("id");
					String coordinate = obj.optString("coordinate");
					String address = obj.optString("address");
					String classify = obj.optString("classify");
					String addressTitle = obj.optString("addressTitle");
					String cityCode = obj.optString("cityCode");
					// Both dates passed to the address are the parse time, not values from the
					// reply.
					UserAddressEntity adr = new UserAddressEntity(aid, coordinate, address,addressTitle, classify,cityCode, new Date(), new Date());
					this.addresses.add(adr);
				}
			}
		}
		

		JSONArray carList = objData.optJSONArray("carList");
		if(carList != null){
			for(int i=0;i<carList.length();i++){
				JSONObject obj = carList.optJSONObject(i);
				if(obj != null){
					long aid = obj.optLong("id");
					String color = obj.optString("color");
					String plateNum = obj.optString("plateNum");
					String plateArea = obj.optString("plateArea");
					String models = obj.optString("models");
					// As with addresses, the car's two dates are set to the parse time.
					UserCarEntity car = new UserCarEntity(aid,color,plateNum,plateArea,models,new Date(),new Date());
					this.cars.add(car);
				}
			}
		}
		
		JSONArray classifyList = objData.optJSONArray("classifyList");
		if(classifyList != null){
			for(int i=0;i<classifyList.length();i++){
				JSONObject obj = classifyList.optJSONObject(i);
				if(obj != null){
					long cid = obj.optLong("id");
					// This local name shadows the field, so the classify name never changes the
					// user's name field.
					String name = obj.optString("name");
					UserAddressClassifyEntity classify = new UserAddressClassifyEntity(cid,name);
					this.addressClassifies.add(classify);
				}
			}
		}

		// The labels string is split on commas. For example, "a,b" gives "a" and "b", and "a,b,"
		// also gives two labels, since split drops trailing empty strings.
		String labels_str = objData.optString("labels");
		// The empty check keeps a missing or empty labels value from adding a single empty label.
		if(!TextUtils.isEmpty(labels_str)) {
			String[] lbs = labels_str.split(",");
			for(String lable : lbs) {
				this.labels.add(lable);
			}
		}
	}
	

}
