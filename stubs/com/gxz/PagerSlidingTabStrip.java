// Stand-in for PagerSlidingTabStrip (com.gxz fork), which cannot be had here: one TextView tab per page title of the
// ViewPager's adapter; a tap selects the page; indicator, underline and dividers are drawn plainly.
// Sizes passed to the setters are taken as dp (text size as sp), as the app's values suggest.
package com.gxz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private final float density;
    private ViewPager pager;
    private int current;
    private boolean shouldExpand;
    private int dividerColor = 0x1A000000;
    private int dividerPadding = 12;
    private int underlineHeight = 2;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight = 8;
    private int indicatorColor = 0xFF666666;
    private int textSize = 12;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF000000;
    private int tabPadding = 24;
    private boolean fadeEnabled;
    private boolean smoothScroll = true;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll offsets are dropped, so the indicator jumps to a tab only when a page is
            // selected, while the library's strip slides it along during the swipe.
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabs.removeAllViews();
        // A pager without an adapter gives an empty strip here, where the library's setViewPager
        // throws an IllegalStateException.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index, smoothScroll);
                    select(index);
                }
            });
            tabs.addView(tab);
        }
        current = pager.getCurrentItem();
        updateTabStyles();
    }

    private void select(int position) {
        current = position;
        updateTabStyles();
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private void updateTabStyles() {
        int pad = px(tabPadding);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(pad, px(8), pad, px(8));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
            tab.setAlpha(fadeEnabled && i != current ? 0.6f : 1f);
        }
        invalidate();
    }

    private int px(int dp) {
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = Math.max(tabs.getWidth(), getWidth());
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - px(underlineHeight), width, height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            int x = tabs.getChildAt(i).getRight();
            canvas.drawRect(x, px(dividerPadding), x + px(1), height - px(dividerPadding), paint);
        }
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - px(indicatorHeight), tab.getRight(), height, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerPaddingTopBottom(int dp) {
        dividerPadding = dp;
        invalidate();
    }

    public void setUnderlineHeight(int dp) {
        underlineHeight = dp;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int dp) {
        indicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextSize(int sp) {
        textSize = sp;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int dp) {
        tabPadding = dp;
        updateTabStyles();
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
        updateTabStyles();
    }

    public void setSmoothScrollWhenClickTab(boolean smooth) {
        smoothScroll = smooth;
    }
}
