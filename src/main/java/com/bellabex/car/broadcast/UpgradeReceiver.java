/*
 * Receives a broadcast and reads its boolean "result" extra, which falls back to false when the
 * extra is missing.
 */
package com.bellabex.car.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpgradeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isSuccess = intent.getBooleanExtra("result", false);
		
	}
	
}
