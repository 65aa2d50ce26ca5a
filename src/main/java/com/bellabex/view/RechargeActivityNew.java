/*
 * Shows a top-up screen where the user picks an amount, chooses one of two payment flows and
 * submits a voucher recharge. onCreate finds the views, binds listeners and loads user data, in
 * that order. loadData requests the recharge activity list; onResult then fills the amount grid
 * and the scrolling notice. Click, grid and input callbacks all write the shared fields amount,
 * selectedAmount, isCustomAmount and customAmountText, which submitRecharge reads to validate the
 * request. It then builds a VoucherRechargeBehavior whose pay flow depends on paymentType.
 * onResume refreshes the balance and starts the notice scroll, and onPause stops it.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.util.DateUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.adapter.InputNumListener;
import com.bellabex.car.adapter.RecharActivityAdapter;
import com.bellabex.car.custom.marqueeTextView.AutoScrollTextView;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.httpaction.GetRechargeActivityListHttpAction;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.BehaviorListener;
import com.bellabex.car.model.RechargeActivityItem;
import com.bellabex.car.model.RechargeHistory;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.VoucherRechargeBehavior;
import com.bellabex.car.model.payment.TaobaoPayFlow;
import com.bellabex.car.model.payment.WeixinPayFlow;
import com.bellabex.car.server.data.RechargeActivityResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.view.MyGridView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeActivityNew extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        InputNumListener, BehaviorListener, ResultCallback {
    /**
     * Intent extra key read as an int in loadData; only a value above zero is written into the
     * amount box.
     */
    public static String EXTRA_MONEY = "money";
    public static String EXTRA_RECHARGE_RESULT = "recharge_result";
    private ImageView backButton;
    private TextView titleText;
    private ImageButton recordButton;
    private TextView amount100Text;
    private TextView amount200Text;
    private TextView amount500Text;
    EditText amountInput;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private ImageView alipayCheckIcon;
    private ImageView wechatCheckIcon;
    private Button submitButton;
    TextView balanceText;
    private AutoScrollTextView noticeScrollText;
    private CheckBox agreeCheckBox;
    private TextView protocolText;
    private MyGridView amountGrid;
    private RecharActivityAdapter amountAdapter;

    /**
     * Taken from SessionManager in loadData and may be null; then the balance display and the
     * onResume refresh are skipped, but the list request and pay flows still receive it.
     */
    UserAccount currentUser;
    /**
     * True when the amount comes from typed text in customAmountText, false when it comes from
     * selectedAmount.
     */
    boolean isCustomAmount = false;
    /**
     * Starts true; submitRecharge stops with a toast while it is false.
     */
    boolean isAgreed = true;
    /**
     * 0 selects TaobaoPayFlow and 1 selects WeixinPayFlow in submitRecharge; -1 means none, though
     * loadData sets 0 at start.
     */
    private int paymentType = -1;
    /**
     * -1 means no amount chosen yet and 0 means typed text is pending; fixed buttons and grid
     * items store a positive value. submitRecharge overwrites it with the final value it sends.
     */
    float amount = -1;
    private String customAmountText;
    /**
     * Last fixed or grid amount; submitRecharge uses it when isCustomAmount is false.
     */
    private float selectedAmount;
    /**
     * Set from the list result in onResult and read by updateActivityNotice.
     */
    private RechargeHistory activityInfo;

    /**
     * Compares in milliseconds, so an end date equal to the current instant still counts as valid;
     * a null activity or a null end date gives false.
     */
    private boolean isActivityValid(RechargeHistory activity) {
        if (activity != null && activity.getEndDate() != null) {
            return activity.getEndDate().getTime() >= new Date().getTime();
        } else {
            return false;
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_leftbutton);
        titleText = (TextView) findViewById(R.id.tv_title);
        recordButton = (ImageButton) findViewById(R.id.ib_record);
        amount100Text = (TextView) findViewById(R.id.rechargeaty_top_bt1);
        amount200Text = (TextView) findViewById(R.id.rechargeaty_top_bt2);
        amount500Text = (TextView) findViewById(R.id.rechargeaty_top_bt3);
        amountInput = (EditText) findViewById(R.id.rechargeaty_bottom_et);
        alipayLayout = (RelativeLayout) findViewById(R.id.rechargeaty_content_rl);
        wechatLayout = (RelativeLayout) findViewById(R.id.rechargeaty_content_rl2);
        alipayCheckIcon = (ImageView) findViewById(R.id.rechargeaty_content_iv1);
        wechatCheckIcon = (ImageView) findViewById(R.id.rechargeaty_content_iv2);
        submitButton = (Button) findViewById(R.id.Button_apply);
        balanceText = (TextView) findViewById(R.id.tv_banlance);
        noticeScrollText = (AutoScrollTextView) findViewById(R.id.tv_marquee);
        agreeCheckBox = (CheckBox) findViewById(R.id.rechargeaty_content_cb);
        protocolText = (TextView) findViewById(R.id.rechargeaty_content_tv1);
        amountGrid = (com.bellabex.custom.view.MyGridView) findViewById(R.id.gridview1);
        // One adapter serves the grid; registering this activity as both item click and input
        // listener routes grid taps to onItemClick and typed amounts to onInputChanged.
        amountAdapter = new RecharActivityAdapter(this);
        amountGrid.setAdapter(amountAdapter);
        amountGrid.setOnItemClickListener(this);
        amountAdapter.setInputLisener(this);
        // Keeps the amount box from holding focus when the screen opens.
        amountInput.clearFocus();
    }

    private void loadData() {
        titleText.setText(R.string.yytopup);
        recordButton.setImageDrawable(getResources().getDrawable(R.drawable.bt_rechargeproces));
        currentUser = SessionManager.getInstance().getUser();

        if (currentUser != null) {
            if (currentUser.getBalance() != null) {

                // Shown only when both the user and the balance exist, prefixed with the yuan
                // sign.
                balanceText.setText("￥" + currentUser.getBalance().getAmount());
            }
        }

        // Sent without waiting; the reply reaches onResult, which needs the adapter created in
        // initViews.
        GetRechargeActivityListHttpAction action = new GetRechargeActivityListHttpAction(currentUser);
        action.setListener(this);
        HttpRequester.getInstance().send(action);

        // -1 is the default when the extra is absent. Prefilling only sets the box text and leaves
        // the amount fields unchanged.
        int extraMoney = getIntent().getIntExtra(EXTRA_MONEY, -1);
        if (extraMoney > 0) {
            amountInput.setText(extraMoney + "");
        }
        // 默认选中第一种支付方式
        resetPaymentIcons();
        alipayCheckIcon.setImageResource(R.drawable.charge_selected);
        // Matches the state a tap on alipayLayout would leave.
        paymentType = 0;
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        amount100Text.setOnClickListener(this);
        amount200Text.setOnClickListener(this);
        amount500Text.setOnClickListener(this);
        amountInput.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        // Focus and check changes go to helper classes that receive this activity.
        amountInput.setOnFocusChangeListener(new RechargeFocusListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new RechargeCheckedListener(this));
    }

    private void submitRecharge() {
        Log.e("请输入合法的金额", isCustomAmount + "," + amount);
        // Checks run in a fixed order: agreement, then amount source, then payment type, then the
        // parsed value. Only the first failure is shown.
        if (!isAgreed) {
            ToastUtil.showToast("请同意服务协议", this);
            return;
        }

        // -1 without the custom flag means no source was picked. Any fixed button, grid item, box
        // tap or input change moves amount off -1.
        if (amount == -1 && !isCustomAmount) {
            ToastUtil.showToast("请选择支付金额", this);
            return;
        }

        if (paymentType == -1) {
            ToastUtil.showToast("请选择支付方式", this);
            return;
        }

        try {
            if (isCustomAmount) {
                // An empty string is rejected here; a null text throws inside the try and ends in
                // the catch toast.
                if (customAmountText.length() < 1) {
                    ToastUtil.showToast(R.string.enter_legal_amount, this);
                    return;
                }
                // For example, typed "0.5" parses to 0.5 and passes, while "abc" throws
                // NumberFormatException and is caught below.
                amount = Float.parseFloat(customAmountText);
            } else {
                amount = selectedAmount;
            }

            // Rejects zero and negatives. For example, typed "0" gives 0, which is below 1e-6 and
            // so fails.
            if (amount < 1e-6) {
                ToastUtil.showToast("请输入合法的金额", this);
                return;
            }
        } catch (Exception e) {
            ToastUtil.showToast(R.string.enter_legal_amount, this);
            return;
        }

        // The loading indicator is hidden again through onStart or onFinish, which the behavior
        // reports to this listener.
        showLoading();
        AbstractPricedItem behavior = new VoucherRechargeBehavior(amount);
        behavior.setBehaviorListener(this);


        if (paymentType == 0) {
            behavior.setPayFlow(new TaobaoPayFlow(this, currentUser, behavior));
        } else if (paymentType == 1) {
            hideLoading();
            behavior.setPayFlow(new WeixinPayFlow(this, currentUser, behavior));
        }
        // Runs last, once both the listener and the pay flow are set on the behavior.
        behavior.saveRemarks();
    }

    /**
     * Clears all four amount choices, including the input box, so the caller can draw exactly one
     * as pressed.
     */
    final void resetAmountBackgrounds() {
        amount100Text.setBackgroundResource(R.drawable.rectangle_unpressed);
        amount200Text.setBackgroundResource(R.drawable.rectangle_unpressed);
        amount500Text.setBackgroundResource(R.drawable.rectangle_unpressed);
        amountInput.setBackgroundResource(R.drawable.rectangle_unpressed);
    }

    private void resetPaymentIcons() {
        alipayCheckIcon.setImageResource(R.drawable.unchecked);
        wechatCheckIcon.setImageResource(R.drawable.unchecked);
    }

    /**
     * The marquee receives the item description list. The cast needs the list to be an ArrayList
     * at runtime, or a ClassCastException is thrown.
     */
    private void updateActivityNotice() {
        if (isActivityValid(activityInfo)) {
            noticeScrollText.setVisibility(View.VISIBLE);
            String notice = getString(R.string.zhsj)
                    + DateUtils.formatDate(activityInfo.getEndDate());
            List<String> texts = activityInfo.getItemDescriptions();
            for (String text: texts) {
                notice += text + " ";
            }
            noticeScrollText.setTextList((ArrayList<String>) texts);
        } else {
            noticeScrollText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(AbstractPricedItem pricedBehavior) {
        // Both behavior callbacks only hide the loading indicator shown by submitRecharge.
        hideLoading();
    }

    @Override
    public void onFinish(AbstractPricedItem pricedBehavior) {
        hideLoading();
    }

    @Override
    public void onClick(View v) {

        // Used only by the fixed amount buttons, to close the keyboard when a preset is picked.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            // Each fixed button sets both amount and selectedAmount and clears the custom flag, so
            // submit takes the preset. For example, 200 is sent for the second button.
            case R.id.rechargeaty_top_bt1:
                resetAmountBackgrounds();
                v.setBackgroundResource(R.drawable.rectangle_pressed);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                amountInput.clearFocus();
                amount = 100f;
                selectedAmount = 100f;
                isCustomAmount = false;
                break;

            case R.id.rechargeaty_top_bt2:
                resetAmountBackgrounds();
                v.setBackgroundResource(R.drawable.rectangle_pressed);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                amountInput.clearFocus();
                amount = 200f;
                selectedAmount = 200f;
                isCustomAmount = false;
                break;

            case R.id.rechargeaty_top_bt3:
                resetAmountBackgrounds();
                v.setBackgroundResource(R.drawable.rectangle_pressed);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                amountInput.clearFocus();
                amount = 500f;
                selectedAmount = 500f;
                isCustomAmount = false;
                break;

            // A tap on the box marks the custom path with amount 0, so submit parses
            // customAmountText instead of the preset.
            case R.id.rechargeaty_bottom_et:
                resetAmountBackgrounds();
                v.setBackgroundResource(R.drawable.rectangle_pressed);
                isCustomAmount = true;
                amount = 0;
                break;

            case R.id.Button_apply:
                submitRecharge();
                break;

            case R.id.iv_leftbutton:
                finish();
                break;

            case R.id.ib_record:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;

            case R.id.rechargeaty_content_rl:// 支付宝
                resetPaymentIcons();
                alipayCheckIcon.setImageResource(R.drawable.charge_selected);
                paymentType = 0;
                break;

            case R.id.rechargeaty_content_rl2:// 微信
                resetPaymentIcons();
                wechatCheckIcon.setImageResource(R.drawable.charge_selected);
                paymentType = 1;
                break;

            case R.id.rechargeaty_content_tv1:// 服务协议
                // Opens the recharge protocol page in SimpleWebViewActivity, passing the title and
                // url as extras.
                Intent intent = new Intent(this, SimpleWebViewActivity.class);
                intent.putExtra("title", getString(R.string.money_charge_service_protocol));
                intent.putExtra("url", "http://www.carwash-service.example/introduce/protocol_recharge.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargeactivity);

        // Views must exist before listeners are bound and before loadData writes to them or sends
        // the request whose result fills the adapter.
        initViews();
        bindListeners();
        loadData();
    }

    // 金额选择响应
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped position in the adapter and redraws the grid to show it.
        amountAdapter.setNum(position);
        amountAdapter.notifyDataSetChanged();

        // The last grid position is not read as a preset; tapping it only marks it selected, and
        // the amount state stays as it was.
        if (position != amountAdapter.getCount() - 1) {
            RechargeActivityItem mRechargeActivityItem = (RechargeActivityItem) amountAdapter.getItem(position);
            hideKeyboard();
            selectedAmount = mRechargeActivityItem.getAmount();
            amount = selectedAmount;
            isCustomAmount = false;
            // Reset so that stale typed text is replaced once a preset is chosen.
            customAmountText = "0";
            Log.e("money", "money" + amount);
        }
    }

    @Override
    public void onError(Object errCode, Throwable e) {
    }

    @Override
    public void onInputChanged(String s, boolean isCustom) {
        Log.e("s输入之后", "s=" + s);
        // Every change stores the text and the flag, and sets amount to 0 so the first submit
        // check passes. For example, "50" with isCustom true makes submit parse 50.
        isCustomAmount = isCustom;
        customAmountText = s;
        amount = 0;
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        // Only a RechargeActivityResult is handled; its items feed the grid and its end date and
        // descriptions feed the notice.
        if (result instanceof RechargeActivityResult) {
            activityInfo = ((RechargeActivityResult) result).rechargeActivity;
            updateActivityNotice();
            amountAdapter.setList(activityInfo.getItems());
            amountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startAutoScroll in onResume so the marquee runs only while the screen is
        // visible.
        noticeScrollText.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance on every resume, for example after returning from a payment. The
        // reply goes to RechargeHttpCallback.
        if (currentUser != null) {
            GetAccountBalanceHttpAction getAccountBalanceHttpAction = new GetAccountBalanceHttpAction(currentUser);
            getAccountBalanceHttpAction.setListener(new RechargeHttpCallback(this));
            HttpRequester.getInstance().send(getAccountBalanceHttpAction);
        }

        noticeScrollText.startAutoScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 100 && data != null) {
            data.getBooleanExtra("pay_result", false);
        }
    }
}
