/*
 * Umeng tag-manager callback that keeps a reference to the GetUserInfoHttpAction it was built for.
 * Its onMessage receives the success flag and the tag result and takes no action on either.
 */
package com.bellabex.car.httpaction;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/**
 * Umeng 标签回调方法
 */
class UserInfoTagCallback implements TagManager.TCallBack {
	final GetUserInfoHttpAction userAction;
	
	UserInfoTagCallback(GetUserInfoHttpAction getUserInfoHttpAction) {
		this.userAction = getUserInfoHttpAction;
	}

	@Override
	public void onMessage(boolean success, ITagManager.Result result) {
	}
}
