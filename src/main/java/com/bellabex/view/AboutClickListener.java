/*
 * Routes taps on the about screen by comparing the clicked view against fields of AboutActivity:
 * the back image closes the screen, one row opens SimpleWebViewActivity, and another row sends an
 * UpgradeHttpAction through the shared HttpRequester.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.view.View;

import com.bellabex.car.httpaction.UpgradeHttpAction;
import com.bellabex.http.HttpRequester;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(final AboutActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (view == activity.backImage) {
            activity.finish();
        } else if (view == activity.settingRowTwo) {
            // The web screen receives its page title and address as the "title" and "url" string
            // extras.
            final Intent intent = new Intent(activity,
                                             SimpleWebViewActivity.class);
            intent.putExtra("title", activity.getString(R.string.declar_statement));
            intent.putExtra("url", "http://www.carwash.example/protocolPage/ios.html");
            activity.startActivity(intent);
        } else if (view == activity.settingRowOne) {
            // The action receives the activity and the value 0, and is sent without a result
            // listener being set here.
            final UpgradeHttpAction action = new UpgradeHttpAction(
                    activity, 0);
            HttpRequester.getInstance().send(action);
        }
    }
}
