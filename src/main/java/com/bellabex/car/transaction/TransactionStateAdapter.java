/*
 * Renders a transaction's state history as a numbered timeline: each TransactionStateItem becomes
 * a row with an index marker, title, formatted date and description. Which of the marker's
 * connecting lines show depends on the row's place in the list.
 */
package com.bellabex.car.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.custom.view.TransactionStateIndexView;
import com.bellabex.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionStateAdapter extends BaseAdapter {

	private TransactionStateViewHolder holder;
	private List dataList = new ArrayList();
	private LayoutInflater inflater;

	public TransactionStateAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.transaction_state_item, null);
			holder = new TransactionStateViewHolder(this);
			holder.indexView = (TransactionStateIndexView) view.findViewById(R.id.transaction_state_index_view);
			holder.titleText = (TextView) view.findViewById(R.id.titleText);
			holder.timeText = (TextView) view.findViewById(R.id.stateTimeText);
			holder.descText = (TextView) view.findViewById(R.id.descText);
			view.setTag(holder);
		} else {
			holder = (TransactionStateViewHolder) view.getTag();
		}
		
		// The first row hides the top line and the last hides the bottom; each branch sets both
		// flags, so recycled rows are reset. With three items, row 0 has only a bottom line, row 1
		// both and row 2 only a top. A single item matches i==0 first, so it still shows a bottom
		// line.
		if(i==0) {
			holder.indexView.setShowTopLine(false);
			holder.indexView.setShowBottomLine(true);
		}
		else if(i==getCount()-1) {
			holder.indexView.setShowTopLine(true);
			holder.indexView.setShowBottomLine(false);
		}
		else {
			holder.indexView.setShowTopLine(true);
			holder.indexView.setShowBottomLine(true);
		}
		
		TransactionStateItem item = (TransactionStateItem)dataList.get(i);
		
		holder.titleText.setText(item.getAppDesc());
		holder.timeText.setText(DateUtils.formatDate(item.getDate()));
		holder.descText.setText(item.getDescription());
		// Markers are numbered from 1, so position 0 shows "1".
		holder.indexView.setText(""+(i+1));
		return view;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}
}
