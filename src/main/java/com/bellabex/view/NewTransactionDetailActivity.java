/*
 * Shows one transaction as two pager pages picked with radio tabs, plus a cancel button for
 * transactions still in CREATE state. The id comes from the intent extra "transactionid", and
 * loadTransactionInfo requests the transaction. On that result, page 1's fragment receives the
 * transaction, the cancel button and both list fragments are updated, and a flow request is
 * chained. The flow result goes to page 0's fragment and hides the loading indicator. A cancel
 * result starts the chain again by reloading the info.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetTransactionFlowHttpAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.server.data.TransactionFlowResult;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.transaction.TransactionDetailFragment;
import com.bellabex.car.transaction.TransactionFragmentAdapter;
import com.bellabex.car.transaction.TransactionStateFragment;
import com.bellabex.car.transaction.list.CompletedTransactionFragment;
import com.bellabex.car.transaction.list.UncompletedTransactionFragment;
import com.bellabex.custom.view.MessagePopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.TransactionState;
import com.umeng.analytics.MobclickAgent;

import org.apache.log4j.Logger;

public class NewTransactionDetailActivity extends BaseActivity 
		implements ResultCallback {

	private final static Logger LOG = Logger
			.getLogger(NewTransactionDetailActivity.class);
    
    ImageView backButton;
    private ImageButton rightButton;
    TextView cancelButton;

    private RadioGroup tabGroup;
    RadioButton detailTab;
    RadioButton flowTab;
    ViewPager viewPager;

    private TransactionFragmentAdapter pagerAdapter;

    /**
     * Latest transaction from the info response; the flow handler reads it when the chained
     * response arrives.
     */
    private Transaction transaction;

    private TransactionStateFragment stateFragment;
    private TransactionDetailFragment detailFragment;

    UserAccount user;
    ViewGroup rootView;

    /**
     * Built once in initViews with a TransactionDetailCancelCallback that is given this activity.
     */
    MessagePopupWindow cancelDialog;

    /**
     * Holds -1 when the intent lacks the extra, and loadTransactionInfo then sends nothing.
     */
    long transactionId;

    /**
     * Only the CREATE state shows the button, and every other state hides it; getState() must be
     * non-null, which onResult checks before calling here.
     */
    private void updateCancelButton(Transaction transaction) {
        if (transaction.getState().equals(TransactionState.CREATE)) {
            cancelButton.setText(R.string.transaction_cancel);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        rootView = (ViewGroup) findViewById(R.id.root_view);
        backButton = (ImageView) findViewById(R.id.back_button);
        rightButton = (ImageButton) findViewById(R.id.right_button);
        cancelButton = (TextView) findViewById(R.id.header_cancel_button);

        rightButton.setVisibility(View.GONE);
        // The cancel button stays hidden until an info response reports CREATE.
        cancelButton.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.header_title)).setText(R.string.transaction_detail);

        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        detailTab = (RadioButton) findViewById(R.id.detail_tab);
        flowTab = (RadioButton) findViewById(R.id.flow_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        cancelDialog = new MessagePopupWindow(this, new TransactionDetailCancelCallback(this),
         "取消订单", "您确定要取消订单吗?订单取消后，不可恢复。", null, null);
    }

    private void initListeners() {
        TransactionDetailClickListener clickListener = new TransactionDetailClickListener(this);
        backButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        tabGroup.setOnCheckedChangeListener(new TransactionDetailCheckedListener(this));

        viewPager.setOnPageChangeListener(new TransactionDetailPageListener(this));
    }

    private void initData() {
        user = SessionManager.getInstance().getUser();
        // Pages are later fetched by index: 0 holds the state fragment and 1 holds the detail
        // fragment.
        pagerAdapter = new TransactionFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        transactionId = getIntent().getLongExtra("transactionid", -1);
        loadTransactionInfo();
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if (action instanceof GetTransactionInfoHttpAction) {
            TransactionResult r = (TransactionResult) result;
            transaction = r.transaction;
            // The fragment may not exist yet; then only the field keeps the transaction and the
            // page is not filled.
            detailFragment = (TransactionDetailFragment) pagerAdapter.getFragment(1);
            if (detailFragment != null && transaction != null) {
                detailFragment.setTransaction(transaction);
            }
            // A null state stops the chain here: loading is hidden, and there is no cancel update,
            // no list notification and no flow request.
            if (transaction.getState() == null) {
                hideLoading();
                return;
            }

            updateCancelButton(transaction);

            // These static calls keep both transaction list screens in step with the freshly
            // loaded transaction.
            CompletedTransactionFragment.onTransactionUpdated(transaction);
            UncompletedTransactionFragment.onTransactionUpdated(transaction);

            // The flow request is sent only after the info response, so the transaction field is
            // set when the flow result arrives.
            GetTransactionFlowHttpAction action2 = new GetTransactionFlowHttpAction(user, transaction);
            action2.setListener(this);
            HttpRequester.getInstance().send(action2);
        }

        if (action instanceof GetTransactionFlowHttpAction) {
            // The normal chain ends here, so this is where loading is hidden on success.
            hideLoading();
            TransactionFlowResult r = (TransactionFlowResult) result;
            stateFragment = (TransactionStateFragment) pagerAdapter.getFragment(0);
            if (stateFragment != null && transaction != null) {
            	stateFragment.setTransactionAndStates(transaction, r.flows);
            }
        }

        if (action instanceof CancelTransactionHttpAction) {
            // Reloading re-runs the whole chain, so the cancel button disappears once the state is
            // no longer CREATE.
            loadTransactionInfo();
        }
    }

    @Override
    public void onError(Object action, Throwable e) {
        // Any failure only hides loading; the views keep whatever they last showed.
        hideLoading();
    }

    public void loadTransactionInfo() {
        // Zero or negative ids, including the default -1, send no request.
        if (transactionId > 0) {
            GetTransactionInfoHttpAction action = new GetTransactionInfoHttpAction(transactionId, user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);

        // Order matters: listeners need the views, and initData needs viewPager and user before
        // the first request.
        initViews();
        initListeners();
        initData();
    }
    
    @Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call for umeng session tracking.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
