/*
 * Lists review reasons as check boxes, taken either from the four fixed strings in DEC_STRS or
 * from a caller-supplied list, depending on flag. Each bound box gets a new click listener
 * carrying this adapter and the row position.
 */
package com.bellabex.car.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.bellabex.car.R;

import java.util.ArrayList;
import java.util.List;

public class ReViewDecsAdapter extends BaseAdapter {

	static final String[] DEC_STRS = { "等待时间太久", 
									   "服务态度不佳",
									   "服务质量一般",
									   "其他" };
	private ReViewDecsViewHolder holder;
	private Context activity;
	private LayoutInflater inflater;
	List list;
	/**
	 * False until setListAndFlag sets it; while false, list is ignored and only DEC_STRS is shown.
	 */
	private boolean flag = false;
	/**
	 * The adapter itself never calls this; it is only held here with package access.
	 */
	CheckBoxSelectorListener checkBoxSelector;

	public ReViewDecsAdapter(Context activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		list = new ArrayList();
	}

	@Override
	public int getCount() {
		if (flag)
			return list.size();
		else
			return DEC_STRS.length;
	}

	@Override
	public Object getItem(int i) {
		if (flag)
			return list.get(i);
		else
			return DEC_STRS[i];

	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.review_desc_item, null);
			holder = new ReViewDecsViewHolder(this);
			holder.checkBox = (CheckBox) view.findViewById(R.id.check_box_two);
			view.setTag(holder);
		} else {
			holder = (ReViewDecsViewHolder) view.getTag();
		}
		if (flag) {
			holder.checkBox.setText((CharSequence) list.get(i));
			// Only list mode clears the check mark on bind; in DEC_STRS mode a recycled box keeps
			// its previous checked state.
			holder.checkBox.setChecked(false);
			holder.checkBox.setOnClickListener(new ReViewCheckListener(this,i));
		
		} else {
			holder.checkBox.setText(DEC_STRS[i]);
			holder.checkBox.setOnClickListener(new ReViewDecsCheckListener(this, i));
		}

		return view;
	}

	/**
	 * The Boolean is unboxed on assignment, so passing null throws NullPointerException; this
	 * method does not notify the list view, so the switch shows only after a redraw.
	 */
	public void setListAndFlag(List list, Boolean flag) {
		this.flag = flag;
		this.list = list;
	}

	public void setCheckBoxLisener(CheckBoxSelectorListener checkBoxSelector) {
		this.checkBoxSelector = checkBoxSelector;
	}

}
