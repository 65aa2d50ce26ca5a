/*
 * Shows a list of adverts and refreshes it after a server request. onCreate fills the list at once
 * from SessionManager's getOrders data, then sends GetAdvertiseListAction. When that request
 * succeeds, showAdverts rebuilds the adapter from the same source, and an error leaves the first
 * list in place.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellabex.car.activity.AdvertiseAdapter;
import com.bellabex.car.httpaction.GetAdvertiseListAction;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;

/**
 * 活动广告列表，点击打开广告对应的页面
 */
public class AdvertiseActivity extends BaseActivity implements ResultCallback {
	Button backButton;
	AdvertiseAdapter adapter;
	private ListView advertiseList;

	private void initViews() {
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		backButton = new Button(this);
		backButton.setText("返回");
		rootLayout.addView(backButton);
		advertiseList = new ListView(this);
		rootLayout.addView(advertiseList);
		setContentView(rootLayout);
	}

	private void setListeners() {
		backButton.setOnClickListener(new AdvertiseClickListener(this));
		advertiseList.setOnItemClickListener(new AdvertiseItemClickListener(this));
	}

	private void showAdverts() {
		// A new adapter is built on each call and reads SessionManager.getOrders, so the second
		// call shows the data present after the request.
		adapter = new AdvertiseAdapter(SessionManager.getInstance().getOrders(), this);
		advertiseList.setAdapter(adapter);
	}

	private void loadAdverts() {
		GetAdvertiseListAction action = new GetAdvertiseListAction();
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		if (action instanceof GetAdvertiseListAction) {
			showAdverts();
		}
	}

	@Override
	public void onError(Object result, Throwable error) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListeners();
		// Showing before loading puts a list on screen at once; the reply then replaces it.
		showAdverts();
		loadAdverts();
	}
}
