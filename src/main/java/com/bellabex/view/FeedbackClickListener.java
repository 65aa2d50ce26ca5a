/*
 * Handles the feedback screen: back closes it, and submit either warns about empty text or sends
 * the text with FeedbackHttpAction for the current user. The activity is set as the listener, so
 * it receives the reply.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.view.View;

import com.bellabex.car.httpaction.FeedbackHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.util.ToastUtil;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(final FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.submitButton) {
            final String content = activity.feedbackEdit.getText().toString();
            // Only a completely empty field is rejected; text made of spaces still passes this
            // check and is sent.
            if (content.length() < 1) {
                ToastUtil.showToast(R.string.null_feedback_content, activity);
            } else {
                // Loading is shown before the request goes out, so the activity's result callback
                // is where it ends.
                activity.showLoading();
                final FeedbackHttpAction action = new FeedbackHttpAction(
                        activity.currentUser, content, "");
                action.setListener(activity);
                HttpRequester.getInstance().send(action);
            }
        }
    }
}
