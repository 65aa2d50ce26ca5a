/*
 * Positive button of the mobile-data download prompt; it starts the download on the upgrade tip
 * activity even though the network is not Wi-Fi.
 */
package com.bellabex.view;

import android.content.DialogInterface;

class UpgradeTipConfirmListener implements DialogInterface.OnClickListener {
	final UpgradeTipClickListener upgradeTip;

    UpgradeTipConfirmListener(UpgradeTipClickListener upgradeTip) {
		this.upgradeTip = upgradeTip;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		upgradeTip.activity.startDownload();
	}
}
