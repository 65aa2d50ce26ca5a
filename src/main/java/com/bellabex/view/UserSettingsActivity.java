/*
 * Shows the signed-in user's name, sex and mobile number, with two lists of addresses and cars,
 * inside a pull-to-refresh scroll view. Each onStart and each pull reload everything synchronously
 * through loadData. loadData replaces the item lists, notifies both adapters and then resizes the
 * ListViews to their full content height, so the outer scroll view handles all scrolling. Long
 * presses are consumed only on rows backed by an item.
 */
package com.bellabex.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bellabex.car.R;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class UserSettingsActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemLongClickListener {

	private ImageView backImage;
	private TextView titleText;
	private ImageButton moreButton;
	private PullToRefreshScrollView refreshScrollView;
	private TextView nameText;
	private TextView sexText;
	private TextView accountText;
	
	private ListView infoListView;
	private ListView settingsListView;
	List infoItems = new ArrayList();
	List settingsItems = new ArrayList();
	
	LayoutInflater inflater;
	private UserSettingsAdapter infoAdapter;
	private UserSettingsListAdapter settingsAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usersettings);
        // finish() does not end onCreate, so initViews still runs after it.
        if (SessionManager.getInstance().getUser() == null) {
            finish();
        }
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shows the refresh indicator, which loadData clears synchronously.
		refreshScrollView.setRefreshing(true);
		loadData();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title_text);
		moreButton = (ImageButton) findViewById(R.id.title_right_button);
		moreButton.setImageResource(R.drawable.tu_iocn_add);
		nameText = (TextView) findViewById(R.id.account_name);
		sexText = (TextView) findViewById(R.id.account_sex);
		accountText = (TextView) findViewById(R.id.account);
		infoListView = (ListView) findViewById(R.id.info_list);
		settingsListView = (ListView) findViewById(R.id.settings_list);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview_usersettings);
		inflater = LayoutInflater.from(this);
		initAdapters();
		initRefresh();
		backImage.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		titleText.setText(R.string.title_usersettings);
	}

	private void initRefresh() {
		// Only a pull from the top triggers a refresh.
		refreshScrollView.setMode(Mode.PULL_FROM_START);
		refreshScrollView.setScrollingWhileRefreshingEnabled(true);
		refreshScrollView.setOnRefreshListener(new UserSettingsRefreshListener(this));
	}

	final void loadData() {
		UserAccount user = SessionManager.getInstance().getUser();
		// An empty or null name shows the no_name string.
		if (!TextUtils.isEmpty(user.getEntity().getName())) {
			nameText.setText(user.getEntity().getName());
		} else {
			nameText.setText(getString(R.string.no_name));
		}
		// Sex codes 0, 1 and 2 map to the texts shown, and any other value leaves the previous
		// text in place.
		switch (user.getEntity().getSex()) {
		case 0:
			sexText.setText(getString(R.string.no_name));
			break;
		case 1:
			sexText.setText(getString(R.string.usersettings_sex_male));
			break;
		case 2:
			sexText.setText(getString(R.string.usersettings_sex_female));
			break;
		}
		accountText.setText(user.getMobileno());
		// Both lists are replaced with freshly loaded objects before the adapters are notified.
		infoItems = new UserAddressManager(user).loadAllAddresses();
		settingsItems = new CarManager(user).loadAll();
		if (infoAdapter != null) {
			infoAdapter.notifyDataSetChanged();
		}
		if (settingsAdapter != null) {
			settingsAdapter.notifyDataSetChanged();
		}
		// Heights are recomputed after every reload, because a ListView inside a scroll view would
		// otherwise show only part of its rows.
		adjustListHeights();
		refreshScrollView.onRefreshComplete();
	}

	private void initAdapters() {
		infoAdapter = new UserSettingsAdapter(this);
		settingsAdapter = new UserSettingsListAdapter(this);
		infoListView.setAdapter(infoAdapter);
		settingsListView.setAdapter(settingsAdapter);
		// Making the lists unfocusable leaves focus with the outer scroll view.
		settingsListView.setFocusable(false);
		infoListView.setFocusable(false);
		infoListView.setOnItemLongClickListener(this);
		settingsListView.setOnItemLongClickListener(this);
	}

	private void adjustListHeights() {
		if (infoAdapter != null) {
			// measure(0, 0) measures each row with unspecified constraints. For example, three
			// rows of 60px with a 2px divider give 180 + 2*2 = 184px.
			int totalHeight = 0;
			for (int i = 0; i < infoAdapter.getCount(); i++) {
				View listItem = infoAdapter.getView(i, null, infoListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = infoListView.getLayoutParams();
			params.height = totalHeight + infoListView.getDividerHeight()
					* (infoAdapter.getCount() - 1);
			infoListView.setLayoutParams(params);
		}
		if (settingsAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < settingsAdapter.getCount(); i++) {
				View listItem = settingsAdapter.getView(i, null,
						settingsListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = settingsListView.getLayoutParams();
			params.height = totalHeight
					+ settingsListView.getDividerHeight()
					* (settingsAdapter.getCount() - 1);
			settingsListView.setLayoutParams(params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		if (parent.equals(infoListView)) {
			// A press is consumed only for positions below the item count, so with three addresses
			// a press at position 3 returns false.
			return position < infoItems.size();
		} else if (parent.equals(settingsListView)) {
			return position < settingsItems.size();
		}
		// A press on any other list is not consumed.
		return false;
	}
}
