/*
 * Shows an order's progress as a list of states and, depending on the order's state, a bottom bar
 * with a complete or retry button. Data arrives through setTransactionAndStates, possibly before
 * onCreateView, so both that method and initViews apply whatever part is present. The bottom
 * buttons and the review dialog's close and submit controls all report to one
 * TransactionStateClickListener. renewTransaction, showReviewDialog and submitReview are
 * package-private entry points. Renew and review requests report back to onResult or onError,
 * which control the loading state and reload or close the hosting NewTransactionDetailActivity.
 */
package com.bellabex.car.transaction;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bao.android_custom_ratingbarview.b_2;
import com.bao.android_custom_ratingbarview.RatingBarView;
import com.bellabex.car.R;
import com.bellabex.car.flagment.BaseFragment;
import com.bellabex.car.httpaction.RenewTransactionHttpAction;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.custom.view.TransactionStateIndexView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.TransactionState;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.NewTransactionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionStateFragment extends BaseFragment implements b_2, CheckBoxSelectorListener, ResultCallback {
	private TransactionStateIndexView indexView;
	private ListView stateList;
	private TransactionStateAdapter stateAdapter;
	/**
	 * Null until setTransactionAndStates is called; while it is null, initViews hides the index
	 * view.
	 */
	private List stateItems;
	Transaction transaction;
	private ViewGroup bottomBar;
	Button completeButton;
	Button retryButton;
	private NewTransactionDetailActivity detailActivity;
	TransactionStateClickListener clickListener;
	private View popupView;
	private String comment;
	private String tags;
	Dialog dialog;
	private Window window;
	private TextView staffNameText;
	private TextView scoreText;
	ImageView closeImage;
	private TextView serviceText;
	private TextView plateText;
	private RatingBarView ratingBarView;
	private GridView tagGrid;
	private EditText commentEdit;
	Button submitButton;
	/**
	 * Last level reported through a(); stays 0 if submitReview runs before any rating is chosen.
	 */
	private int level;
	private ReViewDecsAdapter decsAdapter;
	private List tagList = new ArrayList();
	/**
	 * One slot per tag position 0 to 3, filled by onCheckChanged and joined in submitReview.
	 */
	private String tagOne = "";
	private String tagTwo = "";
	private String tagThree = "";
	private String tagFour = "";
	
	
	/**
	 * Needs both the transaction and the views. COMPLETE shows the bar with the complete button,
	 * FAILURE shows it with the retry button, and any other state hides the bar.
	 */
	private void updateBottomBar() {
		if(this.transaction == null || this.rootView == null) {
			return;
		}
		
		if(this.transaction.getState().equals(TransactionState.COMPLETE)) {
			this.bottomBar.setVisibility(View.VISIBLE);
			this.completeButton.setVisibility(View.VISIBLE);
		}
		else if(this.transaction.getState().equals(TransactionState.FAILURE)) {
			this.bottomBar.setVisibility(View.VISIBLE);
			this.retryButton.setVisibility(View.VISIBLE);
		}
		else {
			this.bottomBar.setVisibility(View.GONE);
		}
	}
	
	private void initViews() {
		this.stateList = (ListView)rootView.findViewById(R.id.stateList);
		this.indexView = (TransactionStateIndexView)rootView.findViewById(R.id.stateIndexView);
		this.bottomBar = (ViewGroup)rootView.findViewById(R.id.bottomBar);
		this.completeButton = (Button)rootView.findViewById(R.id.completeButton);
		this.retryButton = (Button)rootView.findViewById(R.id.retryButton);
		
		// Kept in a field because showReviewDialog attaches the same listener to its close and
		// submit controls, so initViews must run before the dialog opens.
		clickListener = new TransactionStateClickListener(this);
		this.retryButton.setOnClickListener(clickListener);
		this.completeButton.setOnClickListener(clickListener);
		this.indexView.setShowText(false);
		
		// Covers a transaction that arrived before the view was created.
		this.updateBottomBar();
		
		this.stateAdapter = new TransactionStateAdapter(this.activity);
		this.stateList.setAdapter(this.stateAdapter);
		// State items set before the view existed are applied now; without them, the index view
		// stays hidden until setTransactionAndStates supplies data.
		if(this.stateItems != null) {
			this.stateAdapter.setDataList(this.stateItems);
			this.indexView.setVisibility(View.VISIBLE);
		}
		else {
			this.indexView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Does nothing without a transaction. Otherwise it sends the renew request for the current
	 * session user and shows the host's loading state, which onResult or onError clears.
	 */
	final void renewTransaction() {
		if(this.transaction != null) {
			RenewTransactionHttpAction action = new RenewTransactionHttpAction(SessionManager.getInstance().getUser(), this.transaction.getId());
			action.setListener(this);
			HttpRequester.getInstance().send(action);
			this.detailActivity.showLoading();
		}
	}
	
	final void showReviewDialog(){
		// Each call builds a new dialog and view tree, replacing the fields left by any earlier
		// dialog.
		dialog = new Dialog (this.getActivity(), R.style.PopDialog);
		// Screen width in pixels, applied below so the bottom-anchored dialog spans the full
		// width.
		int width = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
		
		popupView = LayoutInflater.from(this.getActivity()).inflate(R.layout.popup_review_window, null);
		staffNameText = (TextView) popupView.findViewById(R.id.popup_review_names);
		scoreText = (TextView) popupView.findViewById(R.id.popup_review_score);
		serviceText = (TextView) popupView.findViewById(R.id.popup_review_serv);
		plateText = (TextView) popupView.findViewById(R.id.popup_review_content);
		closeImage = (ImageView) popupView.findViewById(R.id.close_image);
		ratingBarView = (RatingBarView) popupView.findViewById(R.id.ratingbaview);
		tagGrid = (GridView) popupView.findViewById(R.id.popup_grid_view);
		commentEdit = (EditText)popupView.findViewById(R.id.popuo_text_edit);
		submitButton = (Button) popupView.findViewById(R.id.submit_review_button);
		decsAdapter = new ReViewDecsAdapter(this.getActivity());
		tagGrid.setAdapter(decsAdapter);
		decsAdapter.setCheckBoxLisener(this);
		
		closeImage.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		// a() makes the tag grid, comment box and submit button visible once a rating is chosen.
		ratingBarView.setOnRatingListener(this);
		ratingBarView.setmClickable(true);
		// Reads the transaction, so it must be set before the dialog is opened.
		staffNameText.setText(transaction.getStaffName());
		scoreText.setText("4.9  356单");
		serviceText.setText(transaction.getServiceName());

		plateText.setText(transaction.getCarPlateArea()+transaction.getCarPlateNum());
		
		dialog.setContentView(popupView);
		window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);	//此处可以设置dialog显示的位置
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;		//设置宽度
		window.setAttributes(lp);
		dialog.show();
	}
	
	final void submitReview(){
		// Sends the last level from a(), the typed comment and the order id, then passes the
		// selected tags through showMessage, joined in slot order. For example, tags checked in
		// slots 0 and 3 give "X;" + "" + "" + "Y" = "X;Y", since only slot 3 carries no trailing
		// semicolon.
		this.comment = this.commentEdit.getText().toString();
		UserAccount user = SessionManager.getInstance().getUser();
		ReviewTransactionHttpAction action = new ReviewTransactionHttpAction(user, level, comment, this.transaction.getId());
		action.setListener(this);
		this.tags = tagOne+tagTwo+tagThree+tagFour;
		action.showMessage(tags);
		HttpRequester.getInstance().send(action);
	}

	/**
	 * Stores both values. If the views exist, the list refreshes at once; otherwise initViews
	 * applies them later.
	 */
	public void setTransactionAndStates(Transaction transaction, List stateItems) {
		this.stateItems = stateItems;
		this.transaction = transaction;
		
		if(this.stateAdapter != null) {
			this.stateAdapter.setDataList(this.stateItems);
			this.stateAdapter.notifyDataSetChanged();
			this.indexView.setVisibility(View.VISIBLE);
		}
		
		this.updateBottomBar();
	}

	@Override
	public void a(Object sender, int level) {
		this.level = level;
		tagGrid.setVisibility(View.VISIBLE);
		commentEdit.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		if(level == 1){
			tagList.clear();
			tagList.add("态度恶劣");
			tagList.add("洗不干净");
			tagList.add("迟到");
			tagList.add("乱动物品");
			decsAdapter.setListAndFlag(tagList,true);
			decsAdapter.notifyDataSetChanged();
		}else if(level == 2 || level == 3){
			tagList.clear();
			tagList.add("迟到一会");
			tagList.add("洗不干净");
			tagList.add("服务态度差");
			tagList.add("形象邋遢");
			decsAdapter.setListAndFlag(tagList,true);
			decsAdapter.notifyDataSetChanged();
		} else if (level == 4 || level == 5){
			tagList.clear();
			tagList.add("态度好服务棒");
			tagList.add("洗的干净");
			tagList.add("准时");
			tagList.add("形象好");
			decsAdapter.setListAndFlag(tagList,true);
			decsAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void onResult(Object sender, AbsHttpAction action) {
		// Loading is hidden for either request. A renew result reloads the order in the host; any
		// other result is treated as a successful review, which shows a toast and closes the host
		// activity.
		this.detailActivity.hideLoading();
		if(action instanceof RenewTransactionHttpAction) {
			this.detailActivity.loadTransactionInfo();
			return;
		}
		ToastUtil.show(R.string.review_success, this.activity);
		this.detailActivity.finish();
	}

	@Override
	public void onError(Object sender, Throwable exception) {
		// A failure only clears the loading state; no message is shown and the screen stays as it
		// was.
		this.detailActivity.hideLoading();
	}


	@Override
	public void onCheckChanged(String msg, boolean isCheck, int sign) {
		// sign is the tag's position, 0 to 3. Checking stores the tag text in that slot and
		// unchecking empties it; other values are ignored. Slots 0 to 2 end with a semicolon, slot
		// 3 does not.
		if(sign == 0){
			if(isCheck)
				tagOne = msg+";";
			else
				tagOne = "";
		} else if (sign == 1){
			if(isCheck)
				tagTwo = msg+";";
			else
				tagTwo = "";
		} else if (sign == 2){
			if(isCheck)
				tagThree = msg+";";
			else
				tagThree = "";
		} else if (sign == 3){
			if(isCheck)
				tagFour = msg;
			else
				tagFour = "";
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with data is handled. The transaction is updated and the host
		// reloads only when the result flag is true, a content string is present and the level is
		// above zero, so a missing level extra (default 0) is ignored.
		if(data != null && requestCode == 1) {
			boolean result = data.getBooleanExtra("appraise_result", false);
			int ratingCount = data.getIntExtra("level", 0);
			String ratingContent = data.getStringExtra("content");
			if(result && this.transaction != null && ratingContent != null && ratingCount > 0) {
				this.transaction.setApprise(ratingCount);
				this.transaction.setAppriseRemark(ratingContent);
				this.detailActivity.loadTransactionInfo();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The hosting activity, inherited from BaseFragment, must be a
		// NewTransactionDetailActivity; any other host fails this cast.
		this.detailActivity = (NewTransactionDetailActivity)activity;
		
		rootView = inflater.inflate(R.layout.transaction_detail_layout2, null);
		
		initViews();
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
