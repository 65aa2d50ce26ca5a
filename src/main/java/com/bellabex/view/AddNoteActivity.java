/*
 * Lets the user write or edit a note and hands the trimmed text back to the caller. The text box
 * is prefilled from the "note_content" extra. onCreate builds the view, then initViews wires the
 * widgets, then loadContent fills them. Pressing confirm stores the text under "note" with
 * RESULT_OK before finishing. Back and close finish without setting a result.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.app.AppHolder;

/**
 * 添加备注界面
 */
public class AddNoteActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageButton rightButton;
    private TextView titleView;
    private ImageView closeButton;
    private ImageButton moreButton;
    private EditText contentEdit;
    Button confirmButton;

    /**
     * Must run before loadContent, because loadContent uses contentEdit and confirmButton and
     * these are only assigned here; the title bar's spare buttons are hidden so only close and
     * confirm take clicks.
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.backBtn);
        moreButton = (ImageButton) findViewById(R.id.rightBtn1);
        titleView = (TextView) findViewById(R.id.titleTextView);
        rightButton = (ImageButton) findViewById(R.id.rightBtn);
        contentEdit = (EditText) findViewById(R.id.note_content);
        confirmButton = (Button) findViewById(R.id.btn_distribution_confirm);

        titleView.setText(getString(R.string.order_remark));
        closeButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // 编辑框内容改变事件
        contentEdit.addTextChangedListener(new AddNoteTextWatcher(this));
    }

    /**
     * 加载数据
     */
    private void loadContent() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("note_content");
        // A missing extra and an empty string are both treated as "no prior note", so confirm
        // starts disabled.
        if (content != null && content.length() > 0) {
            contentEdit.setText(content);
            // Puts the cursor after the last character; for "abc" the selection index is 3.
            contentEdit.setSelection(content.length());
        } else {
            // 没有原始内容时禁用确认按钮
            confirmButton.setEnabled(false);
        }
    }

    private void saveNote() {
        // Surrounding whitespace is dropped, so "  hi " is returned as "hi" and whitespace-only
        // text comes back as "".
        String note = contentEdit.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("note", note);
        // Must be set before finishWithAnimation in onClick so the caller receives it; the back
        // and close paths never reach here.
        setResult(Activity.RESULT_OK, intent);
    }

    private void finishWithAnimation() {
        finish();
        // Called right after finish so the closing screen uses push_up_out, with 0 meaning no
        // enter animation.
        overridePendingTransition(0, R.anim.push_up_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finishWithAnimation();
                break;
            case R.id.btn_distribution_confirm:
                saveNote();
                finishWithAnimation();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_add_note, null);
        // The background bitmap comes from the shared AppHolder and must be placed there before
        // this screen opens.
        contentView.setBackgroundDrawable(new BitmapDrawable(AppHolder.getInstance()
                .backgroundMap));
        setContentView(contentView);
        // Cleared after use so the shared holder no longer references the bitmap once this view
        // owns it.
        AppHolder.getInstance().backgroundMap = null;

        initViews();
        loadContent();

    }

}
