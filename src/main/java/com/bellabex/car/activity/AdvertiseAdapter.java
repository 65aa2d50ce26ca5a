/*
 * Supplies advertisement pages from a list of NavigationEntry objects, with each row being one
 * ImageView that the shared ImageLoader fills.
 */
package com.bellabex.car.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellabex.car.R;
import com.bellabex.car.model.NavigationEntry;
import com.bellabex.util.ImageCacheUtils;

import java.util.List;

public class AdvertiseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List dataList;
	/**
	 * Holder of the row being bound; it is reassigned on every getView call, so it only means
	 * something during that call.
	 */
	private AdvertiseViewHolder holder;
	public AdvertiseAdapter(List dataList, Context context) {
		super();
		this.dataList = dataList;
		inflater = LayoutInflater.from(context);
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
		// Ids come from the entry itself rather than its position, so every list element must be a
		// NavigationEntry or the cast fails.
		NavigationEntry entry = (NavigationEntry) dataList.get(position);
		return entry.getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AdvertiseViewHolder(this);
			convertView = inflater.inflate(R.layout.item_advertisie_page, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_advertise);
			convertView.setTag(holder);
		} else {
			holder = (AdvertiseViewHolder) convertView.getTag();
		}
		NavigationEntry entry = (NavigationEntry) getItem(position);
		// The entry's title is passed as the address of the image to load.
		ImageLoader.getInstance()
				.displayImage(entry.getTitle(), holder.imageView,
						ImageCacheUtils.getDisplayOptions());
		return convertView;
	}
	

}
