package com.bellabex.view;

import java.util.Date;

public interface TrackView {
    void showTitle(String title);

    void showNotice(int msgCode, String message);

    void showError(String errorMsg);

    void showTrackDate(Date date, int pageIndex);

    void updateSegment(float latitude, float longitude, float speed, float accuracy);

    void drawSegment(float latitude, float longitude, float speed, float accuracy);

    void showHint(String msg);
}
