// Stand-in for recyclerview-v7's RecyclerView (android.support.v7.widget), which cannot load beside support-v4 r7:
// makes and binds one ViewHolder per item at its next layout after the adapter is set or changes, as the real one
// (no recycling, no scrolling), and lays the item views out as a vertical stack, a horizontal row or a grid, each
// with the item decorations' offsets around it.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * With no layout manager set, items are still made and stacked vertically, because isVertical()
 * and spanCount() fall back to a one-column stack. The real RecyclerView lays out no items until a
 * layout manager is attached.
 */
public class RecyclerView extends ViewGroup {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final State state = new State();
    private final List<Rect> childInsets = new ArrayList<Rect>();
    private int cellSize;
    private boolean stale;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A layout manager still attached to another RecyclerView is taken over silently here. The
     * real setLayoutManager throws IllegalArgumentException in that case.
     */
    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.hosts.remove(this);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.hosts.add(this);
        }
        dataChanged();
    }

    /**
     * There is no check that a layout or scroll is under way. The real addItemDecoration throws
     * IllegalStateException if it is called then.
     */
    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
    }

    void dataChanged() {
        stale = true;
        requestLayout();
    }

    private void populate() {
        stale = false;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            addView(createAndBind(adapter, position));
        }
    }

    private <VH extends ViewHolder> View createAndBind(Adapter<VH> a, int position) {
        VH holder = a.onCreateViewHolder(this, a.getItemViewType(position));
        a.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Gives plain ViewGroup.LayoutParams and never throws. The real class asks its layout manager
     * for RecyclerView.LayoutParams and throws IllegalStateException when none is set.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private boolean isVertical() {
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.VERTICAL;
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    private List<View> shownChildren() {
        List<View> shown = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                shown.add(getChildAt(i));
            }
        }
        return shown;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stale) {
            populate();
        }
        boolean vertical = isVertical();
        int span = spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        // items run unbounded along the stacking direction; across it each one gets its cell
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int cellSpec = unbounded;
        cellSize = 0;
        if (crossMode != MeasureSpec.UNSPECIFIED) {
            cellSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / span;
            cellSpec = MeasureSpec.makeMeasureSpec(cellSize, span > 1 ? MeasureSpec.EXACTLY : crossMode);
        }

        List<View> shown = shownChildren();
        childInsets.clear();
        Rect one = new Rect();
        int maxCross = 0;
        int mainTotal = 0;
        int rowMain = 0;
        for (int i = 0; i < shown.size(); i++) {
            View child = shown.get(i);
            Rect insets = new Rect();
            for (ItemDecoration decor : decorations) {
                one.set(0, 0, 0, 0);
                decor.getItemOffsets(one, child, this, state);
                insets.left += one.left;
                insets.top += one.top;
                insets.right += one.right;
                insets.bottom += one.bottom;
            }
            childInsets.add(insets);
            LayoutParams lp = child.getLayoutParams();
            int insetW = insets.left + insets.right;
            int insetH = insets.top + insets.bottom;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, insetW, lp.width),
                        getChildMeasureSpec(unbounded, insetH, lp.height));
                maxCross = Math.max(maxCross, child.getMeasuredWidth() + insetW);
                rowMain = Math.max(rowMain, child.getMeasuredHeight() + insetH);
            } else {
                child.measure(getChildMeasureSpec(unbounded, insetW, lp.width),
                        getChildMeasureSpec(cellSpec, insetH, lp.height));
                maxCross = Math.max(maxCross, child.getMeasuredHeight() + insetH);
                rowMain = Math.max(rowMain, child.getMeasuredWidth() + insetW);
            }
            if (i % span == span - 1 || i == shown.size() - 1) {
                mainTotal += rowMain;
                rowMain = 0;
            }
        }
        if (cellSize == 0 || span == 1) {
            cellSize = maxCross;
        }
        int crossTotal = span == 1 ? maxCross : span * cellSize;
        int mainSize = mainTotal + mainPadding;
        int crossSize = crossTotal + crossPadding;
        if (vertical) {
            setMeasuredDimension(resolveSize(Math.max(crossSize, getSuggestedMinimumWidth()), widthSpec),
                    resolveSize(Math.max(mainSize, getSuggestedMinimumHeight()), heightSpec));
        } else {
            setMeasuredDimension(resolveSize(Math.max(mainSize, getSuggestedMinimumWidth()), widthSpec),
                    resolveSize(Math.max(crossSize, getSuggestedMinimumHeight()), heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int span = spanCount();
        List<View> shown = shownChildren();
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int rowMain = 0;
        for (int i = 0; i < shown.size() && i < childInsets.size(); i++) {
            View child = shown.get(i);
            Rect insets = childInsets.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cross = crossStart + (i % span) * cellSize;
            if (vertical) {
                int left = cross + insets.left;
                int top = main + insets.top;
                child.layout(left, top, left + w, top + h);
                rowMain = Math.max(rowMain, h + insets.top + insets.bottom);
            } else {
                int left = main + insets.left;
                int top = cross + insets.top;
                child.layout(left, top, left + w, top + h);
                rowMain = Math.max(rowMain, w + insets.left + insets.right);
            }
            if (i % span == span - 1) {
                main += rowMain;
                rowMain = 0;
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> hosts = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView host : new ArrayList<RecyclerView>(hosts)) {
                host.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Empty here. The real State also reports item counts and details of the layout pass to
     * decorations and layout managers.
     */
    public static class State {
    }
}
