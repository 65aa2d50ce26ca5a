/*
 * Applies a gender picker selection: the chosen row's label is stored on the activity and shown in
 * its text view, and the row's sex code is stored too.
 */
package com.bellabex.car.userinfo;

import android.view.View;

import com.bigkoo.pickerview.c_2;

import java.util.List;

/**
 * 选择性别对应的事件监听
 */
class SexPickerListener implements c_2 {
        final UserEditInfoActivity activity;
        final List items;

        SexPickerListener(UserEditInfoActivity activity, List list) {
            this.activity = activity;
            items = list;
        }

        @Override
        public void a(int i, int j, int k, View view) {
            // Only index i, the chosen row, is used.
            activity.sexLabel = ((SexItem) items.get(i)).a();
            activity.sexText.setText(activity.sexLabel);
            activity.sexCode = ((SexItem) items.get(i)).getSex();
        }
}
