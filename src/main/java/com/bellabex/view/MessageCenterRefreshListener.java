/*
 * Pull-to-refresh handler for the message center; each pull calls loadNotices on the activity to
 * reload the notice list.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class MessageCenterRefreshListener implements OnRefreshListener {
    final MessageCenterActivity activity;

    MessageCenterRefreshListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.loadNotices();
    }
}
