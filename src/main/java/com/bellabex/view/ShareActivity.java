/*
 * Lets the signed-in user share an invitation link through WeChat chat, WeChat Moments or QQ,
 * passing their mobile number to ShareHelper for each channel. The current account is read once
 * when the views are set up; with no account, the share taps do nothing. The QQ client and its
 * listener are created on the first QQ tap and kept. onActivityResult forwards returning results
 * to that listener so the QQ share outcome is delivered.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.share.ShareHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout wechatFriendLayout;
    private LinearLayout wechatMomentsLayout;
    private LinearLayout qqLayout;

    private ImageView backButton;
    private ImageButton rightButton;
    private TextView titleText;

    private UserAccount curUserAccount;

    /**
     * Stays null until the first QQ share; onActivityResult checks it before forwarding.
     */
    private Tencent mTencent;   //QQ分享时使用
    private IUiListener qqListener; //用于处理qq回调


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_activity);

        initViews();
    }

    private void initViews() {
        wechatFriendLayout = (LinearLayout) findViewById(R.id.wechat_friend);
        wechatMomentsLayout = (LinearLayout) findViewById(R.id.wechat_moments);
        qqLayout = (LinearLayout) findViewById(R.id.qq);

        backButton = (ImageView) findViewById(R.id.iv_leftbutton);
        backButton.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.tv_title);

        rightButton = (ImageButton) findViewById(R.id.ib_rightbutton);
        // The title bar's right button is hidden on this screen while back is shown.
        rightButton.setVisibility(View.GONE);

        wechatFriendLayout.setOnClickListener(this);
        wechatMomentsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        titleText.setText("邀请有奖");
        // Read once; a sign-in that happens after this screen opens is not seen until the activity
        // is recreated.
        curUserAccount = SessionManager.getInstance().getUser();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_friend: //微信好友
                if (curUserAccount != null) {
                    ShareHelper.shareLinkToWechat(new ShareResultToast(this),curUserAccount.getMobileno());
                }
                break;

            case R.id.wechat_moments:
                if (curUserAccount != null) {
                    ShareHelper.shareLinkToMoments(new ShareResultNotifier(this),curUserAccount.getMobileno());
                }
                break;

            case R.id.qq:
                if (curUserAccount != null) {
                    // Creating the instance once and reusing it keeps the same listener for the
                    // later activity result.
                    if (mTencent == null) {
                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", CarApplication.getInstance().getApplicationContext());
                        qqListener = new TencentShareListener(this);
                    }
                    ShareHelper.shareToQq(qqListener,curUserAccount.getMobileno(),this,mTencent);
                }
                break;

            case R.id.iv_leftbutton:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null && qqListener != null) {
            // Passes QQ's returned result to qqListener; skipped when QQ was never tapped.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking relies on onPause and onResume being called in pairs for the
        // activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
