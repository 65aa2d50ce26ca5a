/*
 * Drives Robolectric screens the way a user and the system would. run advances the main looper in
 * 100 ms steps, sleeping briefly between steps so replies from other threads can arrive. next
 * builds and sets up whichever activity the previous one started. tap hit-tests the window, sends
 * a finger down and up at a view's centre, then runs 300 ms so the click's work settles before the
 * caller looks at the screen. texts walks the visible view tree, and the tests call these in the
 * order a person would act.
 */
package com.bellabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;

import org.robolectric.Robolectric;

/** Following the app from screen to screen as Android would, and reading what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main looper run for {@code millis} of app time, with real time for the answers of the servers. */
    public static void run(long millis) throws InterruptedException {
        // Steps are whole 100 ms slices, so a partial slice rounds up: run(250) idles three times,
        // which is 300 ms of looper time and about 30 ms of real sleep; millis of zero or less
        // does nothing.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Starts the screen that {@code from} asked for, as Android would. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // The shadow hands out each started intent once, so a second call for the same start
        // returns null, as does a call when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The intent must name its component explicitly; asSubclass throws ClassCastException if
        // the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the full create, start, resume and visible sequence, so the returned screen
        // is laid out and can be tapped.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Touches {@code view} at its centre as a finger would (through the window, so whatever lies on top of it takes
     * the touch); fails if it is not shown, has no size, is not wholly on the screen or a touch there does not
     * reach it.
     */
    public static void tap(Activity activity, View view) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        int[] place = new int[2];
        view.getLocationInWindow(place);
        // The view must have a resource id, because getResourceEntryName throws for one it cannot
        // find.
        String name = view.getResources().getResourceEntryName(view.getId());
        Assert.assertTrue(name + " is not shown", view.isShown());
        Assert.assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Assert.assertTrue(name + " is off the screen", place[0] >= 0 && place[1] >= 0
                && place[0] + view.getWidth() <= root.getWidth() && place[1] + view.getHeight() <= root.getHeight());
        // A view at (40, 600) in the window that is 100 by 48 is touched at (90, 624).
        int x = place[0] + view.getWidth() / 2;
        int y = place[1] + view.getHeight() / 2;
        View taker = taker(root, x, y);
        // A null taker means nothing clickable lies at that point, and it fails here as well; a
        // clickable ancestor of the view taking the touch also fails.
        Assert.assertTrue(name + " is covered by " + taker, taker == view || isInside(taker, view));
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(300);
    }

    /** The view that takes a touch at x, y: the topmost shown one there that is clickable. */
    private static View taker(View view, int x, int y) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        // Bounds are window coordinates with the right and bottom edges exclusive; a view that is
        // not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE || x < place[0] || y < place[1]
                || x >= place[0] + view.getWidth() || y >= place[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn on top, so
            // only child order decides what is uppermost.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        // A non-clickable view without a clickable child gives null, so the touch falls through to
        // siblings beneath it.
        return view.isClickable() ? view : null;
    }

    /**
     * Walks up the parent chain of view; the view itself never counts, and a null view gives
     * false.
     */
    private static boolean isInside(View view, View group) {
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View;
                parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    /** The texts that a person sees on the screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Depth-first in child order, skipping INVISIBLE and GONE subtrees; buttons and edit fields
     * are TextViews, so their texts count too, while bounds and covering are not checked.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
