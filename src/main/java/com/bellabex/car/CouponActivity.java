/*
 * Shows the user's vouchers on two swipeable pages, usable and unusable, which a radio tab group
 * or a swipe switches between. onCreate wires the views and listeners. loadAccount then reads the
 * session user, attaches the pager adapter and sends two voucher-list requests. onResume sends
 * both requests again, so the lists refresh whenever the screen comes back. Each response arrives
 * in doOnSuccess, which uses the request's state to pick the matching fragment from the adapter
 * and hand it the vouchers.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.coupon.CouponFragmentAdapter;
import com.bellabex.car.coupon.UnuseableCouponFragment;
import com.bellabex.car.coupon.UseableCouponFragment;
import com.bellabex.car.httpaction.GetVoucherListAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetVoucherListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

import org.apache.log4j.Logger;
import com.bellabex.view.NewTransactionDetailActivity;

public class CouponActivity extends BaseActivity implements HttpCallback {
    Button leftButton;
    Button exchangeButton;
    RadioButton useableTab;
    RadioButton unuseableTab;
    ViewPager couponPager;
    private RadioGroup tabGroup;
    private UseableCouponFragment useableFragment;
    private UnuseableCouponFragment unuseableFragment;
    private CouponFragmentAdapter pagerAdapter;

    private UserAccount account;

    private void initViews() {
        leftButton = (Button)findViewById(R.id.button_left);
        exchangeButton = (Button)findViewById(R.id.button_right);
        // The title bar's right button is relabelled here and serves as this screen's exchange
        // action.
        exchangeButton.setText("兑换");
        ((TextView)findViewById(R.id.activity_title)).setText(R.string.coupon_title);
        tabGroup = (RadioGroup)findViewById(R.id.coupon_tab);
        useableTab = (RadioButton)findViewById(R.id.useable_coupon);
        unuseableTab = (RadioButton)findViewById(R.id.unuseable_coupon);
        couponPager = (ViewPager)findViewById(R.id.coupon_pager);
    }

    private void bindListeners() {
        CouponClickListener listener = new CouponClickListener(this);
        leftButton.setOnClickListener(listener);
        exchangeButton.setOnClickListener(listener);
        tabGroup.setOnCheckedChangeListener(new CouponTabCheckListener(this));
        couponPager.setOnPageChangeListener(new CouponPageChangeListener(this));
    }

    private void loadAccount() {
        account = SessionManager.getInstance().getUser();
        // The adapter must be attached before the requests go out. doOnSuccess looks fragments up
        // through pagerAdapter and would hit a null field otherwise.
        pagerAdapter = new CouponFragmentAdapter(getSupportFragmentManager());
        couponPager.setAdapter(pagerAdapter);
        loadVouchers();
    }

    // type 0 requests the usable vouchers, type 1 the unusable ones
    private void loadVouchers() {
        // Without a session user nothing is requested, and both pages keep whatever they already
        // show.
        if (account != null) {
            GetVoucherListAction useableHttpAction = new GetVoucherListAction(account, 0);
            useableHttpAction.setCallback(this);
            HttpRequestManager.getInstance().execute(useableHttpAction);
            GetVoucherListAction unuseableHttpAction = new GetVoucherListAction(account, 1);
            unuseableHttpAction.setCallback(this);
            HttpRequestManager.getInstance().execute(unuseableHttpAction);
        }
    }

    @Override
    public void doOnFailure(Object extraData, Throwable exception) {

    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if (action instanceof GetVoucherListAction) {
            GetVoucherListAction getVoucherListAction = (GetVoucherListAction) action;
            // The state given to the request when it was built decides where the result goes.
            // State 0 fills page 0, state 1 fills page 1, and any other state is ignored.
            if (getVoucherListAction.getState() == 0) {
                useableFragment = (UseableCouponFragment) pagerAdapter.getFragment(0);
                // When the adapter has no fragment for the page yet, this response is not shown. A
                // later loadVouchers call, such as the one in onResume, fills the page.
                if (useableFragment != null) {
                    GetVoucherListResult result = (GetVoucherListResult) data;
                    useableFragment.showCoupons(result.getVouchers());
                }
            } else if (getVoucherListAction.getState() == 1) {
                unuseableFragment = (UnuseableCouponFragment) pagerAdapter.getFragment(1);
                if (unuseableFragment != null) {
                    GetVoucherListResult result = (GetVoucherListResult) data;
                    unuseableFragment.showCoupons(result.getVouchers());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initViews();
        bindListeners();
        loadAccount();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first showing of the screen sends each
        // voucher request twice.
        super.onResume();
        // refresh
        loadVouchers();
    }

    private static final
    Logger logger = Logger.getLogger(NewTransactionDetailActivity.class);
}
