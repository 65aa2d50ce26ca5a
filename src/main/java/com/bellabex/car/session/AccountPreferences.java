/*
 * Keeps per-account settings in a SharedPreferences file named after the user's mobile number:
 * selected car and address ids, the newest notice-message time, a pending-appraisal tid and up to
 * five recent remarks. The constructor reads each value into fields once, and setters update the
 * field and commit its key at once, so getters read from memory.
 */
package com.bellabex.car.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.model.UserAccount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 帐户行为定制数据
 *
 */
public class AccountPreferences {
    /**
     * Shared by all setters; each change is committed right away, not batched.
     */
    private SharedPreferences.Editor editor;
    /**
     * Newest first, at most five entries, mirrored to keys lastest_remark_0 through
     * lastest_remark_4.
     */
    private List remarks = new ArrayList();

    private long carId;
    private long addressId;
    private long lastNoticeMessageTime;
    private boolean chooseAddressTipShown;
    private long lastNotAppraiseTid;

    public AccountPreferences(UserAccount user) {

        SharedPreferences sp = CarApplication.getInstance()
                .getSharedPreferences("account_behavior_"+user.getMobileno(), Context.MODE_PRIVATE);

        editor = sp.edit();

        //预设carId=-1
        carId = sp.getLong("car_id",-1);

        //预设addressId=-1
        addressId = sp.getLong("address_id",-1);
        // 消息窗口
        lastNoticeMessageTime = sp.getLong("last_notice_message_time",0l);

        chooseAddressTipShown = sp.getBoolean("choose_address_tip",false);

        lastNotAppraiseTid = sp.getLong("last_not_appraise_tid", 0);

        // Empty strings mark unused slots and are skipped, so no blank entry enters the list.
        for(int i=0;i<5;i++) {
            String lastestRemark = sp.getString("lastest_remark_"+i,"");

            if(lastestRemark.length() > 0) {
                remarks.add(lastestRemark);
            }
        }
    }

    private void saveRemarks() {
        // Writes entry i to slot i for the first min(5, size) entries; three remarks fill slots 0
        // to 2.
        int count = 5;

        if(count >= remarks.size()) {
            count = remarks.size();
        }

        for(int i=0;i<count;i++) {
            String remark = (String) remarks.get(i);
            editor.putString("lastest_remark_"+i, remark);
        }

        editor.commit();
    }

    public long getLastNoticeMessageTime() {
        return lastNoticeMessageTime;
    }

    public void setLastNoticeMessageTime(long lastNoticeMessageTime) {
        // Only moves forward: with 100 stored, 90 or 100 is ignored and 120 is saved.
        if(lastNoticeMessageTime > this.lastNoticeMessageTime) {
            this.lastNoticeMessageTime = lastNoticeMessageTime;

            editor.putLong("last_notice_message_time", lastNoticeMessageTime);
            editor.commit();
        }
    }

    /**
     * 仅当备注非空且尚未保存时返回true
     */
    public boolean isNewRemark(String remark) {
        if(remark == null || remark.length() <= 0) {
            return false;
        }

        for(Iterator it = remarks.iterator();it.hasNext();) {
            String s = (String)it.next();

            if(s.equals(remark)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the live list, not a copy; changes made through it are persisted only on the next
     * addRemark.
     */
    public List getRemarks() {
        return remarks;
    }

    public void setCarId(long carId) {
        this.carId = carId;

        editor.putLong("car_id", carId);
        editor.commit();
    }

    public void addRemark(String remark) {
        // Duplicates are not filtered here; with five stored, the new sixth entry pushes the
        // oldest out of index 5.
        remarks.add(0, remark);

        if(remarks.size() > 5) {
            remarks.remove(remarks.size() - 1);
        }

        saveRemarks();
    }

    public long getCarId() {
        return carId;
    }

    public void setLastNotAppraiseTid(long lastNotAppraiseTid) {
        this.lastNotAppraiseTid = lastNotAppraiseTid;
        editor.putLong("last_not_appraise_tid", lastNotAppraiseTid);
        editor.commit();
    }

    public long getLastNotAppraiseTid() {
        return lastNotAppraiseTid;
    }

    public long getAddressId() {
        return addressId;
    }

}
