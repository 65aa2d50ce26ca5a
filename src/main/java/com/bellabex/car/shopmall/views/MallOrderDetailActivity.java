package com.bellabex.car.shopmall.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.httpaction.GetAccountBalanceHttpAction;
import com.bellabex.car.model.AbstractPricedItem;
import com.bellabex.car.model.BehaviorListener;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.VoucherRechargeBehavior;
import com.bellabex.car.model.payment.BasePayFlow;
import com.bellabex.car.model.payment.PayFlowListener;
import com.bellabex.car.model.payment.TaobaoPayFlow;
import com.bellabex.car.model.payment.WeixinPayFlow;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.adapters.MallOrderDetailAdapter;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallCancelOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallConfirmOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallCreatePayAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetDetailAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallGetDetailDataResult;
import com.bellabex.car.shopmall.models.MallOrderDetailInfo;
import com.bellabex.custom.view.MeasureListView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.BaseActivity;

/**
 * 商城订单详情: 状态、收货地址、商品、金额; 支付(余额/支付宝/微信)、取消订单、确认收货
 */
public class MallOrderDetailActivity extends BaseActivity implements View.OnClickListener,
        PayFlowListener, BehaviorListener, ResultCallback {
    private TextView backButton, statusText, orderNoText, timeText, consigneeText, addressText,
            goodsAmountText, freightText, amountText, payWayText;
    private MeasureListView goodsListView;
    private MallOrderDetailAdapter goodsAdapter;
    private Button payButton, cancelButton, confirmButton;
    private Dialog payDialog;
    private ImageView closeButton, balanceCheck, alipayCheck, wechatCheck;
    private TextView balanceText, confirmPayButton;
    private RelativeLayout balancePayLayout, alipayLayout, wechatPayLayout;
    private UserAccount user;
    private String orderId, orderAmount;
    // 打开后直接选择支付方式(订单列表的"去支付")
    private boolean payOnLoad;
    // balance-5, alipay-1, wechat-2
    private int payType = 5;

    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView text = new TextView(this);
        int padding = DensityUtils.dip2px(this, 8);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextSize(sizeSp);
        parent.addView(text, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    private Button addButton(LinearLayout parent, String title) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(this);
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void initViews() {
        user = SessionManager.getInstance().getUser();
        orderId = getIntent().getStringExtra("order_id");
        payOnLoad = getIntent().getBooleanExtra("pay", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(titleBar);
        backButton = new TextView(this);
        int padding = DensityUtils.dip2px(this, 12);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setText("返回");
        backButton.setOnClickListener(this);
        titleBar.addView(backButton);
        TextView titleText = new TextView(this);
        titleText.setTextSize(18);
        titleText.setText("订单详情");
        titleBar.addView(titleText);

        ScrollView scrollView = new ScrollView(this);
        root.addView(scrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        statusText = addText(content, 18);
        orderNoText = addText(content, 14);
        timeText = addText(content, 14);
        consigneeText = addText(content, 14);
        addressText = addText(content, 14);
        goodsListView = new MeasureListView(this, null);
        content.addView(goodsListView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        goodsAmountText = addText(content, 14);
        freightText = addText(content, 14);
        amountText = addText(content, 16);
        payWayText = addText(content, 14);

        LinearLayout buttonBar = new LinearLayout(this);
        root.addView(buttonBar);
        cancelButton = addButton(buttonBar, "取消订单");
        confirmButton = addButton(buttonBar, "确认收货");
        payButton = addButton(buttonBar, "去支付");
        setContentView(root);

        goodsAdapter = new MallOrderDetailAdapter(this);
        goodsListView.setAdapter(goodsAdapter);
    }

    /** 请求订单详情 */
    private void loadDetail() {
        if (user != null && orderId != null) {
            MallGetDetailAction action = new MallGetDetailAction(orderId, user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    /** 刷新余额(余额支付前核对) */
    private void loadBalance() {
        if (user != null) {
            GetAccountBalanceHttpAction action = new GetAccountBalanceHttpAction(user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    private void showDetail(MallGetDetailDataResult result) {
        MallOrderDetailInfo info = result.getOrderDetail();
        orderAmount = info.getOrderAmount();
        statusText.setText(info.getStatusCn());
        orderNoText.setText("订单编号: " + info.getOrderId());
        timeText.setText("下单时间: " + info.getAddTimeCn());
        consigneeText.setText("收货人: " + info.getAddressConsignee() + "  " + info.getAddressMobile());
        addressText.setText("收货地址: " + info.getAddressInfo());
        goodsAdapter.setListGoods(result.getGoodsList());
        goodsAmountText.setText("商品总价: ¥" + info.getOrderGoodsAmount());
        freightText.setText("运费: ¥" + info.getLogisticsFreight());
        amountText.setText("实付款: ¥" + orderAmount);
        if (info.getPayIdCn().length() > 0) {
            payWayText.setText("支付方式: " + info.getPayIdCn() + "  " + info.getPayTime());
        } else {
            payWayText.setText("");
        }
        payButton.setVisibility("1".equals(info.getPayButton()) ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility("1".equals(info.getCancelButton()) ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility("1".equals(info.getConfirmButton()) ? View.VISIBLE : View.GONE);
        if (payOnLoad) {
            payOnLoad = false;
            if (payButton.getVisibility() == View.VISIBLE) {
                showPayDialog();
            }
        }
    }

    private void resetPayTypeImages() {
        balanceCheck.setImageResource(R.drawable.button_circle_unchoose);
        alipayCheck.setImageResource(R.drawable.button_circle_unchoose);
        wechatCheck.setImageResource(R.drawable.button_circle_unchoose);
    }

    private void showPayDialog() {
        payDialog = new Dialog(this, R.style.MallDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.mall_dialog, null);
        closeButton = (ImageView) dialogView.findViewById(R.id.iv_malldialog_close);
        balanceText = (TextView) dialogView.findViewById(R.id.tv_malldialog_balance_num);
        balanceCheck = (ImageView) dialogView.findViewById(R.id.iv_malldialog_balance_check);
        alipayCheck = (ImageView) dialogView.findViewById(R.id.iv_malldialog_alipay_check);
        wechatCheck = (ImageView) dialogView.findViewById(R.id.iv_malldialog_wechat_check);
        confirmPayButton = (TextView) dialogView.findViewById(R.id.tv_pay_payment_pay);
        balancePayLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_malldialog_paybybalance);
        alipayLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_malldialog_paybyalipay);
        wechatPayLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_malldialog_paybywechat);
        closeButton.setOnClickListener(this);
        balancePayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        confirmPayButton.setOnClickListener(this);
        payDialog.setContentView(dialogView);
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils.getScreenWidth(this);
        lp.height = DensityUtils.dip2px(this, 277);
        balanceText.setText("余额:" + (user.getBalance() == null ? 0 : user.getBalance().getAmount()));
        resetPayTypeImages();
        balanceCheck.setImageResource(R.drawable.button_circle_choosed);
        payType = 5;
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.show();
    }

    private void dismissPayDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    /** 余额支付 */
    private void payByBalance() {
        if (user.getBalance() != null && Float.parseFloat(orderAmount) > user.getBalance().getAmount()) {
            ToastUtil.show("余额不足,请先充值或使用其他支付方式", this);
        } else {
            showLoading();
            MallCreatePayAction action = new MallCreatePayAction(orderId, orderAmount, payType, user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    /** 支付宝/微信支付 */
    private void payWithAmount(float amount) {
        showLoading();
        AbstractPricedItem item = new VoucherRechargeBehavior(amount);
        item.setBehaviorListener(this);
        if (payType == 1) {
            item.setPayFlow(new TaobaoPayFlow(this, user, item));
        } else if (payType == 2) {
            BasePayFlow flow = new WeixinPayFlow(this, user, item);
            item.setPayFlow(flow);
            flow.setListener(this);
        }
        item.payMall(orderId, orderAmount, payType, user);
    }

    /** 支付流程结束(成功或失败), 以服务端的订单状态为准 */
    private void onPayFlowEnd() {
        hideLoading();
        dismissPayDialog();
        loadDetail();
        loadBalance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == payButton) {
            showPayDialog();
        } else if (v == cancelButton) {
            MallCancelOrderAction action = new MallCancelOrderAction(orderId, user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        } else if (v == confirmButton) {
            MallConfirmOrderAction action = new MallConfirmOrderAction(orderId, user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        } else if (v == closeButton) {
            dismissPayDialog();
        } else if (v == balancePayLayout) {
            resetPayTypeImages();
            payType = 5;
            balanceCheck.setImageResource(R.drawable.button_circle_choosed);
        } else if (v == alipayLayout) {
            resetPayTypeImages();
            payType = 1;
            alipayCheck.setImageResource(R.drawable.button_circle_choosed);
        } else if (v == wechatPayLayout) {
            resetPayTypeImages();
            payType = 2;
            wechatCheck.setImageResource(R.drawable.button_circle_choosed);
        } else if (v == confirmPayButton) {
            if (payType == 5) {
                payByBalance();
            } else {
                payWithAmount(Float.parseFloat(orderAmount));
            }
        }
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if (action instanceof MallGetDetailAction) {
            showDetail((MallGetDetailDataResult) result);
        } else if (action instanceof MallCreatePayAction) {
            if (payType == 5) {
                ToastUtil.show("支付成功", this);
                onPayFlowEnd();
            }
        } else if (action instanceof MallCancelOrderAction) {
            ToastUtil.show("订单已取消", this);
            loadDetail();
        } else if (action instanceof MallConfirmOrderAction) {
            ToastUtil.show("已确认收货", this);
            loadDetail();
        }
    }

    @Override
    public void onError(Object errorMessage, Throwable exception) {
        hideLoading();
        if (errorMessage instanceof ServerReturnData) {
            ToastUtil.show(((ServerReturnData) errorMessage).msg, this);
        }
    }

    @Override
    public void onStart(AbstractPricedItem behavior) {
        onPayFlowEnd();
    }

    @Override
    public void onFinish(AbstractPricedItem behavior) {
        onPayFlowEnd();
    }

    @Override
    public void getLastNotAppraiseTid() {
        onPayFlowEnd();
    }

    @Override
    public void getAddressId() {
        onPayFlowEnd();
    }
}
