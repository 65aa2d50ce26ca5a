/*
 * Shows a paged list of notices for the session user. onCreate finds views, wires the listeners
 * and then requests the first page with a cursor of 0. loadNextPage sends the last loaded item's
 * id as the cursor instead. Both requests report back to doOnSuccess, which replaces the list for
 * a first page or appends a later page. It then switches between the list and the empty layout.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.httpaction.GetNoticeListHttpAction;
import com.bellabex.car.message.MessageAdapter;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.MessageItem;
import com.bellabex.car.server.data.NoticeListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class MessageActivity extends BaseActivity implements HttpCallback {
	Button leftButton;
	private Button rightButton;
	private PullToRefreshListView listView;
	private LinearLayout emptyLayout;
	MessageAdapter adapter;
	private UserAccount user;
	
	/**
	 * Becomes false once a request returns no notices, and true again only when a non-empty first
	 * page arrives.
	 */
	boolean hasMore = true;

	private void initViews() {
		leftButton = (Button) this.findViewById(R.id.left_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.message_center_text);
		rightButton.setVisibility(View.INVISIBLE);
		listView = (PullToRefreshListView) this.findViewById(R.id.message_list);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_content_layout);
	}
	
	private void bindListeners() {
		MessageClickListener l = new MessageClickListener(this);
		leftButton.setOnClickListener(l);
		rightButton.setOnClickListener(l);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	private void initData() {
		user = SessionManager.getInstance().getUser();
		adapter = new MessageAdapter(this);
		listView.setAdapter(adapter);
		loadFirstPage();
	}

	/**
	 * A cursor of 0 marks a first-page request, which doOnSuccess recognises through getListId.
	 */
	final void loadFirstPage() {
		GetNoticeListHttpAction action = new GetNoticeListHttpAction(user, 0);
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
	}
	
	final void loadNextPage() {
		// Uses the id of the last loaded item as the cursor. For example, with 20 items loaded,
		// the id at position 19 is sent.
		long lastLogTime = adapter.getItemId(adapter.getCount() - 1);
		GetNoticeListHttpAction action = new GetNoticeListHttpAction(user, lastLogTime);
		action.setCallback(this);
		HttpRequestManager.getInstance().execute(action);
	}
	
	@Override
	public void doOnFailure(Object instance, Throwable error) {
		listView.onRefreshComplete();
	}

	@Override
	public void doOnSuccess(Object instance, AbsHttpAction action) {
		// Runs before any branch so the refresh indicator stops even when the page is empty.
		listView.onRefreshComplete();
		if (action instanceof GetNoticeListHttpAction) {
			GetNoticeListHttpAction listAction = (GetNoticeListHttpAction) action;
			NoticeListResult result = (NoticeListResult) instance;
			if (result.notices.size() > 0) {
				if (listAction.getListId() == 0) {
					adapter.setDataList(result.notices);
					// Stores the time of the first item of a freshly loaded first page in the
					// user's behaviour data.
					user.getBehavior().setLastNoticeMessageTime(((MessageItem) adapter.getItem(0)).getDate().getTime());
					hasMore = true;
				} else {
					adapter.addDataList(result.notices);
				}
				adapter.notifyDataSetChanged();
			} else {
				hasMore = false;
			}
			// Runs even after an empty page, so the empty layout appears only when the adapter
			// itself holds no items.
			if (adapter.getCount() == 0) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_notice_list);
		initViews();
		bindListeners();
		initData();
	}
}
