package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.Screens;
import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The car model picker's brand list: letter headers, the letter index on the side, and the brand search. */
@RunWith(RobolectricTestRunner.class)
public class CarModelIndexTest {

    /** Touches the side index on the n-th of its 27 letters (A..Z, #). */
    private static void touchLetter(View index, int n) {
        long now = SystemClock.uptimeMillis();
        // Touches the middle of letter n's band. For n = 1 on a 270 px index, y = 1.5 × 270 / 27 =
        // 15.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, (n + 0.5f) * index.getHeight() / 27, 0);
        index.dispatchTouchEvent(down);
        down.recycle();
    }

    /** Each row's brand, with its letter when the row shows one. */
    private static List<String> rows(ListView brands) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            View row = brands.getAdapter().getView(i, null, brands);
            TextView letter = (TextView) row.findViewById(R.id.letter);
            String brand = ((TextView) row.findViewById(R.id.brand)).getText().toString();
            // A letter shows only on the first brand of its letter, so 本田 appears bare after 宝马.
            rows.add(letter.getVisibility() == View.VISIBLE ? letter.getText() + " " + brand : brand);
        }
        return rows;
    }

    @Test
    public void lettersHeadTheirBrandsTheIndexJumpsAndSearchFilters() throws Exception {
        CarModelActivity models = Robolectric.buildActivity(CarModelActivity.class).setup().get();
        ListView brands = (ListView) models.findViewById(R.id.car_model_brand);
        // Brands are grouped under their letters, and there are no C or E brands.
        assertEquals("[A 奥迪, B 宝马, 本田, D 大众, F 丰田]", rows(brands).toString());

        View index = models.findViewById(R.id.animate_letter);
        // The index must be laid out, or every touch would land at y = 0 on letter A.
        assertTrue(index.getHeight() > 0);
        int[][] jumps = {{1, 1}, {2, 3}, {5, 4}, {0, 0}};   // B → 宝马, C (none) → the next, D; F → 丰田; A → 奥迪
        for (int[] jump : jumps) {
            touchLetter(index, jump[0]);
            // Let the jump settle before reading the selection.
            Screens.run(200);
            assertEquals("letter " + jump[0], jump[1], brands.getSelectedItemPosition());
        }

        EditText search = (EditText) models.findViewById(R.id.text_search);
        search.setText("田");
        // Filtering recomputes the headers. With 宝马 filtered out, 本田 now heads B.
        assertEquals("[B 本田, F 丰田]", rows(brands).toString());
        search.setText("");
        // Clearing the search restores all five brands.
        assertEquals(5, brands.getAdapter().getCount());
    }
}
