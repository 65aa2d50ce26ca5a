/*
 * Opens the screen behind a tapped navigation entry. An entry that needs no login is started at
 * once, and so is any entry once the session has a user. Otherwise the entry's intent is handed to
 * the activity's startAfterLogin.
 */
package com.bellabex.car;

import android.content.Intent;
import android.widget.AdapterView;

import com.bellabex.util.ToastUtil;
import com.bellabex.car.model.NavigationEntry;
import com.bellabex.car.session.SessionManager;

class AdvertiseItemClickListener implements AdapterView.OnItemClickListener {

	final AdvertiseActivity activity;
	
	AdvertiseItemClickListener(AdvertiseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapter, android.view.View view, int pos, long id) {
		NavigationEntry ent = (NavigationEntry) activity.adapter.getItem(pos);
		boolean needLogin = ent.isLoginRequired();
		// 不需要登录，直接打开
		if (!needLogin || (SessionManager.getInstance().getUser()!= null)) {
			try {
				Intent intent = ent.createIntent(activity);
				activity.startActivity(intent);
			} catch (Exception e) {
				ToastUtil.show(R.string.navi_start_failed, activity);
			}
		}

		// 需要登录，但是尚未登录
		else {
			Intent intent = ent.createIntent(activity);
			// On this path, an entry that yields no intent is dropped without any message.
			if (intent != null) {
				activity.startAfterLogin(intent);
			}
		}
	}

}
