/*
 * Scrolls CarModelActivity's brand list to the section for a letter chosen from the index. The
 * letter is turned into a section number, and the adapter's indexer turns that number into a list
 * position.
 */
package com.bellabex.view;

import com.bellabex.car.usercar.UserCarCallback;

public class IndexLetterListener implements UserCarCallback {

	final CarModelActivity activity;

	public IndexLetterListener(CarModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String letter) {
		String zimu = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int length = zimu.length();
		// a letter that is not found falls through to the section after the last one
		int section = length;
		// "A" gives section 0 and "Z" gives 25. "#" is checked first on each pass and also gives
		// 25, the same section as "Z".
		for (int i = 0; i < length; i++) {
			if ("#".equals(letter)) {
				section = length - 1;
				break;
			} else if (zimu.charAt(i) == letter.charAt(0)) {
				section = i;
				break;
			}
		}
		// getPositionForSection returns the list position where that section starts.
		int position = activity.brandAdapter.getmIndexer().getPositionForSection(section);

		activity.brandList.setSelection(position);
	}

	@Override
	public void onCancel() {

	}
}
