/*
 * Handles the cancel, clear and submit buttons of the appraise screen by comparing the clicked
 * view with the activity's button fields; cancel finishes the activity and clear empties the
 * input.
 */
package com.bellabex.car.unuse;

import android.view.View;

class AppraiseClickListener implements View.OnClickListener {
	final AppraiseActivity activity;

	AppraiseClickListener(final AppraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.cancelButton) {
			activity.finish();
			return;
		}

		if (v == activity.clearButton) {
			activity.inputEdit.setText("");
			return;
		}

		// Submits the input with leading and trailing spaces trimmed, then shows the loading
		// indicator.
		if (v == activity.submitButton) {
			String content = activity.inputEdit.getText().toString();
			content = content.trim();
			activity.submitReview(content);
			activity.showLoading();
		}
	}

}
