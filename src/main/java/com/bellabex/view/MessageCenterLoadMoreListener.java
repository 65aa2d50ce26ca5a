package com.bellabex.view;

import com.handmark.pulltorefresh.library.j;

class MessageCenterLoadMoreListener implements j {
    final MessageCenterActivity activity;

    MessageCenterLoadMoreListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.hasMore) {
            activity.loadMoreNotices();
        }
    }
}
