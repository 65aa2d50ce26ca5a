// Stand-in for support-v4's DrawerLayout (android.support.v4.widget), absent from r7: the first child is the
// content at full size, any other child is a drawer laid over it at the left with its own width, shown only
// while open (no swipe gestures; a touch beside an open drawer closes it). openDrawer/closeDrawer also show/hide
// a drawer view that is not a child.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends ViewGroup {

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private final List<View> openDrawers = new ArrayList<View>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (indexOfChild(child) > 0 && !openDrawers.contains(child)) {
            child.setVisibility(GONE);
        }
    }

    public void setDrawerLockMode(int lockMode) {
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            for (View drawer : new ArrayList<View>(openDrawers)) {
                closeDrawer(drawer);
            }
        }
    }

    public boolean isDrawerOpen(View drawerView) {
        return openDrawers.contains(drawerView);
    }

    public void openDrawer(View drawerView) {
        if (!openDrawers.contains(drawerView)) {
            openDrawers.add(drawerView);
        }
        drawerView.setVisibility(VISIBLE);
    }

    public void closeDrawer(View drawerView) {
        openDrawers.remove(drawerView);
        drawerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (View drawer : new ArrayList<View>(openDrawers)) {
                if (event.getX() >= drawer.getRight()) {
                    closeDrawer(drawer);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0;
        int h = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthSpec, heightSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        w = resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthSpec);
        h = resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightSpec);
        setMeasuredDimension(w, h);
        int exactW = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.measure(exactW, exactH);
            } else {
                child.measure(getChildMeasureSpec(exactW, 0, child.getLayoutParams().width), exactH);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Every shown child, drawers included, is placed at the top-left at its measured
                // size, with no layout_gravity handling and no slide offset; the real DrawerLayout
                // positions each drawer by its gravity and slides it in from that edge.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
