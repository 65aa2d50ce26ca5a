/*
 * Handles the review screen's buttons: leaving, opening a web page, entering comment text through
 * a dialog, and submitting the rating and comment with the activity as result listener.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.dialog.InputTextDialog;
import com.bellabex.http.HttpRequester;

class ReviewClickListener implements View.OnClickListener {
    final ReviewTransactionActivity activity;

    ReviewClickListener(ReviewTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so other clicks do nothing.
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.closeButton) {
            Intent switchIntent = new Intent(activity, SimpleWebViewActivity.class);
            switchIntent.putExtra("title",activity.getString(R.string.discover));
            switchIntent.putExtra("url","http://www.washservice.example/introduce/intro_home.html");
            activity.startActivity(switchIntent);
        } else if (v == activity.appraiseGroup) {
            // The dialog's callback writes the entered text back into reviewContent and the hint
            // label.
            InputTextDialog textDialog = InputTextDialog.newInstance(new ReviewInputCallback(this));
            textDialog.show(activity.getSupportFragmentManager(), "");
        } else if (v == activity.submitButton) {
            UserAccount user = SessionManager.getInstance().getUser();
            // The request uses the session user, the current rating, reviewContent and the
            // transaction id as they stand when submit is tapped.
            ReviewTransactionHttpAction reviewAction = new ReviewTransactionHttpAction(user, activity.rating, activity.reviewContent, activity.transaction.getId());
            reviewAction.setListener(activity);
            // low ratings carry the selected tags as description
            if (activity.rating < 4) {
                // The four selected tag fields are joined with no separator. A rating of 3
                // attaches them; a rating of 4 or 5 does not.
                activity.reviewExtra = activity.selectedTag0 + activity.selectedTag1 + activity.selectedTag2 + activity.selectedTag3;
                // Logs the joined text at error level under the tag "desc".
                Log.e("desc", "desc=" + activity.reviewExtra);
                reviewAction.showMessage(activity.reviewExtra);
            }
            // The request is sent for every rating, with or without the extra description.
            HttpRequester.getInstance().send(reviewAction);
        }
    }
}
