package com.bellabex.car.usercar;

import android.widget.TextView;

/**
 * Caches the three text views of one car row so the adapter can refill them on reuse.
 */
class ChooseCarViewHolder {
	final ChooseCarAdapter adapter;

	public TextView nameView;
	public TextView numberView;
	public TextView statusView;

	ChooseCarViewHolder(final ChooseCarAdapter adapter) {
		this.adapter = adapter;
	}
}
