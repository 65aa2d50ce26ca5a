/*
 * Shows the activity's items list as rows of R.layout.item. The count and the items are read from
 * the activity on every call, so changes to that list are seen on the next call. Each row is
 * inflated anew, and no item data is bound to it.
 */
package com.bellabex.car;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class TestXmlLayoutAdapter extends BaseAdapter {

	final TestXmlLayoutActivity activity;
	LayoutInflater inflater;

	public TestXmlLayoutAdapter(TestXmlLayoutActivity activity) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.activity.items.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return inflater.inflate(R.layout.item, parent, false);
	}
}
