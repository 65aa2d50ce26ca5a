/*
 * Shows a transaction that is waiting to be assigned, keeps its title and action button in step
 * with the state the server reports, and lets the user cancel or renew it. onCreate builds the
 * views, then loadTransaction requests the transaction info, starts the polling thread and
 * prepares the countdown thread. The first info result binds the details and starts the countdown.
 * Results from the info, cancel and renew HTTP actions all come back through onResult, which feeds
 * updateState. The active flag and stopFlag are set as a pair before pollThread is joined on
 * cancel or destroy.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.app.AppHolder;
import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.httpaction.RenewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.car.transaction.TransactionChildType;
import com.bellabex.custom.view.MessagePopupWindow;
import com.bellabex.custom.view.RoundProgressBar;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.OnResultCallBack;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;

/**
 * 等待分配界面
 */
public class BeforeDistributedActivity extends BaseActivity implements
        View.OnClickListener, OnResultCallBack {
    /**
     * Becomes true only after the first info result is bound, and is cleared by finishPage, by a
     * successful cancel and by onDestroy.
     */
    boolean active;
    private ImageView backButton;
    private ImageButton moreButton;
    private TextView stateView;
    private ImageButton helpButton;
    private LinearLayout infoLayout;
    private RelativeLayout stateLayout;
    private TextView addressView;
    private TextView carView;
    private RelativeLayout carLayout;
    private TextView remarkView;
    private RelativeLayout remarkLayout;
    private TextView appointmentTimeView;
    private ImageView remarkIcon;
    private RelativeLayout timeLayout;
    private LinearLayout bottomLayout;
    private RadioButton cleanInnerRadio;
    private RadioButton cleanOuterRadio;
    private RadioGroup cleanRadioGroup;
    private LinearLayout cleanLayout;
    private TextView moneyView;
    private Button voucherButton;
    private Button actionButton;
    private RelativeLayout rootLayout;
    private MessagePopupWindow cancelDialog;
    private View.OnClickListener secondaryClickListener;
    /**
     * Started right away in loadTransaction, and joined both in onDestroy and after a successful
     * cancel, so those paths wait for it to return.
     */
    private Thread pollThread;
    /**
     * Created in loadTransaction but started only on the first info result, so it never runs
     * before the transaction is bound.
     */
    private Thread timerThread;
    Runnable refreshTask;
    private LinearLayout appointmentLayout;
    RoundProgressBar progressBar;
    /**
     * Stays -1 until bindTransaction copies the server value; any negative value hides the voucher
     * button.
     */
    private int voucherType = -1;
    AppHolder appHolder;
    private Transaction transaction;
    /**
     * Set in loadTransaction so that only the first info result hides the loading view, binds the
     * details and starts timerThread; later results only update the state.
     */
    private boolean firstLoad;
    GetTransactionInfoHttpAction infoAction;
    // 主线程的Handler
    Handler handler;
    /**
     * Holds -1 until it is read from the TId extra. A successful renew replaces it with the new
     * id, and it is returned to the caller when the page closes on another state.
     */
    long transactionId = -1;
    /**
     * Starts at 0x64 and is switched to 0x66, together with clearing active, just before each join
     * of pollThread.
     */
    int stopFlag = 0x64;

    /**
     * 跟新状态
     */
    private void updateState(int state) {
        // In state 0 the button goes back, and in states 10 and 20 it routes to onClick, which
        // opens the cancel confirmation. In state 25 it routes to the renew listener. Each case
        // replaces the listener set in initViews.
        switch (state) {
            case 0:
                stateView.setText(getString(R.string.transaction_status_waiting));
                actionButton.setText(getString(R.string.before_distributed_action));
                actionButton.setOnClickListener(new BeforeDistributedBackListener(BeforeDistributedActivity.this));
                break;
            case 10:
                stateView.setText(getString(R.string.transaction_status_received));
                actionButton.setText(getString(R.string.action_cancel));
                actionButton.setOnClickListener(this);
                break;
            case 20:
                stateView.setText(getString(R.string.transaction_status_distribution_started));
                actionButton.setText(getString(R.string.action_cancel));
                actionButton.setOnClickListener(this);
                break;
            case 25:
                stateView.setText(getString(R.string.transaction_status_dispatch_failed));
                actionButton.setText(getString(R.string.before_distributed_action));
                actionButton.setOnClickListener(secondaryClickListener);
                break;
            default:
                // 其他状态时，带结果返回上一界面
                Intent data = new Intent();
                data.putExtra("TId", transactionId);
                data.putExtra("desc", transaction.getState().getDesc());
                setResult(77, data);
                finishPage();
                break;
        }
    }

    /**
     * 加载订单信息
     */
    private void loadTransaction() {
        appHolder = AppHolder.getInstance();
        Intent intent = getIntent();
        // -1 is used when the caller passed no TId extra.
        transactionId = intent.getLongExtra("TId", -1);
        infoAction = new GetTransactionInfoHttpAction(transactionId, SessionManager.getInstance().getUser());
        infoAction.setListener(this);
        // The answer arrives in onResult because this activity was registered as the listener just
        // above.
        HttpRequester.getInstance().send(infoAction);
        showLoading();
        firstLoad = true;
        secondaryClickListener = new BeforeDistributedRenewListener(
                BeforeDistributedActivity.this);
        // Created on the thread running onCreate, so work posted to it runs on that thread.
        handler = new Handler();
        refreshTask = new BeforeDistributedStatusRunnable(this);
        // Only constructed here; onResult starts it after the first bind.
        timerThread = new Thread(new BeforeDistributedCountdownRunnable(this));
        pollThread = new Thread(new BeforeDistributedProgressRunnable(this));
        // Polling starts immediately, before any info result has arrived.
        pollThread.start();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.mainContentLayout);
        backButton = (ImageView) findViewById(R.id.backBtn);
        moreButton = (ImageButton) findViewById(R.id.rightBtn1);
        stateView = (TextView) findViewById(R.id.titleTextView);
        helpButton = (ImageButton) findViewById(R.id.rightBtn);
        stateLayout = (RelativeLayout) findViewById(R.id.layout_title);
        addressView = (TextView) findViewById(R.id.order_address);
        carLayout = (RelativeLayout) findViewById(R.id.layout_car);
        carView = (TextView) findViewById(R.id.car);
        remarkLayout = (RelativeLayout) findViewById(R.id.layout_note);
        remarkIcon = (ImageView) findViewById(R.id.iv_transaction_remark_icon);
        remarkView = (TextView) findViewById(R.id.transaction_remark);
        timeLayout = (RelativeLayout) findViewById(R.id.layout_time);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        cleanInnerRadio = (RadioButton) findViewById(R.id.rb_distribution_innerClean);
        cleanOuterRadio = (RadioButton) findViewById(R.id.rb_distribution_outClean);
        cleanRadioGroup = (RadioGroup) findViewById(R.id.rg_distribution_clean);
        cleanLayout = (LinearLayout) findViewById(R.id.ll_distribution_clean);
        appointmentTimeView = (TextView) findViewById(R.id.desired_time_show);
        appointmentLayout = (LinearLayout) findViewById(R.id.layout_deliver);
        moneyView = (TextView) findViewById(R.id.money_show);
        voucherButton = (Button) findViewById(R.id.btn_voucher);
        actionButton = (Button) findViewById(R.id.btn_view);
        infoLayout = (LinearLayout) findViewById(R.id.layout_content);
        progressBar = (RoundProgressBar) findViewById(R.id.drop_progressbar);

        backButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
        // The title stays blank until updateState sets the state text.
        stateView.setText("");
        // Shown by onClick for the action button; the dialog's button handling goes to
        // BeforeDistributedCancelListener.
        cancelDialog = new MessagePopupWindow(this,
                new BeforeDistributedCancelListener(BeforeDistributedActivity.this), "取消订单",
                "您确定要取消订单吗?订单取消后，不可恢复。", null, null);

        backButton.setOnClickListener(this);
        // Initial listener; updateState later replaces it according to the state.
        actionButton.setOnClickListener(this);
    }

    /**
     * 绑定数据
     */
    private void bindTransaction() {

        addressView.setText(transaction.getAddress());
        carView.setText(transaction.getCarShowString());
        // An empty or null remark shows the placeholder 无 instead.
        if (TextUtils.isEmpty(transaction.getRemark())) {
            remarkView.setText("无");
        } else {
            remarkView.setText(transaction.getRemark());
        }
        moneyView.setText(getString(R.string.total_order_money_price)
                + transaction.getMoney());
        // Every branch below hides both cleanLayout and appointmentLayout. A normal wash sets and
        // locks the clean radio group, while the other branches fill in the appointment time text.
        if (transaction.getType() == TransactionBaseType.WASH.getTypeValue()) {
            if (transaction.getChildType() == TransactionChildType.NORMAL_WASH
                    .getTypeValue()) {
                cleanLayout.setVisibility(View.GONE);
                // The order's choice is mirrored in the radio group, and clicks are then disabled
                // so the group only displays it.
                if (transaction.getWhetherCleanInner()) {
                    cleanRadioGroup.check(R.id.rb_distribution_innerClean);
                } else {
                    cleanRadioGroup.check(R.id.rb_distribution_outClean);
                }
                cleanInnerRadio.setClickable(false);
                cleanOuterRadio.setClickable(false);
                appointmentLayout.setVisibility(View.GONE);
            } else {
                cleanLayout.setVisibility(View.GONE);
                appointmentLayout.setVisibility(View.GONE);
                appointmentTimeView
                        .setText(transaction.getAppointmentTimeShowString());
            }
        } else {
            cleanLayout.setVisibility(View.GONE);
            appointmentLayout.setVisibility(View.GONE);
            appointmentTimeView.setText(transaction.getAppointmentTimeShowString());
        }
        voucherType = transaction.getVoucherType();
        // Values 0, 1 and 3 set a label and colour, and 2 leaves the button as laid out. Any other
        // value, negative included, hides it.
        if (voucherType >= 0) {
            switch (voucherType) {
                case 0: {
                    voucherButton.setText(getString(R.string.money));
                    voucherButton.setTextColor(getResources().getColor(
                            R.color.cash));
                }
                break;
                case 1:
                    voucherButton.setText(getString(R.string.quan));
                    voucherButton.setTextColor(getResources().getColor(
                            R.color.discounts));
                    break;
                case 2: {
                }
                break;
                case 3:
                    voucherButton.setText(getString(R.string.record));
                    voucherButton.setTextColor(getResources().getColor(
                            R.color.record_button_text));
                    break;
                default:
                    voucherButton.setVisibility(View.GONE);
                    break;
            }
        } else {
            voucherButton.setVisibility(View.GONE);
        }
        // The details and bottom bar become visible only once the data is bound.
        bottomLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Clears active first, then finishes with no enter animation and push_up_out as the exit
     * animation.
     */
    final void finishPage() {
        active = false;
        finish();
        overridePendingTransition(0, R.anim.push_up_out);
    }

    @Override
    public void onResult(Object result, AbsHttpAction actionParam) {

        if (actionParam instanceof GetTransactionInfoHttpAction) {
            // 获取订单信息
            transaction = ((TransactionResult) result).transaction;
            // Only the first result does the one-time setup; every result, first or later, goes on
            // to updateState.
            if (firstLoad) {
                hideLoading();
                bindTransaction();
                firstLoad = false;
                active = true;
                // The countdown begins only after the details are on screen and active is true.
                timerThread.start();
            }
            // 更新状态
            updateState(transaction.getState().getState());
        } else if (actionParam instanceof CancelTransactionHttpAction) {
            hideLoading();
            Toast.makeText(BeforeDistributedActivity.this, "取消订单成功",
                    Toast.LENGTH_SHORT).show();
            active = false;
            // Signals the stop, then waits for pollThread to end before hiding the progress bar
            // and switching the button back to state 0. If the wait is interrupted, the bar stays
            // visible.
            stopFlag = 0x66;
            try {
                pollThread.join();
                progressBar.setVisibility(View.GONE);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            updateState(0);
        } else if (actionParam instanceof RenewTransactionHttpAction) {
            hideLoading();
            // Later requests use the new id returned by the server, and the page shows state 10
            // right away without a new info request.
            transactionId = ((IdCommonResult) result).resultId;
            Toast.makeText(BeforeDistributedActivity.this, "重新下单成功",
                    Toast.LENGTH_SHORT).show();
            updateState(10);
        }
    }

    @Override
    public void onError(Object actionType, Throwable error) {
        hideLoading();
        // Shows the server's msg when the first argument is a ServerReturnData, and otherwise a
        // generic network failure text.
        Toast.makeText(BeforeDistributedActivity.this, actionType instanceof ServerReturnData
                ? ((ServerReturnData) actionType).msg : "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // finishPage runs after the default back handling, so active is cleared and the exit
        // animation applied.
        super.onBackPressed();
        finishPage();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backBtn:
                finishPage();
                break;
            // Reached only while the action button's listener is this activity, which is the case
            // at first and in states 10 and 20.
            case R.id.btn_view: {
                cancelDialog.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            }
            break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.activity_before_distributed, null);
        // Uses the bitmap left in AppHolder as the page background, then clears the holder's
        // reference so it is consumed once.
        contentView.setBackgroundDrawable(new BitmapDrawable(AppHolder.getInstance()
                .backgroundMap));
        setContentView(contentView);
        AppHolder.getInstance().backgroundMap = null;

        // The views must exist before loadTransaction runs, since its results update them.
        initViews();
        loadTransaction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        active = false;
        // Same stop sequence as a successful cancel. pollThread was started in onCreate, so the
        // join waits for it to return.
        stopFlag = 0x66;
        try {
            pollThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
