/*
 * Starts the web page screen with a url and a title in its intent, then checks that the title bar
 * shows that title and that the web view was asked to load that url. No backend is started and no
 * user logs in; the screen gets both values only from its extras.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen loads the page it is given under the title it is given. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewTest {

    @Test
    public void webPageScreenLoadsTheUrlUnderTheTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class)
                .putExtra("url", "http://www.carwash.example/help.html").putExtra("title", "帮助");
        // setup runs create, start and resume, so the load has been requested by the time it
        // returns.
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();

        assertEquals("帮助", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's web view shadow keeps the last url passed to it, and that is what is
        // compared here.
        assertEquals("http://www.carwash.example/help.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
