package com.bellabex.custom.view;

class CompassRedrawThread extends Thread {
	final CompassView compassView;			
	private volatile boolean running = false;

	CompassRedrawThread(CompassView view) {
		this.compassView = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void run() {
		while (!running) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.compassView.invalidate();//刷新界面
		}
	}
}
