// Stand-in for Android-PickerView's OptionsPickerView.Builder (com.bigkoo.pickerview, obfuscated as b_2), which cannot
// be had here: stores the listener and the look (colours, text size, outside-cancel) and builds an a_2.
package com.bigkoo.pickerview;

import android.content.Context;

public class b_2 {
    final Context context;
    final c_2 listener;
    int submitColor = 0xFF057DFF;
    int cancelColor = 0xFF057DFF;
    int titleBgColor = 0xFFF5F5F5;
    int textSize = 18;
    boolean outSideCancelable = true;
    boolean linkage = true;

    public b_2(Context context, c_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    // setSubmitColor
    public b_2 a(int color) {
        submitColor = color;
        return this;
    }

    // setCancelColor
    public b_2 b(int color) {
        cancelColor = color;
        return this;
    }

    // setContentTextSize (sp)
    public b_2 c(int size) {
        textSize = size;
        return this;
    }

    // setTitleBgColor
    public b_2 d(int color) {
        titleBgColor = color;
        return this;
    }

    // setOutSideCancelable
    public b_2 a(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    // setLinkage: the two-level picker here is always linked, so this is only stored
    public b_2 b(boolean linked) {
        linkage = linked;
        return this;
    }

    // build()
    public a_2 a() {
        return new a_2(this);
    }
}
