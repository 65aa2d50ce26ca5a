/*
 * Base list adapter over a raw List: it supplies count, item and id, and leaves getView and the
 * holder field to subclasses.
 */
package com.bellabex.car.usercar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 单行文字列表的 adapter 基类，子类实现 getView
 */
public abstract class SimpleSingleTextAdapter extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List strList;
	protected ViewHolder holder;

	public SimpleSingleTextAdapter(Context context, List strList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.strList = strList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem has no such check and expects the list set and
		// position below getCount.
		return strList == null ? 0 : strList.size();
	}

	@Override
	public Object getItem(int position) {
		return strList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}
}
