/*
 * Simulates a fling on MyWheelView. Every 5 ms it sends move offsets that grow by 5 px in the
 * fling's direction, then finishes with actionUp on the full distance.
 */
package com.bellabex.custom.view;

class WheelFlingRunnable implements Runnable{
	final MyWheelView wheelView;
	final int distance;
	
	WheelFlingRunnable(MyWheelView wheelView, int distance) {
		this.wheelView = wheelView;
		this.distance = distance;
	}

	public void run() {
		int flingDistance = Math.abs(this.distance);

		// E.g. distance -12 moves by 0, -5 and -10, then calls actionUp(-12); a distance of 0 goes
		// straight to actionUp.
		for (int i = 0; i < flingDistance; i += 5) {
			try {
				Thread.sleep(5L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			this.wheelView.actionMove(this.distance > 0 ? i : -i);
		}
		this.wheelView.actionUp(this.distance);
	}
	
}
