/*
 * Keeps a car row's model and plate text views on its tag for reuse.
 */
package com.bellabex.car.adapter;

import android.widget.TextView;

class MyAdapterViewHolder {
	final MyAdapter adapter;
	TextView stateText;
	TextView carInfoText;
	MyAdapterViewHolder(MyAdapter adapter){
		this.adapter = adapter;
	}
	
}
