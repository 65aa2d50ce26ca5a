/*
 * Builds the account and settings screen: onCreate inflates the layout, then looks up the rows,
 * attaches listeners to them, and gathers two cache directories into a FileList. The signed-in
 * user is read from the session once, in initViews. onResume and logout both use that stored
 * value: onResume shows the logout row only when a user was found, and logout signs that user out
 * before opening LoginActivity. logout is package-visible, so other classes in this package can
 * trigger it.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.car.files.FileList;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.util.StorageUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 帐户和设置页。
 */
public class MoreActivity extends BaseActivity {

    ViewGroup accountItem;
    ViewGroup feedbackItem;
    ViewGroup aboutItem;
    ViewGroup updateItem;
    private TextView versionText;
    ViewGroup shareItem;

    ImageView backButton;

    LinearLayout clearCacheItem;
    RelativeLayout logoutButton;

    /**
     * Collects cache directories: the image loader's per-app cache directory and a "ddwashcar"
     * folder under the storage root path.
     */
    FileList imageCache;

    private UserAccount user;
    private LinearLayout userInfoView;

    private void initViews() {
        // Read once when the views are set up, not again on resume, so the logout row's visibility
        // reflects the user present at creation time.
        user = SessionManager.getInstance().getUser();

        userInfoView = (LinearLayout) findViewById(R.id.info_view);
        accountItem = (ViewGroup) findViewById(R.id.layout_account);
        versionText = (TextView)findViewById(R.id.tv_version);

        feedbackItem = (ViewGroup) findViewById(R.id.layout_feedback);
        updateItem = (ViewGroup) findViewById(R.id.layout_update);
        aboutItem = (ViewGroup) findViewById(R.id.layout_about);
        shareItem = (ViewGroup)findViewById(R.id.layout_share);
        backButton = (ImageView) findViewById(R.id.button_back);

        clearCacheItem = (LinearLayout) findViewById(R.id.layout_clear_cache);

        logoutButton = (RelativeLayout) findViewById(R.id.layout_logout);
    }

    private void initListeners() {
        // One listener instance, built with this activity, receives the clicks of all eight
        // clickable views.
        MoreClickListener clickListener = new MoreClickListener(this);

        accountItem.setOnClickListener(clickListener);
        feedbackItem.setOnClickListener(clickListener);
        updateItem.setOnClickListener(clickListener);
        aboutItem.setOnClickListener(clickListener);
        shareItem.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        clearCacheItem.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
    }


    private void initCache() {
        imageCache = new FileList();
        imageCache.addFile(com.nostra13.universalimageloader.utils.StorageUtils.getIndividualCacheDirectory(this));
        imageCache.addFile(new File(StorageUtil.getRootPath() + File.separator + "ddwashcar"));
    }

    final void logout() {
        // With no user there is nothing to sign out, but the login screen is still opened.
        if (user != null) {
            user.logout(this);
        }

        startActivity(new Intent(MoreActivity.this, LoginActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the login screen
        // does not return to settings.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only searches the inflated
        // content; otherwise every lookup is null and initListeners throws NullPointerException.
        setContentView(R.layout.activity_more);

        initViews();
        initListeners();
        initCache();
    }
    
    @Override
	public void onPause() {
		super.onPause();
		// The Umeng analytics calls are paired: onPause here, onResume below, once for each visit
		// to the screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Any exception while setting visibility is printed and swallowed, so resuming never
		// crashes from this block.
		try{
		if (user == null) {
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
