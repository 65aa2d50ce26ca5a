/*
 * Lists the wash items from MainFragment's washTypes. Each row shows the item's name, its price in
 * parentheses and a checkbox icon. The icon is checked only on the row whose index was passed to
 * setInt. When there are more than maxNum items and the adapter is folded, only the first maxNum
 * rows appear. Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.bellabex.view.fragment;

import com.bellabex.car.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.model.WashItem;

public class PopuAdapter extends BaseAdapter {

	/**
	 * Number of rows shown while folded, once the list is longer than this.
	 */
	private int maxNum = 2;
    private boolean isFolded = true;
	private ViewHolder viewHolder;
	private LayoutInflater inflater;
	/**
	 * Index of the checked row; -1 matches no row.
	 */
	private int iItem = -1;
	final MainFragment fragment;

	public PopuAdapter(MainFragment fragment, Context context) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// With 5 items, folded gives 2 rows and unfolded gives 5. With 2 or fewer items, every
		// item is shown whatever the fold state. An empty list gives 0.
		int count = 0;
		if (fragment.washTypes.size() == 0) {
			return 0;
		} else if (fragment.washTypes.size() > maxNum) {
			if (isFolded) {
				count = maxNum;
			}else {
				count = fragment.washTypes.size();
			}
		} else {
			count = 0 + fragment.washTypes.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return fragment.washTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its widgets are cached only when there is no view to reuse;
		// otherwise the cached holder is taken from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_card_back_item, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_card_back_item_name);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_card_back_item_icon);
			viewHolder.countText = (TextView) convertView.findViewById(R.id.txt_card_back_item_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows map straight to list indexes, because this adapter adds no header or footer.
		WashItem washItem = (WashItem) fragment.washTypes.get(position);
		viewHolder.nameText.setText(washItem.getName());
		viewHolder.countText.setText("(" + washItem.getPrice() + ")");
		// Every reused row has its icon reset to unchecked, so recycled views do not keep a stale
		// check mark.
		if(position == iItem  && iItem != getCount()){
			viewHolder.icon.setImageDrawable(fragment.activity.getResources()
					.getDrawable(R.drawable.ic_checkbox_sel));
		}else{
			viewHolder.icon.setImageDrawable(fragment.activity.getResources()
					.getDrawable(R.drawable.ic_checkbox));
		}
		
		return convertView;
	}

	public boolean isFolded() {
		return isFolded;
	}

	public void setFolded(boolean isFolded) {
		this.isFolded = isFolded;
	}

	/**
	 * Takes effect when rows are next drawn through getView.
	 */
	public void setInt(int iItem) {
		this.iItem = iItem;
	}
}
