/*
 * Turns a banner's numeric type into an Intent for one of four screens, and keeps a title for
 * display.
 */
package com.bellabex.car.model;

import android.content.Context;
import android.content.Intent;

import com.bellabex.car.AdvertiseActivity;
import com.bellabex.car.CreateWashCarOrderActivity;
import com.bellabex.view.RechargeActivityNew;
import com.bellabex.view.ShareActivity;

public class BannerEntry {
    private int type;
    private String target;
    private String title;

    public BannerEntry(int type, String target, String title) {
        this.type = type;
        this.target = target;
        this.title = title;
    }

    /**
     * Type 1 opens recharge, 2 the advertisement screen, 3 sharing and 4 a new wash order. Any
     * other type reaches default and returns null, so callers must check the result before
     * starting it.
     */
    public Intent createIntent(Context context) {
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(context, RechargeActivityNew.class);
                return intent;
            case 2:
                intent = new Intent(context, AdvertiseActivity.class);
                return intent;
            case 3:
                intent = new Intent(context, ShareActivity.class);
                return intent;
            case 4:
                intent = new Intent(context, CreateWashCarOrderActivity.class);
                return intent;
            default:
                break;
        }
        return intent;
    }

    public String getTitle() {
        return title;
    }
}
