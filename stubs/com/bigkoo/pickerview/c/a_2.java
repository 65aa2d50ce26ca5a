// Stand-in for Android-PickerView's IPickerViewData (com.bigkoo.pickerview, obfuscated as c.a_2), which cannot be
// had here: a() gives the text an option shows in the picker.
package com.bigkoo.pickerview.c;

public interface a_2 {
    String a();
}
