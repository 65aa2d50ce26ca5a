package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.l;

class MessageCenterRefreshListener implements l {
    final MessageCenterActivity activity;

    MessageCenterRefreshListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        activity.loadNotices();
    }
}
