/*
 * Stores the comment typed in the review dialog on the activity and mirrors it in the hint label,
 * going back to the placeholder when the text is empty.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import com.bellabex.custom.dialog.InputTextCallback;

class ReviewInputCallback implements InputTextCallback {
    final ReviewClickListener clickListener;

    ReviewInputCallback(ReviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onInput(String message) {
        // Non-empty text is shown as entered, in white; message must not be null.
        if (message.length() > 0) {
            clickListener.activity.reviewContent = message;
            clickListener.activity.commentHint.setText(message);
            clickListener.activity.commentHint.setTextColor(clickListener.activity.getResources().getColor(R.color.white));
        } else {
            // Empty input clears reviewContent to "" instead of keeping earlier text, and restores
            // the gray placeholder.
            clickListener.activity.reviewContent = "";
            clickListener.activity.commentHint.setText("留言...");
            clickListener.activity.commentHint.setTextColor(clickListener.activity.getResources().getColor(R.color.gray));
        }
    }
}
