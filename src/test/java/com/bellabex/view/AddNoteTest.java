/*
 * Follows a note from the main screen's note row to the note editor and back. The test clears any
 * stored note, opens the editor, types padded text and confirms. It checks the trimmed text in the
 * editor's result intent. It then hands that result to the main screen, paired with the intent
 * that started the editor, and checks that the app-wide holder now keeps the note.
 */
package com.bellabex.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bellabex.Screens;
import com.bellabex.TestBackend;
import com.bellabex.app.AppHolder;
import com.bellabex.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a note from the main screen: the typed note comes back and the order keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AddNoteTest {

    @Test
    public void addANoteReturnsTheTypedNote() throws Exception {
        TestBackend.logIn("13900000802");
        // Clears any note left over from an earlier test, so the final check can only see this
        // one.
        AppHolder.getInstance().clearNote();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Screens.run(1500);
        main.findViewById(R.id.orderNote).performClick();
        Screens.run(500);
        // Peeking leaves the intent queued for Screens.next; the same intent is reused below as
        // the request that the result answers.
        Intent open = shadowOf(main).peekNextStartedActivity();
        AddNoteActivity note = (AddNoteActivity) Screens.next(main);

        ((EditText) note.findViewById(R.id.note_content)).setText(" 车在地库B2 ");
        note.findViewById(R.id.btn_distribution_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        Intent result = shadowOf(note).getResultIntent();
        assertEquals("车在地库B2", result.getStringExtra("note"));

        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
        assertEquals("车在地库B2", AppHolder.getInstance().getNoteContent());
    }
}
