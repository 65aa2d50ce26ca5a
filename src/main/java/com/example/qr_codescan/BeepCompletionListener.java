/*
 * Listens for the end of the scan beep on the capture screen's MediaPlayer; after each play the
 * player is kept for reuse, not released.
 */
package com.example.qr_codescan;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final MipcaActivityCapture activity;

	BeepCompletionListener(MipcaActivityCapture activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// 播放完回到开头，下次扫描成功再播
		mediaPlayer.seekTo(0);
	}
}
