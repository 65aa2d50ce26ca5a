/*
 * Shows the test_xml layout with a TestXmlLayoutAdapter on its list, and reports pause and resume
 * to the analytics agent.
 */
package com.bellabex.car;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class TestXmlLayoutActivity extends Activity{
	ListView listView;
	List items = new LinkedList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_xml);

		listView = (ListView) this.findViewById(R.id.list);
		// The bound is inclusive, so six strings are added, "0" through "5".
		for (int i = 0; i <= 5; i++) {
			items.add(""+i);
		}
		TestXmlLayoutAdapter adapter = new TestXmlLayoutAdapter(this);
		listView.setAdapter(adapter);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
