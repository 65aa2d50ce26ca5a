/*
 * Keeps a static list of city-change listeners and ignores an add for a listener already present.
 * Dispatch notifies each listener in order from a copy of the list, so a listener may add or
 * remove listeners during dispatch without disturbing the loop.
 */
package com.bellabex.car.event;

import com.bellabex.car.model.ServerCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务城市变更的通知
 */
public class CityChangeDispatcher {

	private static List listeners = new ArrayList();

	public static void addListener(CityChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(CityChangeListener listener) {
		listeners.remove(listener);
	}

	static void dispatchCityChanged(ServerCity city) {
		List copy = new ArrayList(listeners);
		for (int i = 0; i < copy.size(); i++) {
			((CityChangeListener) copy.get(i)).onCityChanged(city);
		}
	}
}
