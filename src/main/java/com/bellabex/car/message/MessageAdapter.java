/*
 * Feeds MessageItem rows to an Android list widget through BaseAdapter. getView inflates the row
 * layout only when no recycled view is passed in. It caches the row's three text views in a
 * ViewHolder kept as the view's tag, then fills title, time and status from the item at that
 * position. Every element of the list must be a MessageItem, because getItemId and getView cast
 * it.
 */
package com.bellabex.car.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.util.DateUtils;
import com.bellabex.util.StringUtils;
import com.bellabex.car.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private List dataList = new ArrayList();

	private LayoutInflater inflater;

	/**
	 * Reassigned on each getView call, so it holds only the row being bound at that moment.
	 */
	private ViewHolder holder;
	
	public MessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to that list show in the adapter.
	 */
	public void setDataList(List dataList) {
		this.dataList = dataList;
	}
	
	public void addDataList(List addList){
		this.dataList.addAll(addList);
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
		return  ((MessageItem)dataList.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.messagelist_item, null);

			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_message_title);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_message_status);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_message_time);

			// The tag carries the holder, so a recycled row skips the three findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageItem item = (MessageItem)dataList.get(position);
		holder.titleView.setText(item.getTitle());
		holder.timeView.setText(StringUtils.format(item.getTime()));
		holder.statusView.setText(DateUtils.formatDate(item.getDate()));
		return convertView;
	}

}
