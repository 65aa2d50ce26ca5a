/*
 * Holds the label view of one row together with the adapter that created it.
 */
package com.bellabex.car.usercar;

import android.widget.TextView;

public class ViewHolder {

    public TextView label;

    final SimpleSingleTextAdapter adapter;

    public ViewHolder(SimpleSingleTextAdapter adapter) {
        this.adapter = adapter;
    }
}
