/*
 * Checks the mall's browsing screens against the goods the test backend serves. showing is shared
 * with the other mall tests: it runs the main looper until a text appears, because server replies
 * are delivered there. The tests cover the home screen's categories and hot goods and a category
 * tap. They then cover one category's goods list and a goods detail whose add-to-cart changes the
 * server's cart. Each test then taps a list child and reads the extra of the intent started.
 */
package com.bellabex.car.shopmall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.BackendServer;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.car.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The mall's goods as the server has them: home, goods by category, goods detail into the cart, their taps. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

    /** Runs the app until the screen shows {@code text} (the server's answers come in on the main looper), 10 s at most. */
    static void showing(Activity activity, String text) throws InterruptedException {
        // The deadline is wall-clock time. On timeout the method returns without failing, so each
        // caller asserts afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!Screens.texts(activity).contains(text) && System.currentTimeMillis() < end) {
            Screens.run(100);
        }
    }

    @Test
    public void mallHomeShowsCategoriesAndHotGoods() throws Exception {
        TestBackend.start();
        MallMainActivity main = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        // Waits for both a category name and a hot goods name before the texts are read.
        showing(main, "车载用品");
        showing(main, "泡沫洗车液");
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("清洗用品"));
        assertTrue(texts.contains("车载用品"));
        assertTrue(texts.contains("泡沫洗车液"));
        assertTrue(texts.contains("¥29"));
        ((RecyclerView) main.findViewById(R.id.rv_mallmain_cateicon)).getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("categroy_id"));
    }

    @Test
    public void goodsByCategoryListsTheCategorysGoods() throws Exception {
        TestBackend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallClassifyActivity.class);
        // The extra names are read as the screen spells them.
        intent.putExtra("categroy_id", "2");
        intent.putExtra("postion", 1);
        MallClassifyActivity classify = Robolectric.buildActivity(MallClassifyActivity.class, intent).setup().get();
        showing(classify, "汽车美容");
        showing(classify, "镀晶套装");
        List<String> texts = Screens.texts(classify);
        assertTrue(texts.toString(), texts.contains("汽车美容"));
        assertTrue(texts.toString(), texts.contains("镀晶套装"));
        // A goods from another category must not appear in category 2's list.
        assertFalse(texts.contains("泡沫洗车液"));
    }

    @Test
    public void goodsDetailAddToCartReachesTheServersCart() throws Exception {
        BackendServer server = TestBackend.start();
        String phone = "13900000140";
        TestBackend.logIn(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallCommdityDetailActivity.class);
        intent.putExtra("sale_id", "101");
        intent.putExtra("category_id", "1");
        MallCommdityDetailActivity detail = Robolectric.buildActivity(MallCommdityDetailActivity.class, intent).setup().get();
        showing(detail, "泡沫洗车液");
        // Opens the SKU dialog for the goods.
        detail.findViewById(R.id.buy_dialog_layout).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        // Taps the dialog's view with id 1, then plus, so two items are added to the cart.
        sku.findViewById(1).performClick();
        sku.findViewById(R.id.dialog_quantity_plus).performClick();
        sku.findViewById(R.id.add_cart).performClick();
        // Waits up to 300 × 100 ms for the server's count of goods 1002 to leave zero. A further
        // second lets a follow-up change arrive before the count is checked against 2.
        for (int i = 0; i < 300 && server.getCartNum(phone, 1002) == 0; i++) {
            Screens.run(100);
        }
        Screens.run(1000);
        assertEquals(2, server.getCartNum(phone, 1002));
        showing(detail, "超细纤维洗车毛巾");
        ((RecyclerView) detail.findViewById(R.id.commend_recyclerview)).getChildAt(1).performClick();
        assertEquals("102", shadowOf(detail).getNextStartedActivity().getStringExtra("sale_id"));
    }
}
