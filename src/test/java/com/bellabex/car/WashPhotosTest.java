/*
 * Pushes a new order through the backend one step at a time until it reaches state 50. It then
 * opens the record screen for it with a record type and the order id, and waits for the photo list
 * to fill. A tapped photo starts the full-screen pager, whose menu locks paging and whose back
 * view finishes it.
 */
package com.bellabex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.model.UserAccount;
import com.bellabex.view.TransactionPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.sample.HackyViewPager;

/**
 * The wash photo record lists the photos the server keeps for a finished order; a tapped photo opens the full-screen
 * pager over them, which locks and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WashPhotosTest {

    @Test
    public void theRecordListsTheWashPhotosOfTheOrderAndOpensThePager() throws Exception {
        BackendServer server = TestBackend.start();
        UserAccount user = TestBackend.logIn("13900000034");
        long tid = TestBackend.placeOrder(user);
        // Only the exact state 50 stops the loop.
        while (server.getTransactionState(tid) != 50) {
            server.advanceTransaction(tid);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class);
        intent.putExtra("record_type", 1);
        intent.putExtra("tid", tid);
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        ListView photos = (ListView) record.findViewById(R.id.record_list);
        // Polls until the first photo arrives; the extra 300 ms afterwards lets the list and empty
        // view settle their visibility.
        for (int i = 0; i < 50 && photos.getAdapter().getCount() == 0; i++) {
            Screens.run(100);
        }
        Screens.run(300);

        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(2, photos.getAdapter().getCount());
        // Each item is a URL built from the server base, "photo/t", the order id and a suffix;
        // order 7 would give base + "photo/t7_after_1.png".
        assertEquals(server.getBaseUrl() + "photo/t" + tid + "_after_1.png", photos.getAdapter().getItem(0));
        assertEquals(View.GONE, record.findViewById(R.id.empty_layout).getVisibility());

        // The record list has no header, so position 1 is the second photo.
        photos.performItemClick(null, 1, 1);
        TransactionPicActivity pager = (TransactionPicActivity) Screens.next(record);
        HackyViewPager pages = (HackyViewPager) pager.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(pages.getChildAt(0) instanceof PhotoView);
        assertTrue(Screens.texts(pager).contains(pager.getString(R.string.title_look_pic)));

        pager.openOptionsMenu();
        Menu menu = shadowOf(pager).getOptionsMenu();
        // Fires the lock item as if chosen from the menu; afterwards the pager must be locked and
        // the same item must carry the unlock title.
        menu.performIdentifierAction(R.id.action_lock2, 0);
        assertTrue(pages.isLocked());
        assertEquals(pager.getString(R.string.action_unlock2), menu.findItem(R.id.action_lock2).getTitle().toString());
        pager.findViewById(R.id.back).performClick();
        assertTrue(pager.isFinishing());
    }
}
