/*
 * Contract for a map-based screen. Callers can move the camera and marker, switch page and panels,
 * show messages, toasts and loading states, and refresh user info. Implementers also hand out
 * their AMap and Marker objects.
 */
package com.bellabex.view;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bellabex.car.model.Transaction;

public interface MapActivityView {
    void setLatLng(double latitude, double longitude);

    void setPageIndex(int index);

    void showMessage(long amount, String message);

    /**
     * Lets callers start another activity for a result through the implementing screen.
     */
    void startActivityForResult2(Intent intent, int requestCode);

    void showTransaction(Transaction transaction);

    void setTitle(String title);

    void setRefreshing(boolean load);

    void setLoading(boolean load);

    void showToast(String message);

    void showOrderPanel();

    void showAdDialog();

    void resetToMain();

    /**
     * Returns the map object itself, so callers can operate on it directly.
     */
    AMap getMap();

    void searchNearby();

    void restoreMainButton();

    void toggleDrawer();

    void refreshMessageIcon();

    void refreshUserInfo();

    Marker getMarker();

    void goBack();

    void showMarker(boolean show);

    void moveTo(double latitude, double longitude);
}
