/*
 * Shows the signed-in user's order history in a pull-to-refresh list and drives reviewing and
 * sharing of single orders from it. Every server call is sent through HttpRequester with this
 * activity as listener, so all replies come back to onResult, which branches on the action's
 * class. Picking an order stores it in selectedTransaction and selectedTransactionId, which the
 * review dialog, review submission, red-packet request and share calls read later. The rating
 * callback fills the tag grid, onCheckChanged fills four tag slots, and submitReview joins them. A
 * red-packet reply is kept in redPacketAmount, where the share listener classes read it.
 */
package com.bellabex.car.historys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bao.android_custom_ratingbarview.RatingBarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.R;
import com.bellabex.car.adapter.OnOrderActionListener;
import com.bellabex.car.adapter.OrderHistoryAdapter;
import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetRedPacketAction;
import com.bellabex.car.httpaction.GetTransactionListHttpAction;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetRedPacketResult;
import com.bellabex.car.server.data.TransactionListResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.share.ShareHelper;
import com.bellabex.car.transaction.CheckBoxSelectorListener;
import com.bellabex.car.transaction.ReViewDecsAdapter;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.NewTransactionDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, com.bao.android_custom_ratingbarview.b_2, OnOrderActionListener,CheckBoxSelectorListener, ResultCallback {

	private ImageView backButton;
	private LinearLayout emptyStateLayout;
	private PullToRefreshListView refreshListView;
	private OrderHistoryAdapter orderAdapter;

	/**
	 * Tag labels for the current rating; the list is cleared and refilled on each rating change
	 * and handed to reviewTagAdapter.
	 */
	private List reviewTagList = new ArrayList();
	private TextView staffNameText;
	private TextView orderCountText;
	private ImageView closeButton;
	private TextView serviceNameText;
	private TextView carInfoText;
	private RatingBarView ratingBar;
	private GridView reviewTagGrid;
	private EditText remarkInput;
	private Button submitButton;
	private Transaction selectedTransaction;
	private String reviewContent;
	private String reviewTags;
	private Window reviewWindow;
	private int reviewScore;
	private Dialog reviewDialog;
	/**
	 * "-1" means no red-packet reply has arrived yet; the share listeners show the plain success
	 * text for "-1" or "", and otherwise put this value into the message.
	 */
	String redPacketAmount = "-1";
	private ReViewDecsAdapter reviewTagAdapter;
	private LinearLayout listContent;
	private LinearLayout emptyLayout;
	
	private ImageView shareWeiboButton;
	private ImageView shareWechatButton;
	private View shareDialogView;
	private Window shareWindow;
	Dialog shareDialog;
	/**
	 * Stays -1 until an order is picked; requestRedPacket and the share calls send it as it is.
	 */
	private long selectedTransactionId = -1;
	
	View reviewDialogView;
	
	boolean firstLayout = true;
	
	private LinearLayout reviewLayout;
	
	private ImageView successIcon;
	private TextView successText;
	
	/**
	 * Read when a review succeeds, to give the review dialog view a fixed size.
	 */
	int contentWidth,contentHeight;

	/**
	 * Builds a new review dialog on every call and rebinds the view fields to its views, so the
	 * identity checks in onClick always match the latest dialog. It reads selectedTransaction, so
	 * callers must set that field first. The dialog is anchored to the bottom and made as wide as
	 * the screen.
	 */
	private void showReviewDialog(String showLayout) {
		reviewDialog = new Dialog(this, R.style.BottomDialog);
		// A new dialog starts with no tags, so tags from an earlier review are not carried into
		// this one.
		tagOne = tagTwo = tagThree = tagFour = "";
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		reviewDialogView = LayoutInflater.from(this).inflate(R.layout.order_review_layout, null);
		staffNameText = (TextView) reviewDialogView.findViewById(R.id.detail_driver);
		orderCountText = (TextView) reviewDialogView.findViewById(R.id.detail_driver_order);
		serviceNameText = (TextView) reviewDialogView.findViewById(R.id.detail_tip);
		carInfoText = (TextView) reviewDialogView.findViewById(R.id.detail_car_info);
		closeButton = (ImageView) reviewDialogView.findViewById(R.id.detail_close);
		ratingBar = (RatingBarView) reviewDialogView.findViewById(R.id.detail_rating);
		reviewTagGrid = (GridView) reviewDialogView.findViewById(R.id.detail_grid);
		remarkInput = (EditText) reviewDialogView.findViewById(R.id.detail_remark);
		submitButton = (Button) reviewDialogView.findViewById(R.id.detail_submit);
		reviewLayout = (LinearLayout)reviewDialogView.findViewById(R.id.detail_order_review);
		successIcon = (ImageView)reviewDialogView.findViewById(R.id.review_success_icon);
		successText = (TextView)reviewDialogView.findViewById(R.id.review_success_text);

		reviewTagAdapter = new ReViewDecsAdapter(this);
		reviewTagGrid.setAdapter(reviewTagAdapter);
		reviewTagAdapter.setCheckBoxLisener(this);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		ratingBar.setOnRatingListener(this);
		ratingBar.setmClickable(true);
		reviewLayout.setOnClickListener(this);
		
		// Only the value "1" shows reviewLayout, which opens the share dialog when clicked; any
		// other value hides it.
		if(showLayout.equals("1")){	
			reviewLayout.setVisibility(View.VISIBLE);
		}else{
			reviewLayout.setVisibility(View.GONE);
		}
		
		staffNameText.setText(selectedTransaction.getStaffName());
		orderCountText.setText("4.9  " + selectedTransaction.getStaff_total_order_num() + "单");
		serviceNameText.setText(selectedTransaction.getServiceName());
		carInfoText.setText(selectedTransaction.getCarPlateArea() + selectedTransaction.getCarPlateNum());

		reviewDialog.setContentView(reviewDialogView);
		reviewWindow = reviewDialog.getWindow();
		reviewWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = reviewWindow.getAttributes();
		wl.width = screenWidth;
		reviewWindow.setAttributes(wl);
		reviewDialog.show();
	}
	
	/**
	 * Both the first load and every refresh fetch the list with the same fixed arguments; the
	 * reply is handled in onResult.
	 */
	final void loadTransactions() {
		GetTransactionListHttpAction act = new GetTransactionListHttpAction(SessionManager.getInstance().getUser(), 0L, 0, false);
		act.setListener(this);
		HttpRequester.getInstance().send(act);
		showLoading();
	}

	private void initViews() {
		emptyStateLayout = (LinearLayout) findViewById(R.id.order_history_empty_state);

		backButton = (ImageView) findViewById(R.id.id_h5_back);
		backButton.setOnClickListener(this);
		
		listContent = (LinearLayout)findViewById(R.id.history_list_content);
		//历史记录为空
		emptyLayout = (LinearLayout)findViewById(R.id.ll_empty_layout);

		refreshListView = (PullToRefreshListView) findViewById(R.id.id_order_history_listview);
		// A pull gesture is passed to OrderRefreshListener, which gets this activity.
		refreshListView.setOnRefreshListener(new OrderRefreshListener(this));
		
		orderAdapter = new OrderHistoryAdapter(this);
		refreshListView.setAdapter(orderAdapter);
		refreshListView.setOnItemClickListener(this);
		//根据订单状态不同添加不同的点击事件
		orderAdapter.setOnclicklisener(this);
	}

	/**
	 * Does nothing without a signed-in user. The reply only updates redPacketAmount, and it can
	 * arrive before or after the share result.
	 */
	private void requestRedPacket() {
		UserAccount user = SessionManager.getInstance().getUser();
		if (user != null) {
			GetRedPacketAction act = new GetRedPacketAction(user, selectedTransactionId + "");
			act.setListener(this);
			HttpRequester.getInstance().send(act);
		}
	}

	private void showShareDialog() {
		shareDialog = new Dialog(this, R.style.BottomDialog);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		shareDialogView = LayoutInflater.from(this).inflate(R.layout.order_share_layout, null);
		shareWeiboButton = (ImageView) shareDialogView.findViewById(R.id.share_weibo);
		shareWechatButton = (ImageView) shareDialogView.findViewById(R.id.share_wechat);
		shareWeiboButton.setOnClickListener(this);
		shareWechatButton.setOnClickListener(this);

		shareDialog.setContentView(shareDialogView);
		shareWindow = shareDialog.getWindow();
		shareWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = shareWindow.getAttributes();
		// The share dialog is centred and is 60dp narrower than the screen; DensityUtils turns the
		// 60dp into pixels for this device.
		wl.width = screenWidth - DensityUtils.dip2px(this, 60.0F);
		shareWindow.setAttributes(wl);
		shareDialog.show();
	}

	/**
	 * The score is the last value given to the rating callback. The joined tags go to the action
	 * through showMessage, apart from the constructor arguments.
	 */
	private void submitReview() {
		reviewContent = remarkInput.getText().toString();
		UserAccount user = SessionManager.getInstance().getUser();
		ReviewTransactionHttpAction act = new ReviewTransactionHttpAction(user, reviewScore, reviewContent, selectedTransaction.getId());
		act.setListener(this);
		
		// Joins the four slots in position order; the slot for position 3 has no trailing ';', so
		// checking tags A and D gives "A;D".
		reviewTags = tagOne + tagTwo + tagThree + tagFour;
		act.showMessage(reviewTags);
		
		HttpRequester.getInstance().send(act);
		showLoading();
	}

	@Override
	public void onAction(int index) {
		showShareDialog();
		selectedTransaction = (Transaction) orderAdapter.getItem(index);
		selectedTransactionId = selectedTransaction.getId();
	}

	@Override
	public void onActionAt(int i_OrderState, int index) {
		switch (i_OrderState) {
		case 0:///0--已取消
			ToastUtil.show("\u8ba2\u5355\u5df2\u53d6\u6d88,\u611f\u8c22\u60a8\u7684\u652f\u6301!", this);
			break;
		case 50:// 50--交易确认  评价  分享
			selectedTransaction = (Transaction) orderAdapter.getItem(index);
			selectedTransactionId = selectedTransaction.getId();
			showReviewDialog((selectedTransaction).getIs_send_redpacket());
			break;
		case 60:// 60--评价完成 评价  分享
			ToastUtil.show("\u8ba2\u5355\u5df2\u8bc4\u4ef7,\u611f\u8c22\u60a8\u7684\u652f\u6301!", this);
			break;
		}
	}
	
	/**
	 * One slot for each tag grid position 0 to 3; each holds at most one label, so checking a
	 * position again replaces its text.
	 */
	private String tagOne="";
	private String tagTwo="";
	private String tagThree="";
	private String tagFour="";

	@Override
	public void a(Object sender, int rating) {
		reviewScore = rating;
		tagOne = tagTwo = tagThree = tagFour = "";
		remarkInput.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		reviewTagGrid.setVisibility(View.VISIBLE);
		
		if(firstLayout){
			// While firstLayout is true, a LayoutSizeListener is added to the dialog view's tree
			// observer on each rating change.
			reviewDialogView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
		}
		if(rating == 1) {
			reviewTagList.clear();
			reviewTagList.add("态度恶劣");
			reviewTagList.add("洗不干净");
			reviewTagList.add("迟到");
			reviewTagList.add("乱动物品");
			reviewTagAdapter.setListAndFlag(reviewTagList,true);
			reviewTagAdapter.notifyDataSetChanged();
		}else if(rating == 2 || rating == 3) {
			reviewTagList.clear();
			reviewTagList.add("迟到一会");
			reviewTagList.add("洗不干净");
			reviewTagList.add("服务态度差");
			reviewTagList.add("形象邋遢");
			reviewTagAdapter.setListAndFlag(reviewTagList,true);
			reviewTagAdapter.notifyDataSetChanged();
		}else if(rating == 4 || rating == 5) {
			reviewTagList.clear();
			reviewTagList.add("态度好服务棒");
			reviewTagList.add("洗的干净");
			reviewTagList.add("准时");
			reviewTagList.add("形象好");
			reviewTagAdapter.setListAndFlag(reviewTagList,true);
			reviewTagAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResult(Object result, AbsHttpAction act) {
		hideLoading();
		if (refreshListView.isRefreshing()) {
			refreshListView.onRefreshComplete();
		}
		if (act instanceof GetTransactionListHttpAction) {
			TransactionListResult res = (TransactionListResult) result;
			List list = res.transactions;
			orderAdapter.setTransactionList(list);
			orderAdapter.notifyDataSetChanged();
			
			// 历史记录是否为空
			if(list.size() > 0) {
				listContent.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}else{
				listContent.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} else if (act instanceof ReviewTransactionHttpAction) {
			// The success view is shown only while a review dialog exists; the list is reloaded in
			// that same branch.
			if (reviewDialog != null) {
				
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
				reviewDialogView.setLayoutParams(params);
				
				reviewTagGrid.setVisibility(View.GONE);
				remarkInput.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				successIcon.setVisibility(View.VISIBLE);
				successText.setVisibility(View.VISIBLE);
				// The bar is given the score minus one, so a rating of 4 calls setStar(3); it is
				// then locked so the score can no longer change.
				ratingBar.setStar(reviewScore - 1);
				ratingBar.setmClickable(false);
				
				ToastUtil.show("\u8bc4\u4ef7\u6210\u529f!", this);
				refreshListView.setRefreshing();
				loadTransactions();
			}
		}else if(act instanceof CancelTransactionHttpAction) {
			refreshListView.setRefreshing();
			loadTransactions();
			ToastUtil.show("\u53d6\u6d88\u6210\u529f", this);
		}else if(act instanceof GetRedPacketAction){
			redPacketAmount = ((GetRedPacketResult)result).getAccount();
		}
	}

	@Override
	public void onError(Object data, Throwable exp) {
		hideLoading();
		refreshListView.onRefreshComplete();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_history_layout);
		initViews();
		loadTransactions();
	}

	@Override
	public void onClick(View view) {
		if(view == backButton) {
			finish();
		} else if(view == submitButton) {
			submitReview();
		}else if(view == closeButton){
			reviewDialog.dismiss();
		}else if(view == reviewLayout){
			showShareDialog();
		}else if(view == shareWeiboButton){
			// The red-packet request and the share start together. This branch closes the share
			// dialog at once, while the next branch leaves it open for ShareDismissListener to
			// close when sharing completes.
			requestRedPacket();
			ShareHelper.shareVoucherToWechat(new RedPacketShareListener(this), selectedTransactionId);
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
		}else if(view == shareWechatButton){
			requestRedPacket();
			ShareHelper.shareVoucherToMoments(new ShareDismissListener(this), selectedTransactionId);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int orderState = ((Transaction) orderAdapter.getItem(position - 1)).getState().getState();
		long tId = ((Transaction) orderAdapter.getItem(position - 1)).getId();
		String processState = ((Transaction) orderAdapter.getItem(position - 1)).getState().getDesc();
		if(orderState == 10) {
			Intent intent = new Intent(this, NewTransactionDetailActivity.class);
			intent.putExtra("transactionid", tId);
			startActivity(intent);
		} 
		else {
			Intent intent = new Intent(this, OrderProcessingActivity.class);
			intent.putExtra("tId", tId);
			intent.putExtra("processState", processState);
			// Putting the Transaction into an Intent extra requires it to be Serializable or
			// Parcelable.
			intent.putExtra("transaction", (Transaction)orderAdapter.getItem(position - 1));
			Log.e("Transaction", "Transaction="+((Transaction) orderAdapter.getItem(position - 1)).getCoordiante());
			startActivity(intent);
		}
		
	}
	@Override
	public void onPause() {
		// Reports page pause and resume to the Umeng analytics agent next to the normal lifecycle
		// calls.
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onCheckChanged(String text, boolean isChecked, int position) {
		if(position == 0){
			if(isChecked){
				tagOne = text+";";
			}else{
				tagOne = "";
			}
		}else if(position == 1){
			if(isChecked){
				tagTwo = text+";";
			}else{
				tagTwo = "";
			}
		}else if(position == 2){
			if(isChecked){
				tagThree = text+";";
			}else{
				tagThree = "";
			}
		}else if(position == 3){
			if(isChecked){
				tagFour = text;
			}else{
				tagFour = "";
			}
		}
	}
}
