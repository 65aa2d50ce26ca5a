/*
 * Receives rating changes from the appraise screen's rating bar; the callback body is empty, so a
 * new rating triggers nothing here.
 */
package com.bellabex.car.unuse;

import android.widget.RatingBar;

class AppraiseRatingListener implements RatingBar.OnRatingBarChangeListener {
	final AppraiseActivity activity;

	AppraiseRatingListener(final AppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		
	}
 
}
