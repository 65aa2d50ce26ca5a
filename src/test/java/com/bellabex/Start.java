package com.bellabex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the backend stand-in, then the app from the manifest's launcher intent, as a person
 * would go through it; prints each screen it gets to with the texts it shows. Not a test: run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestBackend.start().getBaseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bellabex.car");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        show(screen);
        Screens.run(2500);
        screen = Screens.next(screen);
        show(screen);
        if (screen.findViewById(R.id.guide_next_button) != null) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            screen.findViewById(R.id.guide_next_button).performClick();
            screen = Screens.next(screen);
        }
        Screens.run(3000);
        show(screen);
        System.out.println("-- its main button opens the order panel");
        screen.findViewById(R.id.mainButtonLayout).performClick();
        Screens.run(1000);
        show(screen);
    }
}
