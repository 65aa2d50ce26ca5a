/*
 * Watches the note field of AddNoteActivity and enables its confirm button after any edit; the two
 * other TextWatcher callbacks do nothing. Nothing in this class disables the button again.
 */
package com.bellabex.view;

import android.text.Editable;
import android.text.TextWatcher;

class AddNoteTextWatcher implements TextWatcher {
    final AddNoteActivity activity;

    AddNoteTextWatcher(final AddNoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // 备注被编辑后即可确认（清空也可确认，用于删除原有备注）
        activity.confirmButton.setEnabled(true);
    }
}
