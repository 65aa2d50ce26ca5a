// Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary), which cannot be had here: which bar to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
