package com.bellabex.view;

import android.view.View;

/**
 * Fills the remark field with a preset phrase when its view is tapped, replacing any text already
 * there.
 */
class RemarkPresetClickListener implements View.OnClickListener {
    final EditRemarkActivity activity;
    final String text;

    RemarkPresetClickListener(final EditRemarkActivity activity,
                              final String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(final View view) {
        activity.remarkEdit.setText(text);
    }
}
