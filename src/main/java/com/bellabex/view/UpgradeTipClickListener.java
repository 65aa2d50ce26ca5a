/*
 * Handles the upgrade tip's two buttons. Later closes the tip, unless the upgrade info demands a
 * forced upgrade, in which case the whole program exits. Upgrade checks the active network first:
 * no network shows a toast, Wi-Fi starts the download at once, and mobile data asks for
 * confirmation.
 */
package com.bellabex.view;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.View.OnClickListener;

import com.bellabex.car.R;
import com.bellabex.car.application.CarApplication;
import com.bellabex.util.ToastUtil;

class UpgradeTipClickListener implements OnClickListener {
	final UpgradeTipActivity activity;

	UpgradeTipClickListener(UpgradeTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.laterButton) {
			// A null upgradeInfo is treated as optional, so the tip simply closes.
			if (activity.upgradeInfo == null || !activity.upgradeInfo.isForceUpgrade()) {
				activity.finish();
			} else {
				CarApplication.getInstance().finishProgram();
			}
		} else if (v == activity.upgradeButton) {
			ConnectivityManager cm = (ConnectivityManager) activity
					.getSystemService(activity.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				ToastUtil.showText("无网络连接", activity);
			} else {
				// Network types other than Wi-Fi and mobile match neither branch and do nothing.
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					activity.startDownload();
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
					// The confirm button starts the download, and the cancel button finishes the
					// activity.
					AlertDialog dialog = new AlertDialog.Builder(activity,
							R.style.appDialog).setTitle("下载提示")
							.setMessage("当前非WIFI状态哦")
							.setPositiveButton("土豪随意",
									new UpgradeTipConfirmListener(this))
							.setNegativeButton("稍后再下",
									new UpgradeTipCancelListener(this)).show();
				}
			}
		}
	}
}
