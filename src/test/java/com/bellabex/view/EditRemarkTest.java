/*
 * Adds a preset remark to the logged-in user's behaviour before the edit screen is built, clicks
 * the first preset tag, and saves through the title action. The screen must have copied the tag
 * into the remark field and must return it under remark with RESULT_OK.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bellabex.TestBackend;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing the remark: a click on one of the user's preset tags puts it in the remark, and saving returns it. */
@RunWith(RobolectricTestRunner.class)
public class EditRemarkTest {

    @Test
    public void editTheRemarkWithAPresetTag() throws Exception {
        UserAccount user = TestBackend.logIn("13900000803");
        // The tag is added before the screen is built, so it is among the presets the screen
        // shows.
        user.getBehavior().addRemark("请勿打蜡");
        EditRemarkActivity edit = Robolectric.buildActivity(EditRemarkActivity.class).setup().get();

        ((ViewGroup) edit.findViewById(R.id.preset_tags)).getChildAt(0).performClick();
        assertEquals("请勿打蜡", ((EditText) edit.findViewById(R.id.edit_remark)).getText().toString());
        // The title action saves and returns the remark.
        edit.findViewById(R.id.title_action).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("请勿打蜡", shadowOf(edit).getResultIntent().getStringExtra("remark"));
    }
}
