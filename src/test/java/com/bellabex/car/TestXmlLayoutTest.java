/*
 * Robolectric tests for two test screens: a list built from six string items rendered through a
 * LinearLayout row, and a screen whose button click shows a toast.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The test screens: the layout test lists its six items, each row drawn from the item layout; the button test names the button tapped. */
@RunWith(RobolectricTestRunner.class)
public class TestXmlLayoutTest {

    @Test
    public void theListShowsSixItemRows() throws Exception {
        TestXmlLayoutActivity screen = Robolectric.buildActivity(TestXmlLayoutActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        // Position 5 is the last of the six items, so this checks both the order of the items and
        // the end of the range.
        assertEquals("5", list.getAdapter().getItem(5));
        // A null convertView makes the adapter inflate a new row, so the class check sees the item
        // layout itself rather than a recycled view.
        assertEquals(LinearLayout.class, list.getAdapter().getView(5, null, list).getClass());
    }

    @Test
    public void theButtonScreenNamesTheTappedButton() throws Exception {
        AAAActivity screen = Robolectric.buildActivity(AAAActivity.class).setup().get();
        ((Button) screen.findViewById(R.id.button2)).performClick();
        // ShadowToast keeps the last toast shown, so this reads the text the click handler
        // displayed.
        assertEquals("按钮2", ShadowToast.getTextOfLatestToast());
    }
}
