// Stand-in for android_custom_ratingbarview's rating listener (com.bao.android_custom_ratingbarview, obfuscated as
// b_2), which cannot be had here: a(sender, rating) gets the 1-based number of stars tapped.
package com.bao.android_custom_ratingbarview;

public interface b_2 {
    void a(Object sender, int rating);
}
