/*
 * Backs a list of recharge options whose final row is an editable amount field. setList appends
 * that extra row to the given list, and getView shows either the amount and price labels or the
 * EditText. num marks the selected position, which gets the selected background. Each bound
 * EditText carries one AmountTextWatcher for its current position and a LastItemClickListener, and
 * an unselected final row is reset and reported to inputNum as "0".
 */
package com.bellabex.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.RechargeActivityItem;

import java.util.ArrayList;
import java.util.List;

public class RecharActivityAdapter extends BaseAdapter {
    List list = new ArrayList();
    /**
     * Holds only the holder of the most recently bound row; every getView call overwrites it.
     */
    RechargeViewHolder viewHolder;
    private LayoutInflater inflater;
    Context context;
    /**
     * Selected position; the initial -1 matches no row, so nothing is highlighted until setNum is
     * called.
     */
    int num = -1;
    InputNumListener inputNum;

    public RecharActivityAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // The appended last item is the row for entering a custom amount.
    public void setList(List list) {
        this.list = list;
        // Adds to the caller's own list, so the list must be modifiable, and passing the same list
        // twice adds a second input row.
        list.add(new RechargeActivityItem(50, 50, "", 1, ""));
    }

    public void setInputLisener(InputNumListener inputNum) {
        this.inputNum = inputNum;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new RechargeViewHolder(this);
            convertView = inflater.inflate(R.layout.item_rechargeactivity,
                    null);
            viewHolder.container = (LinearLayout) convertView
                    .findViewById(R.id.item_parent);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.amount);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.paymount);
            viewHolder.inputEdit = (EditText) convertView
                    .findViewById(R.id.number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RechargeViewHolder) convertView.getTag();
        }
        RechargeActivityItem item = (RechargeActivityItem) list.get(position);
        // Rows with a null description, and the last row whatever its description, show the
        // EditText in place of the amount and price.
        if (item.getDescription() == null) {
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.inputEdit.setVisibility(View.VISIBLE);
        } else {

            if (position == list.size() - 1) {
                viewHolder.priceView.setVisibility(View.GONE);
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.inputEdit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.inputEdit.setVisibility(View.GONE);
                viewHolder.titleView.setText("" + item.getAmount());
                viewHolder.priceView.setText(item.getDescription());
            }
        }

        // The watcher from the previous binding is kept in a tag keyed by R.id.number; removing it
        // first stops a recycled field from reporting to an old position and keeps watchers from
        // piling up.
        Object oldWatcher = viewHolder.inputEdit.getTag(R.id.number);
        if (oldWatcher instanceof TextWatcher) {
            viewHolder.inputEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        AmountTextWatcher amountWatcher = new AmountTextWatcher(this,
                position);
        viewHolder.inputEdit.addTextChangedListener(amountWatcher);
        viewHolder.inputEdit.setTag(R.id.number, amountWatcher);
        viewHolder.inputEdit.setOnClickListener(new LastItemClickListener(this));
        if (num == position) {
            viewHolder.container.setBackgroundDrawable(context
                    .getResources().getDrawable(R.drawable.selected));
            viewHolder.inputEdit.setBackgroundDrawable(context
                    .getResources().getDrawable(R.drawable.selected));
        } else {
            viewHolder.container
                    .setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.no_selected));
            viewHolder.inputEdit.setBackgroundDrawable(context
                    .getResources()
                    .getDrawable(R.drawable.no_selected));
            // setText("") here fires the watcher attached just above for this position; inputNum
            // must already be set, or the call below throws a NullPointerException whenever the
            // last row is drawn unselected.
            if (position == list.size() - 1) {
                viewHolder.inputEdit.setText("");
                viewHolder.inputEdit.setHint("请输入金额");
                inputNum.onInputChanged("0", false);
                Log.e("请输入金额", "请输入金额");
            }
        }
        return convertView;


    }

    /**
     * Only stores the index; nothing here calls notifyDataSetChanged, so the highlight changes on
     * the next getView pass.
     */
    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is just the row position.
        return position;
    }

}
