package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.adapters.MallOrderAdapter;
import com.bellabex.car.shopmall.adapters.OrderButtonListener;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallCancelOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallConfirmOrderAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetOrderListAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallOrderListResult;
import com.bellabex.car.shopmall.models.MallOrderListModels;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;

import java.util.List;

/**
 * 商城订单列表(商城首页"订单"标签): 下拉刷新, 上拉加载下一页, 支付/取消/确认收货
 */
public class MallOrderFragment extends Fragment implements AdapterView.OnItemClickListener,
        OrderButtonListener, PullToRefreshBase.OnRefreshListener2, ResultCallback {

    private PullToRefreshListView orderListView;
    private MallOrderAdapter orderAdapter;
    private UserAccount user;
    private int page = 1;
    private int loadingPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleText = new TextView(getActivity());
        int padding = DensityUtils.dip2px(getActivity(), 12);
        titleText.setPadding(padding, padding, padding, padding);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        titleText.setText("我的订单");
        root.addView(titleText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        orderListView = new PullToRefreshListView(getActivity());
        root.addView(orderListView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        TextView emptyText = new TextView(getActivity());
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText("暂无订单");
        orderListView.setEmptyView(emptyText);
        initViews();
        return root;
    }

    private void initViews() {
        user = SessionManager.getInstance().getUser();
        orderAdapter = new MallOrderAdapter(getActivity());
        orderAdapter.setButtonOnClick(this);
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        orderListView.setOnRefreshListener(this);
        orderListView.setOnItemClickListener(this);
        orderListView.setAdapter(orderAdapter);
    }

    /** 加载第p页订单(从1开始) */
    private void loadOrders(int p) {
        if (user != null) {
            loadingPage = p;
            MallGetOrderListAction action = new MallGetOrderListAction(p, user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    private void openDetail(MallOrderListModels order, boolean pay) {
        Intent intent = new Intent(getActivity(), MallOrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        intent.putExtra("pay", pay);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadOrders(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadOrders(page + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MallOrderListModels) {
            openDetail((MallOrderListModels) item, false);
        }
    }

    /** 去支付: 在订单详情中选择支付方式 */
    @Override
    public void onPayClick(int postion, int payButton) {
        if (payButton == 1) {
            openDetail((MallOrderListModels) orderAdapter.getItem(postion), true);
        }
    }

    /** 右侧按钮: 取消订单 或 确认收货 */
    @Override
    public void onConfirmClick(int postion, int confirm, int cancel) {
        MallOrderListModels order = (MallOrderListModels) orderAdapter.getItem(postion);
        AbsHttpAction action;
        if (cancel == 1) {
            action = new MallCancelOrderAction(order.getOrder_id(), user);
        } else if (confirm == 1) {
            action = new MallConfirmOrderAction(order.getOrder_id(), user);
        } else {
            return;
        }
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if (getActivity() == null) {
            return;
        }
        orderListView.onRefreshComplete();
        if (action instanceof MallGetOrderListAction) {
            List orders = ((MallOrderListResult) result).getOrders();
            if (loadingPage == 1) {
                page = 1;
                orderAdapter.setMallOrderListModelses(orders);
            } else if (orders.isEmpty()) {
                ToastUtil.show("没有更多订单了", getActivity());
            } else {
                page = loadingPage;
                orderAdapter.addList(orders);
            }
        } else if (action instanceof MallCancelOrderAction) {
            ToastUtil.show("订单已取消", getActivity());
            loadOrders(1);
        } else if (action instanceof MallConfirmOrderAction) {
            ToastUtil.show("已确认收货", getActivity());
            loadOrders(1);
        }
    }

    @Override
    public void onError(Object errorMessage, Throwable exception) {
        if (getActivity() == null) {
            return;
        }
        orderListView.onRefreshComplete();
        if (errorMessage instanceof ServerReturnData) {
            ToastUtil.show(((ServerReturnData) errorMessage).msg, getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrders(1);
    }
}
