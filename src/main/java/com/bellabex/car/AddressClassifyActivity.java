/*
 * Lists the current user's address categories and returns the tapped name to the caller as a
 * result. Views are built in code, the adapter is filled from AddressClassifyManager, and listener
 * objects receive this activity. When a reply arrives, onResult clears the input and reloads the
 * names.
 */
package com.bellabex.car;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellabex.car.model.AddressClassifyManager;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;

/**
 * 选择地址分类，可新增分类，结果以 address_classify 返回
 */
public class AddressClassifyActivity extends BaseActivity implements ResultCallback {
	Button backButton;
	Button confirmButton;
	EditText nameEdit;
	ArrayAdapter adapter;
	private ListView classifyList;
	private AddressClassifyManager classifyManager;

	private void initViews() {
		LinearLayout rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		backButton = new Button(this);
		backButton.setText("返回");
		rootLayout.addView(backButton);
		nameEdit = new EditText(this);
		nameEdit.setHint("新的分类名称");
		rootLayout.addView(nameEdit);
		confirmButton = new Button(this);
		confirmButton.setText("添加");
		rootLayout.addView(confirmButton);
		classifyList = new ListView(this);
		rootLayout.addView(classifyList);
		setContentView(rootLayout);
	}

	private void initData() {
		// The manager is tied to the session user, so the list shows that user's categories.
		classifyManager = new AddressClassifyManager(SessionManager.getInstance().getUser());
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, classifyManager.listNames());
		classifyList.setAdapter(adapter);
	}

	private void setListeners() {
		AddressClassifyClickListener listener = new AddressClassifyClickListener(this);
		backButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
		classifyList.setOnItemClickListener(new AddressClassifyItemClickListener(this));
	}

	/**
	 * Returns RESULT_OK with the name under address_classify and closes the screen.
	 */
	final void selectClassify(String classify) {
		Intent intent = new Intent();
		intent.putExtra("address_classify", classify);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onResult(Object result, AbsHttpAction action) {
		// 新分类已由 AddAddressClassifyHttpAction 存入本地库
		nameEdit.setText("");
		// Clears and refills from the manager instead of appending, so the list matches storage
		// with no repeated entries.
		adapter.clear();
		adapter.addAll(classifyManager.listNames());
	}

	@Override
	public void onError(Object result, Throwable tr) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because initData and setListeners use the list and buttons it
		// creates.
		initViews();
		initData();
		setListeners();
	}
}
