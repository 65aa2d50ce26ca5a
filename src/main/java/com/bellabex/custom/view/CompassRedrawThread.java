/*
 * Calls invalidate on a CompassView about every 50 ms until setStopped(true) is called; the flag
 * is volatile so a write from another thread reaches the loop.
 */
package com.bellabex.custom.view;

class CompassRedrawThread extends Thread {
	final CompassView compassView;			
	private volatile boolean stopped = false;

	CompassRedrawThread(CompassView view) {
		this.compassView = view;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	public void run() {
		while (!stopped) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.compassView.invalidate();//刷新界面
		}
	}
}
