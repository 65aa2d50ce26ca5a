// Stand-in for ImmersionBar (com.gyf.barlibrary), which cannot be had here: setters store the choices
// (obfuscated names as the app calls them) and a() (init) applies them to the activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity activity;
    private int statusBarColorRes;
    private int navigationBarColorRes;
    private boolean darkFont;
    private Boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private BarHide barHide;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    // statusBarColor(colorRes)
    public ImmersionBar c(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    // barColor(colorRes): status and navigation bar
    public ImmersionBar a(int colorRes) {
        statusBarColorRes = colorRes;
        navigationBarColorRes = colorRes;
        return this;
    }

    // statusBarDarkFont(dark, alpha)
    public ImmersionBar a(boolean dark, float alpha) {
        // The alpha argument is ignored in this stub, unlike ImmersionBar, which uses it to darken
        // the status bar colour where a dark status bar font is not supported.
        darkFont = dark;
        return this;
    }

    // fitsSystemWindows(fits)
    public ImmersionBar a(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    // keyboardEnable(enable)
    public ImmersionBar b(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    // init()
    public void a() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (statusBarColorRes != 0 || navigationBarColorRes != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (statusBarColorRes != 0) {
            window.setStatusBarColor(activity.getResources().getColor(statusBarColorRes));
        }
        if (navigationBarColorRes != 0) {
            window.setNavigationBarColor(activity.getResources().getColor(navigationBarColorRes));
        }
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (fitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    // destroy(): nothing is held but the activity
    public void b() {
        activity = null;
    }
}
