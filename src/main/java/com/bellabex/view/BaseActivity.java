/*
 * Common base for the app's screens. onCreate and onDestroy register and unregister each instance
 * with CarApplication, and onPause and onResume report lifecycle to the push and analytics agents.
 * It also provides a lazily built loading dialog, keyboard hiding, and empty-list binding. Its
 * main flow is login-gated launching: startAfterLogin either starts the intent directly or stores
 * it in pendingIntent and opens LoginActivity with request code 100. onActivityResult starts the
 * stored intent when the login result is true. Subclasses that override onActivityResult must call
 * super to keep that flow.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.session.SessionManager;
import com.bellabex.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoading call and reused by later calls.
     */
    protected Dialog loadingDialog;

    private View emptyView;

    /**
     * Target intent held while the login screen is open; read back in onActivityResult.
     */
    private Intent pendingIntent;

    /**
     * Only acts when the current layout contains empty_result; the list then shows the
     * network-error retry text whenever it has no rows.
     */
    public void bindEmptyView(int flag, PullToRefreshListView listView) {

        emptyView = findViewById(R.id.empty_result);
        if (emptyView != null) {
            TextView emptyText = (TextView) emptyView
                    .findViewById(R.id.empty_text);
            emptyText.setText(R.string.netword_error_retry);
            listView.setEmptyView(emptyView);
        }
    }



    /**
     * A null user and a user who is not logged in are both sent to login; should_start_main is
     * false so login returns here instead of opening the main screen.
     */
    public void startAfterLogin(Intent intent) {
        if (SessionManager.getInstance().getUser() == null ||
                !SessionManager.getInstance().getUser().isLogined()) {
            pendingIntent = intent;
            intent = new Intent(this, LoginActivity.class);
            intent.putExtra("should_start_main", false);
            startActivityForResult(intent, 100);
        } else {
            startActivity(intent);
        }
    }

    public void hideKeyboard() {
        // The focused view's window token is needed to hide the keyboard, so nothing happens when
        // no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ToastUtil.createLoadingDialog(BaseActivity.this, R.string.dialog_loading_text);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Cancelling only a showing dialog makes hideLoading harmless before showLoading or when
        // called twice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when login is left without setting one, is ignored, and so is
        // a result whose login_result flag is missing or false.
        if (data != null) {
            if (requestCode == 100) {
                boolean result = data.getBooleanExtra("login_result", false);
                if (result) {
                    if (pendingIntent != null) {
                        startActivity(pendingIntent);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // Paired with remove in onDestroy so the application's list holds only live screens.
        CarApplication.getInstance().add(this);
        //初始化状态栏
        ImmersionBar.with(this)
                .c(R.color.colorPrimary)
                .a(true,0f)
                .a(true)
                .b(true)
                .a();

    }

    @Override
    protected void onDestroy() {
        CarApplication.getInstance().remove(this);
        //释放状态栏
        ImmersionBar.with(this).b();
        // Cleanup is done before super so the activity is still valid during it.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
