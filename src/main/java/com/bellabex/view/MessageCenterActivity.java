/*
 * Shows the session user's notices in a pull-to-refresh list, loading them in pages from the
 * server. onCreate finds the views, attaches helper listener objects that each receive this
 * activity, then builds the adapter and requests the first page. loadNotices and loadMoreNotices
 * both send a GetNoticeListHttpAction with this activity as callback. onResult tells a first page
 * (list id 0), which replaces the rows, from a later page, which appends them, and then switches
 * between the list and the empty view.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.httpaction.GetNoticeListHttpAction;
import com.bellabex.car.message.MessageAdapter;
import com.bellabex.car.model.MessageItem;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.NoticeListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.umeng.analytics.MobclickAgent;

//消息中心
public class MessageCenterActivity extends BaseActivity implements ResultCallback {

    ImageView backButton;
    private ImageButton rightButton;
    private PullToRefreshListView listView;
    private LinearLayout emptyView;

    MessageAdapter adapter;

    /**
     * Starts true, becomes false when a response carries no notices, and is set back to true
     * whenever a first page with items arrives; package-visible like adapter and the load methods,
     * so listener classes in this package can reach it.
     */
    boolean hasMore = true;

    /**
     * Captured once in initData; both request builders pass it to the action.
     */
    private UserAccount user;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        rightButton = (ImageButton) findViewById(R.id.right_button);
        rightButton.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.messagecenter);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        emptyView = (LinearLayout) findViewById(R.id.empty_view4);
    }

    private void initListeners() {
        MessageCenterClickListener clickListener = new MessageCenterClickListener(this);
        backButton.setOnClickListener(clickListener);

        listView.setOnRefreshListener(new MessageCenterRefreshListener(this));
        listView.setOnLastItemVisibleListener(new MessageCenterLoadMoreListener(this));
        listView.setOnItemClickListener(new MessageCenterItemClickListener(this));
    }

    private void initData() {
        // Must run before loadNotices, because the request is built from this field.
        user = SessionManager.getInstance().getUser();

        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);

        loadNotices();
    }

    final void loadNotices() {
        // List id 0 means first page; onResult checks getListId() == 0 to choose replacing over
        // appending.
        GetNoticeListHttpAction action = new GetNoticeListHttpAction(user, 0);
        action.setListener(this);

        HttpRequester.getInstance().send(action);
    }

    final void loadMoreNotices() {
        // Uses the id of the last row shown as the cursor, so with 20 rows the item at index 19
        // marks where the next page starts.
        GetNoticeListHttpAction action = new GetNoticeListHttpAction(user, adapter.getItemId(adapter.getCount() - 1));
        action.setListener(this);

        HttpRequester.getInstance().send(action);
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        // The refresh indicator is stopped for every response, whatever the action type.
        listView.onRefreshComplete();
        if (action instanceof GetNoticeListHttpAction) {
        	SessionManager.getInstance().getUser().setNoticeUnreadNum(0);//没错，就是把消息数量设为零
            GetNoticeListHttpAction noticeAction = (GetNoticeListHttpAction) action;
            NoticeListResult r = (NoticeListResult) result;

            if (r.notices.size() > 0) {
                if (noticeAction.getListId() == 0) {
                    adapter.setDataList(r.notices);
                    // Stores the first row's date, as milliseconds from Date.getTime(), in the
                    // user's behavior record.
                    user.getBehavior().setLastNoticeMessageTime(((MessageItem) adapter.getItem(0)).getDate().getTime());
                    hasMore = true;
                } else {
                    adapter.addDataList(r.notices);
                }

                adapter.notifyDataSetChanged();
            } else {
                // An empty page means nothing more to load; the rows already in the adapter stay
                // as they were.
                hasMore = false;
            }

            // The empty view appears only when the adapter holds no rows after this response, for
            // example when the first load returns zero notices.
            if (adapter.getCount() == 0) {
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Object action, Throwable e) {
        // A failure only ends the refresh animation; rows and hasMore stay unchanged.
        listView.onRefreshComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        // Order matters: listeners need the views, and initData needs listView to attach the
        // adapter.
        initViews();
        initListeners();
        initData();
    }
    
    @Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call for umeng session tracking.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
    

}
