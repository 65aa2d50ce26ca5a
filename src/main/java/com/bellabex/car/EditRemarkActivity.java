/*
 * Lets the user edit a remark: a text field, with one clickable tag below it for each remark
 * string in the session user's behavior data. onCreate wires the back and confirm buttons to one
 * EditRemarkClickListener, then loadAccount reads the user and loadTags builds the tags. initViews
 * runs first, so the tag spacing it computes is ready before any tag is laid out. Each tag gets
 * its own TagClickListener that carries that tag's text.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.custom.flowlayout.FlowLayout;
import com.bellabex.custom.flowlayout.FlowLayoutParams;
import com.bellabex.util.AppUtils;

import java.util.List;

public class EditRemarkActivity extends BaseActivity {
    Button backButton;
    Button confirmButton;
    EditText remarkEdit;
    UserAccount account;
    private TextView titleText;
    private int tagPaddingTop;
    private int tagPaddingBottom;
    private int tagPaddingLeft;
    private int tagPaddingRight;
    private int tagMargin;
    private FlowLayout tagLayout;

    private void initViews() {
        // Tag spacing is set in dp and converted to pixels once for this screen's density: 5 dp
        // vertical padding, 10 dp horizontal padding and a 5 dp margin on every side.
        tagPaddingTop = AppUtils.dpToPx(this, 5);
        tagPaddingBottom = AppUtils.dpToPx(this, 5);
        tagPaddingLeft = AppUtils.dpToPx(this, 10);
        tagPaddingRight = AppUtils.dpToPx(this, 10);
        tagMargin = AppUtils.dpToPx(this, 5);
        backButton = (Button)findViewById(R.id.button_left);
        confirmButton = (Button)findViewById(R.id.button_right);
        titleText = (TextView)findViewById(R.id.activity_title);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        tagLayout = (FlowLayout) findViewById(R.id.tag_chooser);
        titleText.setText(R.string.remark_title);
    }

    private void bindListeners() {
        EditRemarkClickListener listener = new EditRemarkClickListener(this);
        backButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
    }

    private void loadAccount() {
        // loadTags dereferences this user with no null check, so a session user must exist when
        // the screen opens.
        account = SessionManager.getInstance().getUser();
        loadTags();
    }

    private void loadTags() {
        // The remarks list is cast to List<String> without a check, and each element is cast to
        // String as the loop reads it.
        for (String tag : (List<String>) account.getBehavior().getRemarks()) {
            TextView tagText = new TextView(this);
            tagText.setPadding(tagPaddingLeft, tagPaddingTop, tagPaddingRight, tagPaddingBottom);
            // Joining the tag to an empty string turns a null entry into the text "null" instead
            // of throwing.
            tagText.setText("" + tag);
            // Size 12 is in scaled pixels, the default unit of setTextSize.
            tagText.setTextSize(12);
            tagText.setTextColor(getResources().getColor(R.color.text_hint_dark));
            tagText.setBackgroundResource(R.drawable.tag_background);
            FlowLayoutParams params = new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, FlowLayoutParams.WRAP_CONTENT);
            params.setMargins(tagMargin, tagMargin, tagMargin, tagMargin);
            tagText.setLayoutParams(params);
            tagLayout.addView(tagText);
            tagText.setOnClickListener(new TagClickListener(this, tag));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remark);
        initViews();
        bindListeners();
        loadAccount();
    }
}
