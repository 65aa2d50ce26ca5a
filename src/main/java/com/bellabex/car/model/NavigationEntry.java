/*
 * Maps a navigation entry's numeric type to the Intent that opens it, and says whether the user
 * must log in first. The target string serves as a URL for some types and as an exchange code for
 * type 3.
 */
package com.bellabex.car.model;

import android.content.Context;
import android.content.Intent;

import com.bellabex.util.IntentUtils;
import com.bellabex.car.CreateWashCarOrderActivity;
import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.view.ActivityExchangeActivity;
import com.bellabex.view.NewBuyMealCardActivity;
import com.bellabex.view.NewRechargeVoucherActivtiy;
import com.bellabex.view.ShareActivity;

public class NavigationEntry {
    private int type ;
    private String target ;
    private String subtitle ;
    private String title;
    private long id ;

    public NavigationEntry(int type, String target, String subtitle, String title,long id) {
        this.type = type;
        this.target = target;
        this.subtitle = subtitle;
        this.title = title;
        this.id = id ;
    }

    /**
     * Types 0, 1 and any unknown type all build an Intent from target as a URL via IntentUtils.
     * Type 2 opens voucher recharge, 3 passes target as the exchange_code extra, 4 opens sharing,
     * 5 a wash order and 6 meal card purchase.
     */
    public Intent createIntent(Context context) {
        switch (type) {
            case 0:
            default:
                return IntentUtils.createIntentFromUrl(target);
            case 1:
                return IntentUtils.createIntentFromUrl(target);
            case 2:
                return new Intent(context, NewRechargeVoucherActivtiy.class);
            case 3:
            {
                Intent intent = new Intent(context, ActivityExchangeActivity.class);
                intent.putExtra("exchange_code", target);
                return intent ;
            }
            case 4:
            {
                Intent intent = new Intent(context, ShareActivity.class);
                return intent;
            }
            case 5:
                // The wash order screen is given the WASH service type value under the
                // intent_base_server_type extra.
                Intent intent = new Intent(context, CreateWashCarOrderActivity.class);
                intent.putExtra("intent_base_server_type", TransactionBaseType.WASH.getTypeValue());
                return intent ;
            case 6:
                // The variable declared in case 5 is in scope for the whole switch block, so case
                // 6 reuses it without declaring it again.
                intent = new Intent(context, NewBuyMealCardActivity.class);
                return intent ;
        }

    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    /**
     * Types 2, 3, 5 and 6 need a login, while 0, 1, 4 and unknown types return false. For example,
     * an exchange-code entry of type 3 returns true.
     */
    public boolean isLoginRequired() {
        switch (type) {
            case 2:
            case 3:
            case 5:
            case 6:
                return true ;
        }
        return false ;
    }
}
