/*
 * Holds the three text views of one message row, looked up once, plus the adapter that made it.
 */
package com.bellabex.car.message;

import android.widget.TextView;

class ViewHolder {
	public TextView titleView;
	public TextView statusView;
	public TextView timeView;
	final MessageAdapter adapter;
	ViewHolder(MessageAdapter adapter){
    	this.adapter=adapter;
    }
}
