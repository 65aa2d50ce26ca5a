/*
 * Negative button of the mobile-data download prompt; it finishes the upgrade tip activity without
 * starting the download.
 */
package com.bellabex.view;

import android.content.DialogInterface;

class UpgradeTipCancelListener implements DialogInterface.OnClickListener {
	final UpgradeTipClickListener upgradeTip;

    UpgradeTipCancelListener(UpgradeTipClickListener upgradeTip) {
		this.upgradeTip = upgradeTip;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		upgradeTip.activity.finish();
	}
}
