/*
 * Pages through a list of pictures passed in the intent's "picList" extra, using a HackyViewPager
 * whose adapter is built with this activity. A single options-menu item locks or unlocks paging.
 * Its title is refreshed in onPrepareOptionsMenu and in updateLockTitle. The lock state is saved
 * under "isLocked" in onSaveInstanceState and restored in onCreate before the adapter is attached.
 */
package com.bellabex.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.HackyViewPager;

public class TransactionPicActivity extends Activity {

	/* Title views */
	ImageView backImageView;
	private ImageButton rightButton;
	private ViewPager viewPager;
	private MenuItem lockMenuItem;

	/* Data objects */
	List picList = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picviewpager);
		initViews();
		bindListeners();

		// Restores the lock saved by onSaveInstanceState and defaults to unlocked.
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			((HackyViewPager) this.viewPager).setLocked(isLocked);
		}
		// The list must be read before the adapter is created, because the adapter is handed this
		// activity rather than the list.
		loadPicList();
		viewPager.setAdapter(new TransactionPicPagerAdapter(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_picviewpager, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private void initViews() {
		backImageView = (ImageView) findViewById(R.id.back);
		rightButton = (ImageButton) findViewById(R.id.title_right_button);
		rightButton.setVisibility(View.GONE);

		((TextView) findViewById(R.id.title_text)).setText(R.string.title_look_pic);

		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
	}
	
	private void bindListeners() {
		TransactionPicCloseListener listener = new TransactionPicCloseListener(this);
		backImageView.setOnClickListener(listener);
	}
	
	private void loadPicList() {
		this.picList = (List) getIntent().getSerializableExtra("picList");
	}

	@SuppressWarnings("deprecation")
	final void toggleLock2() {
		if (this.isPagerReady()) {
			((HackyViewPager) viewPager).toggleLock();
		}
	}

	final void updateLockTitle() {
		boolean isLocked = false;
		if (this.isPagerReady()) {
			isLocked = ((HackyViewPager) viewPager).isLocked();
		}
		// The title names the action a tap will perform, so a locked pager shows the unlock text.
		String newTitle = isLocked ? getString(R.string.action_unlock2)
				: getString(R.string.action_lock2);
		// The menu item is null until onPrepareOptionsMenu has run.
		if (lockMenuItem != null) {
			lockMenuItem.setTitle(newTitle);
		}
	}

	private boolean isPagerReady() {
		return this.viewPager != null && this.viewPager instanceof HackyViewPager;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, so the title is recomputed and the listener is set
		// again on the current item.
		lockMenuItem = menu.findItem(R.id.action_lock2);
		updateLockTitle();

		lockMenuItem.setOnMenuItemClickListener(new TransactionPicMenuListener(this));

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (this.isPagerReady()) {
			// The state is saved only when the pager can report it, and a missing key restores as
			// unlocked.
			outState.putBoolean("isLocked", ((HackyViewPager) viewPager).isLocked());
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	  
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
