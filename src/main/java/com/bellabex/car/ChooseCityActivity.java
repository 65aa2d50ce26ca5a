/*
 * Shows a city-picker screen. onCreate sets up the title bar, registers with CityChangeDispatcher,
 * sends a GetServerCityAction through HttpRequester and starts CityLocator with the session user.
 * The server reply comes back to onResult, which fills the list, while dispatcher events reach
 * onCityChanged, which shows the city name and sets RESULT_OK. The listener added in onCreate is
 * removed again in onDestroy.
 */
package com.bellabex.car;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.event.CityChangeDispatcher;
import com.bellabex.car.event.CityChangeListener;
import com.bellabex.car.event.CityLocator;
import com.bellabex.car.httpaction.GetServerCityAction;
import com.bellabex.car.model.ServerCity;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetServerCityResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChooseCityActivity extends BaseActivity implements CityChangeListener, ResultCallback {

	private ListView cityList;
	private CityListAdapter cityAdapter;
	private Button backButton;
	private Button rightButton;
	private TextView hintText;	
	private LinearLayout loadingLayout;
	private TextView selectedCityText;
	UserAccount userInfo;
	
	private List cities;

	/**
	 * Each call builds a new CityListAdapter over the given list and replaces the old adapter
	 * rather than updating it.
	 */
	private void showCities(List cities) {
		loadingLayout.setVisibility(View.VISIBLE);
		cityAdapter = new CityListAdapter(this, cities);
		cityList.setAdapter(cityAdapter);
	}
	
	/**
	 * The reply is not returned here; because this activity is set as the listener, it arrives
	 * later in onResult or onError.
	 */
	private void loadCities() {
		GetServerCityAction action = new GetServerCityAction();
		action.setListener(this);
		HttpRequester.getInstance().send(action);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		cityList = (ListView) this.findViewById(R.id.city_listview);
		backButton = (Button) findViewById(R.id.backButton);
		rightButton = (Button) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		hintText = (TextView) findViewById(R.id.hintText);
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		backButton.setText("");
		hintText.setText(R.string.chooseCity);
		backButton.setOnClickListener(new ChooseCityClickListener(this));
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first.
		Drawable rightcross = getResources().getDrawable(
				R.drawable.selector_back);
		rightcross.setBounds(0, 0, rightcross.getMinimumWidth(),
				rightcross.getMinimumHeight());
		backButton.setCompoundDrawables(rightcross, null, null, null);
		selectedCityText = (TextView) this.findViewById(R.id.selectedCityText);
		
		// Registered before CityLocator.startLocating, so a change it dispatches can reach
		// onCityChanged.
		CityChangeDispatcher.addListener(this);
		
		loadCities();
		userInfo = SessionManager.getInstance().getUser();
		CityLocator.startLocating(userInfo);
	}
	
	@Override
	public void onCityChanged(ServerCity city) {
		selectedCityText.setText(city.name);
		// The activity is not finished here, so the caller gets RESULT_OK only once the user
		// leaves the screen.
		setResult(RESULT_OK);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CityChangeDispatcher.removeListener(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// The cast assumes a GetServerCityResult; a null or empty list leaves the current adapter
		// in place.
		cities = ((GetServerCityResult) result).cities;
		if(cities != null && cities.size() > 0) {
			showCities(cities);
		}
	}

	@Override
	public void onError(Object result, Throwable tr) {
		
	}
	
}
