/*
 * Delete button handler for one row of the user's car list. It shows the adapter context's
 * progress, sends DeleteCarHttpAction for the session user and that car's id, and lets the adapter
 * receive the result.
 */
package com.bellabex.car.personalcenter;

import android.view.View;

import com.bellabex.car.httpaction.DeleteCarHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.HttpClient;

class CarDeleteListener implements View.OnClickListener {
	final PersonalCenterUserCarAdapter adapter;
	/**
	 * The position is captured at creation and resolved to a car only at click time.
	 */
	private final int position;

	CarDeleteListener(PersonalCenterUserCarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CarInfoWrapper car = (CarInfoWrapper) adapter.getItem(position);
		adapter.context.showProgress();
		DeleteCarHttpAction action = new DeleteCarHttpAction(SessionManager.getInstance().getUser(), car.getId());
		action.setListener(adapter);
		HttpClient.getInstance().execute(action);
	}
}
