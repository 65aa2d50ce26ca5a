/*
 * Inflates this screen's layout, looks up two buttons and routes clicks on both to one shared
 * ButtonClickListener built with this activity.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.widget.Button;

public class AAAActivity extends BaseActivity {
	Button button1;
	private Button button2;

	private void initViews() {
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
	}

	private void setListeners() {
		ButtonClickListener buttonListener = new ButtonClickListener(this);
		button1.setOnClickListener(buttonListener);
		button2.setOnClickListener(buttonListener);
	}

	private void initData() {
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aaa);
		// Must run after setContentView and before setListeners, or the buttons would still be
		// null when listeners are attached.
		initViews();
		setListeners();
		initData();
	}
}
