/*
 * Feeds a list view with account deals, one row per deal, showing a signed and colored amount, a
 * formatted time and the account name. Each row is inflated once, its text views are cached in a
 * holder stored as the view tag, and the row is refilled when reused. addDataList grows the list
 * and setDataList swaps it, and neither notifies the list, so callers must call
 * notifyDataSetChanged to redraw.
 */
package com.bellabex.car.transactionrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.server.data.AccountDeal;
import com.bellabex.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
	/**
	 * Every element must be an AccountDeal, because getItemId and getView cast to it.
	 */
	private List dataList = new ArrayList();
	private LayoutInflater inflater;
	private RecordViewHolder holder;
	private Context context;
	
	public TransactionRecordAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Appends to whatever list is current; after setDataList this changes the caller's own list,
	 * since that list is stored without a copy.
	 */
	public void addDataList(List list) {
		dataList.addAll(list);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((AccountDeal)dataList.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.record_list_item, parent, false);
			holder = new RecordViewHolder(this);
			holder.amountView = (TextView) convertView.findViewById(R.id.transaction_record_amount);
			holder.timeView =  (TextView) convertView.findViewById(R.id.transaction_record_time);
			holder.descView = (TextView) convertView.findViewById(R.id.transaction_record_desc);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		AccountDeal deal = (AccountDeal) dataList.get(position);
		
		deal.getType().getPrefix(); 
		
		// Tag 1 marks a credit and shows in green with a plus sign, so an amount of 50 reads +50;
		// any other tag shows in red as -50.
		if(deal.getTag() == 1) {
			holder.amountView.setTextColor(context.getResources().getColor(R.color.green_text));
			holder.amountView.setText("+" + deal.getAmount());
		} else {
			holder.amountView.setTextColor(context.getResources().getColor(R.color.red_text));
			holder.amountView.setText("-" + deal.getAmount());
		}
		holder.timeView.setText(DateUtils.formatTime(deal.getTime()));
		holder.descView.setText(deal.getAccountName());
		return convertView;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

}
