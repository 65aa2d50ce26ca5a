/*
 * Backs a ListView of completed orders, reading every row straight from the
 * CompletedTransactionCache instance rather than from a list of its own. The set, add, update and
 * find methods only pass through to that cache, and getCount, getItem and getItemId read it on
 * each call. getView binds a recycled row through an OrderHistoryViewHolder and fills it from the
 * Transaction at that position. It then switches on the numeric order state to choose labels,
 * visibility, colours and which per-state click listener, built with this adapter and the
 * position, goes on the row.
 */
package com.bellabex.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.transaction.list.CompletedTransactionCache;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Source of all rows; the adapter keeps no copy, so the list shows whatever this cache holds
     * at the moment getCount and getView run.
     */
    private CompletedTransactionCache cache = CompletedTransactionCache.getInstance();
    /**
     * Package-private, so listener classes in this package that receive this adapter can read it;
     * stays null until setOnclicklisener is called.
     */
    OnOrderActionListener onclicklisener;
    /**
     * Used to load the button drawable in the state-50 case.
     */
    private Context context;

    public OrderHistoryAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public Transaction findTransaction(long transactionId) {
        return cache.findById(transactionId);
    }

    public void updateTransaction(Transaction transaction) {
        cache.updateTransaction(transaction);
    }

    /**
     * Replaces the cache contents; nothing in this or the other cache mutators calls
     * notifyDataSetChanged.
     */
    public void setTransactionList(final List transactions) {
        cache.setTransactions(transactions);
    }

    public void addTransactionList(final List transactions) {
        cache.addTransactions(transactions);
    }

    public void setOnclicklisener(OnOrderActionListener onclicklisener) {
        this.onclicklisener = onclicklisener;
    }

    @Override
    public int getCount() {
        return cache.getTransactions().size();
    }

    @Override
    public Object getItem(int position) {
        return cache.getTransactions().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the transaction id as the item id, not the row position.
        Transaction trans = (Transaction) cache.getTransactions().get(position);
        return trans.getId();
    }

    @SuppressLint("Recycle")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHistoryViewHolder viewHolder;
        // A null convertView means there is no row to recycle: inflate a new one, look up its
        // child views once and store them in the tag, so later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new OrderHistoryViewHolder(this);
            // Inflated without a parent, so the layout params of the item's root are not resolved
            // against the ListView.
            convertView = inflater.inflate(R.layout.item_order_history, null);

            viewHolder.orderNumberView = (TextView) convertView
                    .findViewById(R.id.orderNumber_item);
            viewHolder.statusView = (TextView) convertView
                    .findViewById(R.id.status_item);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.price_item);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.time_item);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.order_address_tv);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.name_item);
            viewHolder.phoneView = (TextView) convertView
                    .findViewById(R.id.phone_item);
            viewHolder.remarkView = (TextView) convertView
                    .findViewById(R.id.remark_item);
            viewHolder.container = (LinearLayout) convertView
                    .findViewById(R.id.contact_ll);
            viewHolder.actionButton = (TextView) convertView
                    .findViewById(R.id.order_action);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderHistoryViewHolder) convertView.getTag();
        }
        // Read from the cache again at bind time; position must be below getCount or List.get
        // throws.
        Transaction trans = (Transaction) cache.getTransactions().get(position);

        // Each view shows whatever field is assigned here, regardless of its id: for example
        // priceView shows the plate string and timeView the address.
        viewHolder.priceView.setText(trans.getCarPlateString());
        // This state description is the default address line; cases 40, 20, 60 and 0 below
        // overwrite it, while 50, 30 and 10 keep it.
        viewHolder.addressView.setText(trans.getState().getDesc());
        viewHolder.orderNumberView.setText(trans.getDateString());
        viewHolder.timeView.setText(trans.getAddress());
        viewHolder.statusView.setText(trans.getServiceName());

        if (trans.getIs_send_redpacket().equals("1")) {
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.actionButton
                    .setOnClickListener(new RedPacketClickListener(this,
                            position));
        } else {
            viewHolder.actionButton.setVisibility(View.GONE);
        }

        // Rows are recycled, so each case resets what another case may have changed: visibility of
        // the phone, remark and container views, plus nameView's colour, background and click
        // listener. A state code outside these seven skips every change and leaves whatever the
        // recycled row last showed.
        switch (trans.getState().getState()) {
            // Only this state shows remarkView and gives it a click handler; nameView gets the
            // button drawable and white text, but its own listener is cleared.
            case 50:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.remarkView.setVisibility(View.VISIBLE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("完成服务");
                viewHolder.remarkView.setText("评价");
                viewHolder.nameView.setText("去评价");
                viewHolder.nameView.setTextColor(Color.WHITE);
                // The drawable set here stays on a recycled row until another case replaces it
                // with setBackgroundColor(0).
                viewHolder.nameView.setBackgroundDrawable(context
                        .getResources().getDrawable(R.drawable.all_btn_short));
                viewHolder.nameView.setOnClickListener(null);
                viewHolder.remarkView
                        .setOnClickListener(new OrderHistoryClickListenerFifty(
                                this, position));
                break;
            case 40:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.remarkView.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("服务中");
                viewHolder.nameView.setText("感谢您的支持!");
                viewHolder.addressView.setText("派单成功");
                // Colour 0 is fully transparent ARGB, which clears any button drawable left by a
                // state-50 row.
                viewHolder.nameView.setBackgroundColor(0);
                viewHolder.nameView.setTextColor(Color.BLACK);
                // Each listener captures this adapter and the position at bind time; binding the
                // row again replaces it with a listener for the new position.
                viewHolder.nameView
                        .setOnClickListener(new OrderHistoryClickListenerForty(
                                this, position));
                break;
            case 30:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("派单成功");
                viewHolder.remarkView.setVisibility(View.GONE);
                viewHolder.nameView.setText("感谢您的支持!");
                viewHolder.nameView.setBackgroundColor(0);
                viewHolder.nameView.setTextColor(Color.BLACK);
                viewHolder.nameView
                        .setOnClickListener(new OrderHistoryClickListenerThirty(
                                this, position));
                break;
            case 20:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.remarkView.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("派单中");
                viewHolder.nameView.setText("感谢您的支持!");
                viewHolder.addressView.setText("派单中");
                viewHolder.nameView.setBackgroundColor(0);
                viewHolder.nameView.setTextColor(Color.BLACK);
                viewHolder.nameView
                        .setOnClickListener(new OrderHistoryClickListenerTwenty(
                                this, position));
                break;
            case 10:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.remarkView.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("提交成功");
                viewHolder.nameView.setText("感谢您的支持!");
                viewHolder.nameView.setBackgroundColor(0);
                viewHolder.nameView.setTextColor(Color.BLACK);
                // This state has no action: the listener is cleared, so a recycled row does not
                // keep a previous order's handler.
                viewHolder.nameView.setOnClickListener(null);
                break;
            case 60:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.remarkView.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("评价成功");
                viewHolder.addressView.setText("完成订单");
                viewHolder.nameView.setText("已评价");
                viewHolder.nameView.setTextColor(Color.BLACK);
                viewHolder.nameView.setBackgroundColor(0);
                viewHolder.nameView
                        .setOnClickListener(new OrderHistoryClickListenerSixty(
                                this, position));
                break;
            case 0:
                viewHolder.phoneView.setVisibility(View.VISIBLE);
                viewHolder.remarkView.setVisibility(View.GONE);
                viewHolder.container.setVisibility(View.GONE);
                viewHolder.phoneView.setText("已取消订单");
                viewHolder.nameView.setText("感谢您的支持!");
                viewHolder.addressView.setText("已取消");
                viewHolder.nameView.setBackgroundColor(0);
                viewHolder.nameView.setTextColor(Color.BLACK);
                viewHolder.nameView
                        .setOnClickListener(new OrderHistoryClickListenerZero(
                                this, position));
                break;
            default:
                break;
        }
        return convertView;
    }


}
