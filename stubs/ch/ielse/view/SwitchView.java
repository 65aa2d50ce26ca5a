// Stand-in for SwitchView (ch.ielse.view), which cannot be had here: draws a track and thumb; a tap asks the
// listener (a() when off, b() when on) and the app sets the state with toggleSwitch.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean opened;
    private b_2 listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setOnStateChangedListener(b_2 onStateChangedListener) {
        listener = onStateChangedListener;
    }

    /**
     * This stub sets the new state at once and redraws a single frame; the library's switch
     * animates the thumb across to the new side.
     */
    public void toggleSwitch(boolean open) {
        opened = open;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener == null) {
            toggleSwitch(!opened);
        } else if (opened) {
            listener.b(this);
        } else {
            listener.a(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = Math.min(getWidth(), h * 1.7f);
        paint.setColor(opened ? 0xFF4CD864 : 0xFFDADADA);
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float r = h / 2 - 2 * density;
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
