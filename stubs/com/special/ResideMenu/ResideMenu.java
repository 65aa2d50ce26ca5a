// Stand-in for the customised ResideMenu (com.special.ResideMenu), which cannot be had here: a FrameLayout that takes
// the activity's content plus a side panel (user info + menu items); opening shrinks the content and shows the panel.
package com.special.ResideMenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final LinearLayout leftPanel;
    private final LinearLayout rightPanel;
    private final LinearLayout leftItems;
    private final LinearLayout rightItems;
    private final LinearLayout userInfo;
    private final ImageView avatarView;
    private final TextView nameView;
    private View content;
    private d menuListener;
    private float scale = 0.5f;
    private int openDirection = -1;
    private boolean swallowing;

    public ResideMenu(Activity activity) {
        super(activity);
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        avatarView = new ImageView(activity);
        nameView = new TextView(activity);
        nameView.setTextSize(18);
        nameView.setPadding(12 * dp, 0, 0, 0);
        userInfo = new LinearLayout(activity);
        userInfo.setGravity(Gravity.CENTER_VERTICAL);
        userInfo.setPadding(16 * dp, 32 * dp, 16 * dp, 16 * dp);
        userInfo.addView(avatarView, new LinearLayout.LayoutParams(56 * dp, 56 * dp));
        userInfo.addView(nameView);
        leftItems = new LinearLayout(activity);
        rightItems = new LinearLayout(activity);
        leftPanel = panel(activity, userInfo, leftItems, Gravity.LEFT);
        rightPanel = panel(activity, null, rightItems, Gravity.RIGHT);
    }

    private LinearLayout panel(Activity activity, View header, LinearLayout items, int gravity) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xF0FFFFFF);
        panel.setClickable(true);
        if (header != null) {
            panel.addView(header);
        }
        items.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(items);
        panel.addView(scroll);
        panel.setVisibility(View.GONE);
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return panel;
    }

    // Moves the window's content into this layout (under the panels) and puts this layout in its place.
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuListener(d listener) {
        menuListener = listener;
    }

    public void setScaleValue(float scaleValue) {
        scale = scaleValue;
    }

    // Swipe gestures are not implemented here (the menu opens by openMenu only), so there is nothing to disable.
    public void setSwipeDirectionDisable(int direction) {
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        (direction == DIRECTION_LEFT ? leftItems : rightItems).addView(item);
    }

    // No view is ever added to the ignored list (addIgnoredView is not used), so there is nothing to clear.
    public void clearIgnoredViewList() {
    }

    public void setUserInfo(String name, int avatarRes) {
        nameView.setText(name);
        avatarView.setImageResource(avatarRes);
    }

    public void setUserInfoClickListener(View.OnClickListener listener) {
        userInfo.setOnClickListener(listener);
    }

    public void openMenu(int direction) {
        leftPanel.setVisibility(direction == DIRECTION_LEFT ? View.VISIBLE : View.GONE);
        rightPanel.setVisibility(direction == DIRECTION_RIGHT ? View.VISIBLE : View.GONE);
        if (content != null) {
            content.setPivotX(direction == DIRECTION_LEFT ? content.getWidth() : 0);
            content.setPivotY(content.getHeight() / 2f);
            // The scale is set at once in this stub, while ResideMenu animates the content and the
            // menu into place.
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
        boolean wasOpen = openDirection >= 0;
        openDirection = direction;
        if (!wasOpen && menuListener != null) {
            menuListener.a();
        }
    }

    public void closeMenu() {
        if (openDirection < 0) {
            return;
        }
        openDirection = -1;
        leftPanel.setVisibility(View.GONE);
        rightPanel.setVisibility(View.GONE);
        if (content != null) {
            content.setScaleX(1f);
            content.setScaleY(1f);
        }
        if (menuListener != null) {
            menuListener.b();
        }
    }

    // While the menu is open a tap outside its panel closes it; otherwise touches go to the children as usual.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && openDirection >= 0) {
            View panel = openDirection == DIRECTION_LEFT ? leftPanel : rightPanel;
            float x = ev.getX();
            swallowing = x < panel.getLeft() || x >= panel.getRight();
            if (swallowing) {
                closeMenu();
            }
        }
        if (swallowing) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowing = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
