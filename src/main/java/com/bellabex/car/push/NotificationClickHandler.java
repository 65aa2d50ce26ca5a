/*
 * Turns a tapped push notification into a screen launch chosen by the message's "type" extra. Type
 * 1 opens vouchers, 2 opens transaction detail using the "id" extra, 3 opens the "url" extra in a
 * viewer, 4 opens the main screen and 5 opens recharge. Any other type, or a missing type, id or
 * url, starts nothing.
 */
package com.bellabex.car.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class NotificationClickHandler extends UmengNotificationClickHandler {


    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        if (msg.extra.get("type") != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric type such as "abc",
            // and nothing here catches it.
            int type = Integer.parseInt(msg.extra.get("type"));
            if (type == 1) {
                Intent intent = new Intent();
                // The target activity is named by a class-name string, so renaming that class is
                // not caught at compile time.
                intent.setClassName(context, "com.bellabex.view.VoucherActivity");
                // NEW_TASK is required because the given context need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (type == 2) {
                if (msg.extra.get("id") != null) {
                    // Parsed as a long and passed as the "transactionid" extra; a non-numeric id
                    // throws, just as a bad type does.
                    long transId = Long.parseLong(msg.extra.get("id"));
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.bellabex.view.NewTransactionDetailActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("transactionid", transId);
                    context.startActivity(intent);
                }
            } else if (type == 3) {
                if (msg.extra.get("url") != null) {
                    // ACTION_VIEW lets the system choose a handler for the URI, such as a browser
                    // for an http link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.extra.get("url")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (type == 4) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.bellabex.view.NewMainActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (type == 5) {
                Intent intent = new Intent();
                intent.setClassName(context, "com.bellabex.view.RechargeActivityNew");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
