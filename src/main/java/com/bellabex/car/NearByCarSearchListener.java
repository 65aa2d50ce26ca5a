/*
 * Receives the results of an AMap nearby search. Each returned NearbyInfo is copied into a
 * NearByWaitorInfo. The list then goes to the owning activity's adapter, and the activity's
 * pull-to-refresh is ended. The upload and clear callbacks do nothing.
 */
package com.bellabex.car;

import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.bellabex.car.transaction.NearByWaitorInfo;

import java.util.ArrayList;
import java.util.List;

class NearByCarSearchListener implements NearbySearch.NearbyListener {

	final NearByCarWatorActivity activity;
	NearByCarSearchListener(NearByCarWatorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onNearbyInfoSearched(NearbySearchResult result, int code) {
		// A code of 0 is treated as success. Any other code only ends the refresh, which leaves
		// the earlier list in place.
		if (code == 0) {
			List<NearByWaitorInfo> list = new ArrayList<NearByWaitorInfo>();
			if (result != null && result.getNearbyInfoList() != null && result.getNearbyInfoList().size() > 0) {
				for (NearbyInfo nbInfo : result.getNearbyInfoList()) {
					NearByWaitorInfo waitorInfo = new NearByWaitorInfo(nbInfo.getUserID(), nbInfo.getTimeStamp(), nbInfo.getDistance(), nbInfo.getPoint());
					list.add(waitorInfo);
					System.out.println("nbInfo->:" + waitorInfo);
				}
			}
			// A null or empty result still passes an empty list here, so the earlier entries are
			// replaced.
			activity.adapter.setDataList(list);
			activity.adapter.notifyDataSetChanged();
			activity.pullToRefreshList.onRefreshComplete();					
		} else {
			activity.pullToRefreshList.onRefreshComplete();
		}
	}

	@Override
	public void onNearbyInfoUploaded(int arg0) {
		
	}

	@Override
	public void onUserInfoCleared(int arg0) {
		
	}

}
