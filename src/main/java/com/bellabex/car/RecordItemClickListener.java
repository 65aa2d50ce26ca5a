/*
 * Opens the picture viewer with the adapter's full picture list, whichever row was tapped.
 */
package com.bellabex.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bellabex.view.TransactionPicActivity;

import java.util.ArrayList;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

	final RecordActivity activity;
	RecordItemClickListener(RecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView patent, View view, int pos, long id) {
		Intent intent = new Intent(activity,TransactionPicActivity.class);
		// The cast requires getDataList to return an ArrayList at runtime; any other List type
		// throws ClassCastException here.
		intent.putStringArrayListExtra("picList", (ArrayList) activity.adapter.getDataList());
		activity.startActivity(intent);
		
	}

}
