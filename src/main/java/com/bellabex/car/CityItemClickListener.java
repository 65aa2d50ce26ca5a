/*
 * Applies a tapped city: the city is stored in the activity's user info, saved to preferences and
 * sent to the server, and then the chooser closes with RESULT_OK. No listener is set on the
 * update, so the screen closes without waiting for the server's reply.
 */
package com.bellabex.car;

import android.app.Activity;
import android.view.View;

import com.bellabex.car.httpaction.UpdateUserAddressHttpAction;
import com.bellabex.car.model.ServerCity;
import com.bellabex.http.HttpRequester;

class CityItemClickListener implements View.OnClickListener {

	final CityListAdapter adapter;
	final ServerCity city;
	CityItemClickListener(CityListAdapter adapter,ServerCity city) {
		super();
		this.adapter = adapter;
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.userInfo.setServerCity(city);
		this.adapter.activity.userInfo.savePreferences();
		UpdateUserAddressHttpAction updateUserAddressHttpAction = new UpdateUserAddressHttpAction(this.adapter.activity.userInfo);
		HttpRequester.getInstance().send(updateUserAddressHttpAction);
		this.adapter.activity.setResult(Activity.RESULT_OK);
		this.adapter.activity.finish();
	}

}
