/*
 * Android service whose background thread posts a polling task to a handler made on the service's
 * thread while running is true. onStartCommand sets the flag and starts a fresh thread when none
 * is alive, and onDestroy clears the flag so the loop ends.
 */
package com.bellabex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class GetTransactionsStateService extends Service {

	private Thread pollThread;

	Runnable pollTask;
	
	Handler handler;
	
	boolean running;
	
	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		 super.onCreate();
		handler = new Handler();
		pollTask = new ProcessingTransactionsTask(this);
		pollThread = new Thread(new TransactionPollLoop(this));
	}
	
	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		// The thread built in onCreate is never started, so isAlive is false here and the first
		// start command replaces it and starts the new one.
		if(!pollThread.isAlive()){
			// a finished thread cannot be started again
			pollThread = new Thread(new TransactionPollLoop(this));
			pollThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	
}
