/*
 * Receives the new ServerCity through onCityChanged when the service city changes.
 */
package com.bellabex.car.event;

import com.bellabex.car.model.ServerCity;

public interface CityChangeListener {

	void onCityChanged(ServerCity city);

}
