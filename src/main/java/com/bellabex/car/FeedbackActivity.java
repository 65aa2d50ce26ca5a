/*
 * Collects feedback text. onCreate sets up the header with a post button and the text field, sends
 * both header buttons to one FeedbackClickListener, and keeps the session user in a field. Request
 * results come back through the HttpCallback methods. Success hides the progress dialog, shows the
 * feedback_finish message and closes the screen. Failure only hides the progress dialog, so the
 * typed text stays for another try.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.util.ToastUtil;

public class FeedbackActivity extends BaseActivity implements HttpCallback {
    Button backButton;
    Button submitButton;
    EditText feedbackEdit;
    UserAccount account;

    private void initViews() {
        backButton = (Button)findViewById(R.id.button_left);
        submitButton = (Button)findViewById(R.id.button_right);
        submitButton.setText(R.string.post);
        ((TextView)findViewById(R.id.activity_title)).setText(R.string.advise_title);
        feedbackEdit = (EditText) findViewById(R.id.feedback_content);
    }

    private void bindListeners() {
        FeedbackClickListener listener = new FeedbackClickListener(this);
        backButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    private void loadAccount() {
        // Read once at creation, so the field reflects the session user as of that moment.
        account = SessionManager.getInstance().getUser();
    }

    @Override
    public void doOnFailure(Object extraData, Throwable exception) {
        dismissProgress();
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        dismissProgress();
        ToastUtil.show(R.string.feedback_finish, this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        bindListeners();
        loadAccount();
    }
}
