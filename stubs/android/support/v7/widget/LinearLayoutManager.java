// Stand-in for recyclerview-v7's LinearLayoutManager (android.support.v7.widget), which cannot load beside support-v4 r7:
// holds the orientation that the stand-in RecyclerView stacks its items by.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        if (this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }
}
