/*
 * Exercises two kinds of rows on the More screen. The cache test plants one file in the image
 * loader's cache directory and one in a ddwashcar folder on external storage. It taps the cache
 * row, waits for the progress dialog to close and checks that both files are gone. The help test
 * taps two rows in turn and checks that each opens a web view screen with the expected title and
 * loaded page.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.car.R;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The More screen: its cache row empties the image and download caches; its help rows open the help pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void theCacheRowEmptiesTheCaches() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        File image = new File(StorageUtils.getIndividualCacheDirectory(more), "cached-image");
        File download = new File(new File(Environment.getExternalStorageDirectory(), "ddwashcar"), "package.apk");
        // The download folder may not exist in a fresh test environment, so it is created before
        // the file.
        download.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so these asserts also prove
        // the files start out new.
        assertTrue(image.createNewFile());
        assertTrue(download.createNewFile());

        more.findViewById(R.id.layout_account).performClick();
        // The dialog must be showing right after the tap; the loop then waits up to 50 steps of
        // 100 ms for it to close, which marks the clearing as done.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Screens.run(100);
        }

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(image.exists());
        assertFalse(download.exists());
    }

    @Test
    public void theHelpRowsOpenTheHelpPages() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        more.findViewById(R.id.layout_share).performClick();
        // The result of Screens.next is cast to SimpleWebViewActivity, so each help row must open
        // that screen.
        SimpleWebViewActivity qa = (SimpleWebViewActivity) Screens.next(more);
        assertEquals(more.getString(R.string.qa), ((TextView) qa.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.washservice.example/introduce/question.html",
                shadowOf((WebView) qa.findViewById(R.id.webview)).getLastLoadedUrl());

        // The second row is tapped on the same More screen, and its page and title are checked on
        // their own new screen.
        more.findViewById(R.id.layout_about).performClick();
        SimpleWebViewActivity about = (SimpleWebViewActivity) Screens.next(more);
        assertEquals(more.getString(R.string.about_title), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.washservice.example/introduce/protocol.html",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
