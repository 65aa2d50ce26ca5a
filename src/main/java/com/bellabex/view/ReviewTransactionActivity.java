/*
 * Shows one transaction passed in as a serialized "transaction" intent extra and collects the
 * user's review of it: a star rating, tag choices from a grid and a comment. onCreate builds the
 * views, wires the adapter, rating and click listeners, then fills in the order fields. Tag
 * choices arrive through onCheckChanged and are kept in four slots. onResult hands the remark and
 * level of the sent review back to the caller as the activity result and closes the screen.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bao.android_custom_ratingbarview.RatingBarView;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.transaction.CheckBoxSelectorListener;
import com.bellabex.car.transaction.ReViewDecsAdapter;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

public class ReviewTransactionActivity extends AppCompatActivity implements CheckBoxSelectorListener, ResultCallback {
    ImageView backButton;
    Button closeButton;
    ViewGroup tagsGroup;
    private TextView carText;
    private TextView serviceText;
    private TextView timeText;
    private TextView moneyText;
    private TextView staffNameText;
    private TextView staffIdText;
    ViewGroup appraiseGroup;
    ViewGroup levelGroup;
    private GridView decsGrid;
    private RatingBarView ratingBar;
    TextView commentHint;
    Button submitButton;

    ReViewDecsAdapter decsAdapter;

    Transaction transaction;

    int rating;

    String reviewContent = "";
    String reviewExtra = "";

    /**
     * One slot per tag position (flag 0 to 3) in the grid; an empty string means that tag is not
     * selected.
     */
    String selectedTag0 = "";
    String selectedTag1 = "";
    String selectedTag2 = "";
    String selectedTag3 = "";

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_review_back);
        closeButton = (Button) findViewById(R.id.black_frame);
        tagsGroup = (ViewGroup) findViewById(R.id.rl_head);
        carText = (TextView) findViewById(R.id.order_plate);
        serviceText = (TextView) findViewById(R.id.order_name);
        timeText = (TextView) findViewById(R.id.order_time);
        moneyText = (TextView) findViewById(R.id.order_money);
        staffNameText = (TextView) findViewById(R.id.tv_servicestaffname);
        staffIdText = (TextView) findViewById(R.id.tv_servicestaffnumber);
        appraiseGroup = (ViewGroup) findViewById(R.id.rl_appraise);
        levelGroup = (ViewGroup) findViewById(R.id.rl_level);
        decsGrid = (GridView) findViewById(R.id.gridview_decs);
        ratingBar = (RatingBarView) findViewById(R.id.gv_aty);
        commentHint = (TextView) findViewById(R.id.et_comment_hint);
        submitButton = (Button) findViewById(R.id.btn_bottom);
        // The rating bar must be made clickable for taps to change the stars; the adapter gets
        // this activity as its check-box listener so tag taps reach onCheckChanged.
        ratingBar.setmClickable(true);
        decsAdapter = new ReViewDecsAdapter(this);
        decsGrid.setAdapter(decsAdapter);
        decsAdapter.setCheckBoxLisener(this);
        ratingBar.setOnRatingListener(new ReviewRatingListener(this));
    }

    private void bindListeners() {
        ReviewClickListener listener = new ReviewClickListener(this);
        backButton.setOnClickListener(listener);
        closeButton.setOnClickListener(listener);
        appraiseGroup.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    private void loadTransaction() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra may be absent, leaving transaction null; fillTransactionInfo then leaves
            // every field with its layout text.
            transaction = (Transaction) intent.getSerializableExtra("transaction");
        }
        fillTransactionInfo();
    }

    private void fillTransactionInfo() {
        if (transaction != null) {
            carText.setText(transaction.getCarShowString());
            timeText.setText(transaction.getAppointmentTimeShowString());
            serviceText.setText(transaction.getServerItemsDescription());
            // Appending an empty string turns the id into text, so setText does not treat a
            // numeric value as a string resource id.
            staffIdText.setText(transaction.getStaffId() + "");
            staffNameText.setText(transaction.getStaffName());
            // The currency label from resources is placed in front of the amount, so an amount of
            // 30 shows as that label followed by 30.
            moneyText.setText(getString(R.string.rmb) + transaction.getShowMoney());
        }

    }

    @Override
    public void onError(Object result, Throwable e) {

    }

    // action回调 评价结果成功返回
    @Override
    public void onResult(Object result, AbsHttpAction action) {
        // The action is cast to the review request type, so this callback only handles that
        // action; the caller receives appraise_result true plus the remark and level that were
        // sent, with RESULT_OK.
        Intent intent = new Intent();
        ReviewTransactionHttpAction httpAction = (ReviewTransactionHttpAction) action;
        intent.putExtra("appraise_result", true);
        intent.putExtra("content", httpAction.getRemark());
        intent.putExtra("level", httpAction.getLevel());
        setResult(RESULT_OK, intent);
        finish();
    }

    // 评价标签勾选状态改变
    @Override
    public void onCheckChanged(String info, boolean isClicked, int flag) {
        // Each flag owns one slot: a later check of the same flag replaces it, unchecking clears
        // it, and flags outside 0 to 3 are ignored. Slots 0 to 2 keep a trailing semicolon and
        // slot 3 does not, so "A;" + "" + "C;" + "D" in order reads "A;C;D".
        if (flag == 0) {
            if (isClicked) {
                selectedTag0 = info + ";";
            } else {
                selectedTag0 = "";
            }
        } else if (flag == 1) {
            if (isClicked) {
                selectedTag1 = info + ";";
            } else {
                selectedTag1 = "";
            }
        } else if (flag == 2) {
            if (isClicked) {
                selectedTag2 = info + ";";
            } else {
                selectedTag2 = "";
            }
        } else if (flag == 3) {
            if (isClicked) {
                selectedTag3 = info;
            } else {
                selectedTag3 = "";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and transparent window background are set before setContentView so the layout
        // is inflated with them.
        setTheme(R.style.AppTheme_NoActionBar);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_review_transaction);
        // Order matters: listeners are bound to views that initViews finds, and loadTransaction
        // writes into its text views.
        initViews();
        bindListeners();
        loadTransaction();
        Log.e("评价页面", "评价页面");
    }

}
