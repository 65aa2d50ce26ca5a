/*
 * Signs the user in with a phone number and a code. onCreate wires the fields, a TimeButton for
 * requesting the code, an agreement checkbox and text, and the register and login buttons. It then
 * reads whether a successful login should open the main screen. phoneValid and codeValid gate the
 * login button through updateLoginButton. When the user-info request succeeds, doOnSuccess either
 * starts MainActivity or returns a login result to the caller, then posts a LoginFinishRunnable
 * one second later. The same flag decides whether Back quits the program or behaves normally.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.car.application.CarApplication;
import com.bellabex.car.httpaction.GetUserInfoHttpAction;
import com.bellabex.custom.view.TimeButton;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;

public class LoginActivity extends BaseActivity implements HttpCallback {
    TimeButton codeButton;
    Button loginButton;
    EditText phoneEdit;
    EditText codeEdit;
    private CheckBox agreeCheckBox;
    TextView agreementText;
    Button registerButton;
    private LoginHandler loginHandler;
    /**
     * Stays true unless the starting intent's "should_gotomain" extra says otherwise. When false,
     * the screen acts as a login step that reports back to its caller through setResult.
     */
    private boolean shouldGoToMain = true;
    boolean phoneValid = true;
    /**
     * The code starts out invalid, so updateLoginButton leaves the button disabled until codeValid
     * becomes true.
     */
    boolean codeValid = false;

    private void initViews() {
        codeButton = (TimeButton) findViewById(R.id.buttonGetCode);
        loginButton = (Button) findViewById(R.id.login_button);
        phoneEdit = (EditText) findViewById(R.id.phone_num);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_username_password);
        agreementText = (TextView) findViewById(R.id.accept_text);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Both fields use the phone input type, which brings up a dial-pad style keyboard for the
        // digits.
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        registerButton = (Button) findViewById(R.id.register_button);
    }

    private void bindListeners() {
        LoginClickListener listener = new LoginClickListener(this);
        registerButton.setOnClickListener(listener);
        loginButton.setOnClickListener(listener);
        codeButton.setOnClickListener(listener);
        agreementText.setOnClickListener(listener);
        agreeCheckBox.setOnCheckedChangeListener(new LoginCheckListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    final void updateLoginButton() {
        // Enabling needs both flags true. For example, a valid phone with an invalid code still
        // disables the button.
        if (!phoneValid || ! codeValid) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    private void readIntent() {
        // Created in onCreate, before any request can succeed, because doOnSuccess posts to this
        // handler.
        loginHandler = new LoginHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            shouldGoToMain = intent.getBooleanExtra("should_gotomain", true);
        }
    }

    private void exitApp() {
        finish();
        CarApplication.getInstance().finishProgram();
    }

    @Override
    public void doOnFailure(Object extraData, Throwable exception) {
        dismissProgress();
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        dismissProgress();
        // Only the user-info response completes the login. Success on any other action just hides
        // the progress dialog.
        if (action instanceof GetUserInfoHttpAction) {
            if (shouldGoToMain) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task
                // instead of stacking a second copy.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            } else {
                Intent result = new Intent();
                result.putExtra("login_result", true);
                // The caller receives RESULT_OK with "login_result" set to true. The screen itself
                // stays open until the delayed runnable runs.
                setResult(RESULT_OK, result);
            }
            loginHandler.postDelayed(new LoginFinishRunnable(this), 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // When this screen is the app's entry point, Back exits the whole program. Otherwise it
        // returns to the caller as usual.
        if (shouldGoToMain) {
            exitApp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so the keyboard pans the window instead of resizing
        // it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        initViews();
        bindListeners();
        readIntent();
    }

    @Override
    protected void onDestroy() {
        // The code button is recycled before super.onDestroy, while the activity is still intact.
        codeButton.recycle();
        super.onDestroy();
    }
}
