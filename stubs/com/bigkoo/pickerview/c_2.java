// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, obfuscated as c_2), which cannot
// be had here: a(options1, option2, options3, view) reports the chosen indices.
package com.bigkoo.pickerview;

import android.view.View;

public interface c_2 {
    void a(int options1, int option2, int options3, View v);
}
