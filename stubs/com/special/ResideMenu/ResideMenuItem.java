// Stand-in for the customised ResideMenu's ResideMenuItem (com.special.ResideMenu), which cannot be had here:
// an icon + title row (built in code) with an "unread" dot; subclasses may build their own views in initViews.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {
    protected ImageView iv_icon;
    protected TextView tv_title;
    protected ImageView unreadIv;

    public ResideMenuItem(Context context) {
        super(context);
        initViews(context);
        setUnread(false);
    }

    public ResideMenuItem(Context context, int icon, int title) {
        this(context);
        iv_icon.setImageResource(icon);
        tv_title.setText(title);
    }

    public ResideMenuItem(Context context, int icon, String title) {
        this(context);
        iv_icon.setImageResource(icon);
        tv_title.setText(title);
    }

    protected void initViews(Context context) {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
        iv_icon = new ImageView(context);
        addView(iv_icon, new LayoutParams(24 * dp, 24 * dp));
        tv_title = new TextView(context);
        tv_title.setTextSize(16);
        tv_title.setPadding(12 * dp, 0, 8 * dp, 0);
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(0xFFFF3B30);
        unreadIv = new ImageView(context);
        unreadIv.setImageDrawable(dot);
        addView(unreadIv, new LayoutParams(8 * dp, 8 * dp));
    }

    public void setUnread(boolean unread) {
        if (unreadIv != null) {
            unreadIv.setVisibility(unread ? View.VISIBLE : View.GONE);
        }
    }
}
