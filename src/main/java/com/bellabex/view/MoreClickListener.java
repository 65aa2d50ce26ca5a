/*
 * Routes clicks on the More screen by view identity. Its branches close the screen, clear the
 * image cache in the background, open the about, feedback and web pages, or confirm logout.
 * clearCacheItem is matched but does nothing.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.accountItem) {
            // The loading indicator goes up before the thread starts. MoreClearCacheThread hides
            // it again from its finally block on both success and failure.
            activity.showLoading();
            new MoreClearCacheThread(this).start();
        } else if (v == activity.feedbackItem) {
            // feedbackItem opens AboutActivity.
            Intent aboutIntent = new Intent(activity, AboutActivity.class);
            activity.startActivity(aboutIntent);
        } else if (v == activity.updateItem) {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            // updateItem opens FeedbackActivity through startAfterLogin rather than startActivity.
            activity.startAfterLogin(intent);
        } else if (v == activity.aboutItem) {
            Intent intent = new Intent(activity, SimpleWebViewActivity.class);
            // Both web items pass a title and a url extra to SimpleWebViewActivity and differ only
            // in those two values.
            intent.putExtra("title",activity.getString(R.string.about_title));
            intent.putExtra("url","http://www.washservice.example/introduce/protocol.html");
            activity.startActivity(intent);
        } else if (v == activity.shareItem) {
            Intent intent = new Intent(activity, SimpleWebViewActivity.class);
            intent.putExtra("title",activity.getString(R.string.qa));
            intent.putExtra("url","http://www.washservice.example/introduce/question.html");
            activity.startActivity(intent);
        } else if (v == activity.clearCacheItem) {
            // no action for this item
        } else if (v == activity.logoutButton) {
            // Logout only happens from the dialog's confirm button; the cancel listener does
            // nothing and the dialog closes.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("退出账户？")
                    .setPositiveButton("确定", new MoreLogoutConfirmListener(this))
                    .setNegativeButton("取消", new MoreLogoutCancelListener(this))
                    .show();
        }
    }

}
