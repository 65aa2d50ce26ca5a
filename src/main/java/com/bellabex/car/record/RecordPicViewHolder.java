/*
 * Pairs a RecordPicAdapter with an ImageView that callers assign after construction.
 */
package com.bellabex.car.record;

import android.widget.ImageView;

class RecordPicViewHolder {

	final RecordPicAdapter adapter;

	RecordPicViewHolder(RecordPicAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView picView;
}
