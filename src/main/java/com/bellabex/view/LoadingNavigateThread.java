/*
 * Chooses the first screen after loading: GuideActivity on a first launch, NewMainActivity
 * otherwise. It then closes the loading screen.
 */
package com.bellabex.view;

import android.content.Intent;

import com.bellabex.car.session.SessionManager;

class LoadingNavigateThread extends Thread {
    final LoadingActivity activity;

    LoadingNavigateThread(LoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Although this is a Thread, it is handed to Handler.postDelayed, so run executes on the
     * handler's thread and no new thread ever starts.
     */
    @Override
    public void run()
    {
        Intent intent = null;

        if (SessionManager.getInstance().getSystemPreferences().isFirstIn()) {
            intent = new Intent(activity, GuideActivity.class);
        } else {
            intent = new Intent(activity, NewMainActivity.class);

        }
        activity.startActivity(intent);
        // finish removes the loading screen, so Back from the next screen does not return to it.
        activity.finish();
    }

}
