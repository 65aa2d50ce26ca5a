// Stand-in for android_custom_ratingbarview's RatingBarView (com.bao.android_custom_ratingbarview), which cannot be
// had here: a row of five drawn stars; tapping star k (when clickable) fills k+1 stars and reports k+1.
package com.bao.android_custom_ratingbarview;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBarView extends LinearLayout {
    private static final int STARS = 5;
    private static final int FILLED = 0xFFFFB300;
    private static final int EMPTY = 0xFFD6D6D6;

    private final ImageView[] stars = new ImageView[STARS];
    private boolean mClickable = true;
    private b_2 listener;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            final int index = i;
            stars[i] = new ImageView(context);
            stars[i].setPadding(size / 8, size / 8, size / 8, size / 8);
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(index);
                        if (listener != null) {
                            listener.a(RatingBarView.this, index + 1);
                        }
                    }
                }
            });
            addView(stars[i], new LayoutParams(size, size));
        }
        setStar(-1);
    }

    public void setOnRatingListener(b_2 onRatingListener) {
        listener = onRatingListener;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    // Fills stars 0..index (index is 0-based: index + 1 stars shown; -1 shows none).
    public void setStar(int index) {
        for (int i = 0; i < STARS; i++) {
            stars[i].setImageDrawable(star(i <= index ? FILLED : EMPTY));
        }
    }

    private static ShapeDrawable star(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double r = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float x = (float) (50 + r * Math.cos(angle));
            float y = (float) (52 + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
