/*
 * Shows the loading layout and uses a DelayHandler to run a DelayedStartRunnable one second (1000
 * ms) after creation.
 */
package com.bellabex.car;

import android.os.Bundle;

public class LoadingActivity extends BaseActivity {
    DelayHandler delayHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        delayHandler = new DelayHandler(this);
        delayHandler.postDelayed(new DelayedStartRunnable(this), 1000);
    }
}
