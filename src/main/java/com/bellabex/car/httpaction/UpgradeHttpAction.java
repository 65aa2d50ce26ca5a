/*
 * Fetches version-upgrade information without an account and compares it with the installed
 * version name. When the server reports a newer version, the upgrade details travel in an intent
 * to UpgradeTipActivity. Otherwise, and only in mode 0, a toast says the app is already current.
 * The stored activity is used only for that toast.
 */
package com.bellabex.car.httpaction;

import android.app.Activity;
import android.content.Intent;

import com.bellabex.util.DensityUtils;
import com.bellabex.util.StringUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.server.data.UpgradeResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.view.UpgradeTipActivity;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取版本升级信息
 */
public class UpgradeHttpAction extends AbsHttpAction {
	private Activity activity;
	/**
	 * A mode of 0 shows the up-to-date toast; any other value stays silent when no upgrade is
	 * found.
	 */
	private int mode;

	public UpgradeHttpAction(Activity activity, int mode) {
		super("update!getUpdateInfo.do");
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	protected ServerReturnData parseResult(JSONObject response) throws JSONException {
		UpgradeResult result = new UpgradeResult();
		result.parseResponse(response);
		// The installed version name is read through the application instance, not through the
		// stored activity.
		String version = DensityUtils.getVersionName(CarApplication.getInstance());
		if (result.upgradeInfo != null) {
			if (StringUtils.hasNewVersion(version, result.upgradeInfo.getVersion())) {
				// 有最新版本，提示升级
				Intent intent = new Intent();
				intent.putExtra("upgrade_info", result.upgradeInfo);
				CarApplication.getInstance().forceStartActivity(UpgradeTipActivity.class, intent);
			} else {
				// Any exception thrown while showing the toast is printed and swallowed, so
				// parseResult still returns the parsed result.
				try {
					// 仅在 mode 为 0 时提示已是最新版本
					if (mode == 0) {
						ToastUtil.show("已经是最新版本！", activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return result;
	}

	@Override
	protected void prepare() {
		
	}
}
