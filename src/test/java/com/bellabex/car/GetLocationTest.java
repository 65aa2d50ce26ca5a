/*
 * Walks the order form into the map location picker and back by hand. The form's address click
 * records the outgoing intent, and the picker's place adapter is polled until it fills. The row
 * whose title matches is clicked and confirmed, and the picker's result is handed back to the form
 * against the recorded intent. The check is on the address text the form builds from the returned
 * place.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.getlocation.LocationItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-page order's address opens the map location picker; a place its nearby search lists becomes the order's address. */
@RunWith(RobolectricTestRunner.class)
public class GetLocationTest {

    @Test
    public void aNearbyPlacePickedOnTheMapIsTheOrdersAddress() throws Exception {
        TestBackend.logIn("13900000922");
        CreateWashCarOrderActivity form = Robolectric.buildActivity(CreateWashCarOrderActivity.class,
                new Intent().putExtra("intent_base_server_type", 0)).setup().get();
        Screens.run(1000);

        form.findViewById(R.id.address).performClick();
        // Peeked rather than taken, so the started intent stays queued for the next step; this
        // same intent is needed later to deliver the picker's result as the reply to this request.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        GetLocationActivity map = (GetLocationActivity) Screens.next(form);
        ListView places = ((PullToRefreshListView) map.findViewById(R.id.location_listview)).getRefreshableView();
        ListAdapter adapter = map.poiAdapter;
        // Waits up to 50 rounds of 100 ms for the nearby search to fill the adapter, and stops at
        // the first non-empty count.
        for (int i = 0; i < 50 && adapter.getCount() == 0; i++) {
            Screens.run(100);
        }
        // -1 means no match; because the loop never breaks, the last row with that title wins.
        int position = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("天目山路洗车中心".equals(((LocationItem) adapter.getItem(i)).getTitle())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // performItemClick takes a list position, headers included, so the adapter index is
        // shifted; with one header, adapter row 3 becomes list position 4.
        places.performItemClick(null, position + places.getHeaderViewsCount(), position);
        map.findViewById(R.id.select).performClick();
        assertTrue(map.isFinishing());
        // Robolectric does not route results between activities on its own, so the picker's result
        // code and intent are passed to the form as the answer to the recorded request.
        shadowOf(form).receiveResult(asked, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        assertEquals("浙江省杭州市西湖区天目山路12号(天目山路洗车中心)",
                ((TextView) form.findViewById(R.id.address)).getText().toString());
    }
}
