/*
 * Starts the about screen and checks that 1.0 appears among its texts. It then clicks the row with
 * id service_tel_setting_row and checks that the started activity is the web page showing the
 * declar_statement string.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bellabex.Screens;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About shows the app's version; its statement row opens the statement page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheStatement() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertTrue(Screens.texts(about).contains("1.0"));
        // Whatever its id suggests, this row is expected to open the statement page.
        about.findViewById(R.id.service_tel_setting_row).performClick();
        Activity page = Screens.next(about);
        assertEquals(SimpleWebViewActivity.class, page.getClass());
        // The page's text is compared with the string resource, not with a literal.
        assertTrue(Screens.texts(page).contains(about.getString(R.string.declar_statement)));
    }
}
