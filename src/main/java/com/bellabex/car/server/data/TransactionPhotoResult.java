/*
 * Parses a reply holding a base URL and a "photo_list" array of two inner arrays. It builds full
 * photo paths for the before and after sets, which callers query through the has and get methods.
 */
package com.bellabex.car.server.data;

import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionPhotoResult extends ServerReturnData {

	private String baseUrl;
	private List beforePhotos = new ArrayList();
	private List afterPhotos = new ArrayList();

	@Override
	protected void parseData(JSONObject data) {
		baseUrl = data.optString("base_url");
		JSONArray photos = data.optJSONArray("photo_list");
		// Inner array 0 holds the before photos and inner array 1 the after photos. A reply with
		// only one inner array leaves the after list empty.
		if (photos != null && photos.length() > 0) {
			JSONArray beforeArray = photos.optJSONArray(0);
			if (beforeArray != null) {
				for (int i = 0; i < beforeArray.length(); i++) {
					String photo = baseUrl + beforeArray.optString(i);
					beforePhotos.add(photo);
				}
			}

			// Neither list is cleared before appending, so a second parse adds to the earlier
			// paths.
			JSONArray afterArray = photos.optJSONArray(1);
			if (afterArray != null) {
				for (int i = 0; i < afterArray.length(); i++) {
					String photo = baseUrl + afterArray.optString(i);
					afterPhotos.add(photo);
				}
			}

		}
	}

	public boolean hasBeforePhotos() {
		return beforePhotos.size() > 0;
	}

	public boolean hasAfterPhotos() {
		return afterPhotos.size() > 0;
	}

	public List getBeforePhotos() {
		return beforePhotos;
	}

	public List getAfterPhotos() {
		return afterPhotos;
	}
}
