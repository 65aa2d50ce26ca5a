/*
 * Leaves the guide when its start button is tapped: it records that the first launch is over,
 * opens NewMainActivity, and finishes the guide half a second later through FinishRunnable.
 */
package com.bellabex.view;

import android.content.Intent;
import android.view.View;

import com.bellabex.car.session.SessionManager;

class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideStartClickListener(final GuideActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (view == activity.startButton) {
            // The flag is stored before the main screen opens, so the guide is marked as seen even
            // if the user leaves right away.
            SessionManager
                    .getInstance()
                    .getSystemPreferences()
                    .markNotFirstIn();
            final Intent intent = new Intent(activity, NewMainActivity.class);
            activity.startActivity(intent);
            // Finishing is delayed 500 ms on pageChangeListener instead of happening right away,
            // so it runs after the new activity has been started.
            activity.pageChangeListener.postDelayed(new FinishRunnable(this),
                                                    500);
        }
    }
}
