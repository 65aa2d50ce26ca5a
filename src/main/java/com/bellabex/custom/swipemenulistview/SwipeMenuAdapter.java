/*
 * Wraps a list adapter so each row is shown inside a SwipeMenuLayout and passes every other call
 * straight to the wrapped adapter. getView either builds a new row with a fresh menu filled by the
 * list's creator, or reuses a recycled row by swapping in new content and closing its menu. It
 * then records the row's position for menu clicks.
 */
package com.bellabex.custom.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 包装列表的adapter，把每一行放进带侧滑菜单的SwipeMenuLayout
 *
 */
class SwipeMenuAdapter implements WrapperListAdapter {

	final ListAdapter adapter;
	final SwipeMenuListView listView;

	SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast works because this adapter creates every row view it gets back.
		SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
		if (layout == null) {
			View content = adapter.getView(position, null, parent);
			SwipeMenu menu = new SwipeMenu();
			if (listView.menuCreator != null) {
				listView.menuCreator.createMenu(menu);
			}
			layout = new SwipeMenuLayout(content, menu, listView);
		} else {
			// The wrapped adapter gets the old content view to recycle, and closing resets a menu
			// the previous row left open.
			layout.setContentView(adapter.getView(position, layout.contentView, parent));
			layout.close();
		}
		layout.position = position;
		return layout;
	}

	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	public int getCount() {
		return adapter.getCount();
	}

	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	/**
	 * View types come from the wrapped adapter, so recycled rows are matched by the inner
	 * content's type.
	 */
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
