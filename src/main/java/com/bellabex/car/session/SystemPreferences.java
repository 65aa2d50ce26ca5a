/*
 * Wraps the "system" SharedPreferences file: the constructor reads stored values once into fields,
 * getters return those cached fields, and each setter updates its field and writes through one
 * shared Editor with a synchronous commit. SessionManager's loadSession creates the instance
 * through the protected constructor.
 */
package com.bellabex.car.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.car.application.CarApplication;

/**
 * 设备行为数据
 *
 */
public class SystemPreferences {
    private SharedPreferences.Editor editor;

    private long mainPopAlertTime;
    private String loginAccount;
    private LocationInfo location;
    private String upgradeAppVersion;
    private long advertiseReadTime;

    protected SystemPreferences() {
        SharedPreferences sp = CarApplication.getInstance().getSharedPreferences("system", Context.MODE_PRIVATE);

        editor = sp.edit();

        loginAccount = sp.getString("login_account", "");
        advertiseReadTime = sp.getLong("advertise_readtime", 0);
        mainPopAlertTime = sp.getLong("mainpopwin_alerttime", 0);

        // Coordinates are stored as floats and widened to double here; a missing latitude reads as
        // -1.
        double latitude = sp.getFloat("latitude", -1);
        double longitude = sp.getFloat("longitude", -1);
        String address = sp.getString("location", "");
        String remark = sp.getString("remark", "");

        // A location is built only for a positive latitude, so when none is stored, or it is zero
        // or below, getLocation returns null.
        if(latitude > 0) {
            location = new LocationInfo(latitude, longitude, address, remark);
        }

        upgradeAppVersion = sp.getString("upgrade_app_version", "0");
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    /**
     * 是否是第一次进入应用
     */
    public boolean isFirstIn() {
        // Reads the preference afresh rather than a cached field; it stays true until
        // markNotFirstIn writes false.
        SharedPreferences sp = CarApplication.getInstance().getSharedPreferences("system", Context.MODE_PRIVATE);
        return sp.getBoolean("is_first_in", true);
    }

    public void markNotFirstIn() {
        editor.putBoolean("is_first_in", false);
        // commit writes synchronously and returns only once the value is saved.
        editor.commit();
    }

    public void setMainPopAlertTime(long mainPopAlertTime) {
        this.mainPopAlertTime = mainPopAlertTime;

        editor.putLong("mainpopwin_alerttime", mainPopAlertTime);
        editor.commit();
    }

    public long getMainPopAlertTime() {
        return mainPopAlertTime;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;

        editor.putString("login_account", loginAccount);
        editor.commit();
    }

    public LocationInfo getLocation() {
        return location;
    }

    public void setUpgradeAppVersion(String upgradeAppVersion) {
        this.upgradeAppVersion = upgradeAppVersion;

        editor.putString("upgrade_app_version", upgradeAppVersion);
        editor.commit();
    }

    public String getUpgradeAppVersion() {
        return upgradeAppVersion;
    }

}
