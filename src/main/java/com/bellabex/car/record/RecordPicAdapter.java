/*
 * List adapter that shows image URI strings as full-width, fixed-height, center-cropped ImageViews
 * built in code. The images are loaded through Universal Image Loader.
 */
package com.bellabex.car.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecordPicAdapter extends BaseAdapter {
	private List dataList = new ArrayList();
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound in that call.
	 */
	private RecordPicViewHolder holder;
	private Context context;

	public RecordPicAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setDataList(List list) {
		// Copies the given list, so later changes to the caller's list do not reach the adapter.
		// Callers must notify the adapter themselves.
		dataList = new ArrayList(list);
	}

	public List getDataList() {
		// Returns the internal list itself, so edits made through it change what the adapter
		// shows.
		return dataList;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			ImageView picView = new ImageView(context);
			// 200 dp converted to pixels; at density 2.0 the row is 400 px tall.
			int height = (int) (200 * context.getResources().getDisplayMetrics().density);
			picView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder = new RecordPicViewHolder(this);
			holder.picView = picView;
			convertView = picView;
			convertView.setTag(holder);
		} else {
			holder = (RecordPicViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage((String) dataList.get(position), holder.picView);
		return convertView;
	}
}
