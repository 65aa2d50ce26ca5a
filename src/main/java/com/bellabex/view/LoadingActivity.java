/*
 * Splash screen that plays an animated image while it requests phone-state, location and storage
 * permissions. onCreate loads the GIF with Glide, hides the status bar, creates a PermissionHelper
 * and starts the request. Granted and denied outcomes go to LoadingPermissionGrantedCallback and
 * LoadingPermissionCallback, and callShowPermissionDialog lets callbacks open the
 * missing-permission dialog. Returning with request code 100 repeats the request, so the
 * permission flow can run more than once.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.bellabex.util.permission.PermissionHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * @Description: 启动页面
 * 
 */
public class LoadingActivity extends AppCompatActivity {

	private ImageView splashImage;
	private com.yanzhenjie.permission.k permissionHelper;
	private ImmersionBar immersionBar;

    // 供权限回调调用的提示入口
    static void callShowPermissionDialog(LoadingActivity activity, List permissions) {
        activity.showPermissionDialog(permissions);
    }

    /**
     * 显示缺失权限提示
     */
    private void showPermissionDialog(List permissions) {
        // The message lists one permission per line inside the permission_failed_message text. The
        // dialog cannot be cancelled, so the user must tap either the settings button or the
        // cancel button, whose listener receives settingService.
        String message = getString(R.string.permission_failed_message,
                TextUtils.join("\n", com.yanzhenjie.permission.i.a(this, permissions)));
        com.yanzhenjie.permission.n settingService = com.yanzhenjie.permission.b_2.a(this);
        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("设置", new LoadingPermissionSettingClickListener(this))
                .setNegativeButton("取消", new LoadingExitClickListener(this, settingService))
                .show();
    }

    /**
     * 权限申请
     */
    private void requestPermissions() {
        // All five permissions are requested in one batch, using the helper kept in
        // permissionHelper. onCreate must create that helper before the first call.
        com.yanzhenjie.permission.b_2.b(this)
                .a(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .a(permissionHelper)
                .a(new LoadingPermissionGrantedCallback(this))
                .b(new LoadingPermissionCallback(this))
                .a();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 restarts the permission request whatever the result code or data.
		if(requestCode == 100) {
			requestPermissions();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		// 设置闪屏图片
		splashImage = (ImageView) findViewById(R.id.loading_splash_img);
		// The drawable id is passed as an Integer so Glide loads it as a resource, and asGif plays
		// it as an animation. The SOURCE strategy caches the original data on disk.
		Glide.with(this)
				.load(Integer.valueOf(R.drawable.bg_loading))
				.asGif()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(splashImage);
		// 设置沉浸式效果
		immersionBar = ImmersionBar.with(this);
		immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).a();
		// 检查权限
		permissionHelper = new PermissionHelper();
        requestPermissions();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The immersion bar is released only if onCreate got far enough to create it.
		if(immersionBar != null) {
			immersionBar.b();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
