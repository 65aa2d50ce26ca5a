package com.bellabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bellabex.car.R;
import com.bellabex.car.application.CarApplication;
import com.bellabex.view.GuideActivity;
import com.bellabex.view.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher from the manifest, the guide on the first run, the main screen then and on the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bellabex.car");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity loading = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.run(2500);
        assertTrue(((ImageView) loading.findViewById(R.id.loading_splash_img)).getDrawable() != null);
        assertTrue(loading.isFinishing());
        return Screens.next(loading);
    }

    @Test
    public void guideOnTheFirstRunThenTheMainScreen() throws Exception {
        TestBackend.start();
        TestBackend.restartSession();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CarApplication);

        Activity guide = launch();
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        View start = guide.findViewById(R.id.guide_next_button);
        assertFalse(Screens.texts(guide).contains(guide.getString(R.string.guide_start)));
        ImageView page = (ImageView) pager.getChildAt(0).findViewById(R.id.guide_img);
        assertTrue(page.getDrawable().getIntrinsicWidth() > 0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Activity main = Screens.next(guide);
        assertEquals(NewMainActivity.class, main.getClass());
        assertTrue(Screens.texts(main).contains(main.getString(R.string.menu)));

        assertEquals(NewMainActivity.class, launch().getClass());
    }
}
