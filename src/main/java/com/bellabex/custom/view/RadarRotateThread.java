/*
 * Worker thread that spins a RadarView's sweep. While isStart stays true, every 10 ms it adds 2
 * degrees to start and rebuilds the shared matrix as a rotation about the centre (half of
 * viewSize, e.g. 400 gives 200). It then asks for a redraw.
 */
package com.bellabex.custom.view;

/**
 * 雷达扫描旋转线程
 *
 */
public class RadarRotateThread extends Thread {
	final RadarView radarView;
	int center;
	
	protected RadarRotateThread(RadarView radarView) {
		this.radarView = radarView;
		center = radarView.viewSize >> 1;
	}

	@Override
	public void run(){
		while(this.radarView.isStart){
			radarView.start = radarView.start + 2 ;
			radarView.matrix.reset();
			radarView.matrix.postRotate(radarView.start, center, center);
			radarView.postInvalidate();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
