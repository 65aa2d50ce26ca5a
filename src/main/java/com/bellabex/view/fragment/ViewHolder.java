/*
 * Caches one PopuAdapter row's name text, icon and count views, so they are looked up only once.
 */
package com.bellabex.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final PopuAdapter adapter;
    TextView nameText;
    ImageView icon;
    TextView countText;

    ViewHolder(PopuAdapter adapter) {
        this.adapter = adapter;
    }
}
