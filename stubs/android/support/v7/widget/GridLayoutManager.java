// Stand-in for recyclerview-v7's GridLayoutManager (android.support.v7.widget), which cannot load beside support-v4 r7:
// the stand-in RecyclerView lays items out in rows of spanCount equal cells.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }
}
