/*
 * Loads the next page of notices when the list's last item becomes visible, but only while the
 * activity reports that more are available.
 */
package com.bellabex.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class MessageCenterLoadMoreListener implements OnLastItemVisibleListener {
    final MessageCenterActivity activity;

    MessageCenterLoadMoreListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // Once hasMore is false, reaching the end again sends no request.
        if (activity.hasMore) {
            activity.loadMoreNotices();
        }
    }
}
