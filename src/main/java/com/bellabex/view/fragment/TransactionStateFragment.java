/*
 * Shows the live state of one service order over a shared map and lets the user act on it: call
 * staff, open details, cancel the order, rate the service and share for a voucher. onCreateView
 * binds the views. onStart then runs initData, which reads the order id from the arguments and
 * starts a 3-second polling loop on a Handler; each tick sends a GetTransactionInfoHttpAction.
 * Every response lands in onResult. On the first pass it fills the map panel through
 * showTransactionInfo, and on every pass it calls updateStateView to switch the bottom panels by
 * the order's numeric state. Cancel, review and red packet requests also report back through
 * onResult, and closeButton, ratingBar and redPacketLayout are shared by whichever dialog was
 * opened last.
 */
package com.bellabex.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bao.android_custom_ratingbarview.RatingBarView;
import com.bao.android_custom_ratingbarview.b_2;
import com.bellabex.app.AppHolder;
import com.bellabex.car.MainActivity;
import com.bellabex.car.R;
import com.bellabex.car.RecordActivity;
import com.bellabex.car.httpaction.CancelTransactionHttpAction;
import com.bellabex.car.httpaction.GetRedPacketAction;
import com.bellabex.car.httpaction.GetTransactionInfoHttpAction;
import com.bellabex.car.httpaction.ReviewTransactionHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.server.data.GetRedPacketResult;
import com.bellabex.car.server.data.TransactionResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.share.ShareHelper;
import com.bellabex.car.transaction.CheckBoxSelectorListener;
import com.bellabex.car.transaction.ReViewDecsAdapter;
import com.bellabex.custom.view.MessagePopupListener;
import com.bellabex.custom.view.MessagePopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.DateUtils;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.ErrorUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.NewTransactionDetailActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TransactionStateFragment extends Fragment implements
                View.OnClickListener, b_2, CheckBoxSelectorListener, ResultCallback {
	
	/**
	 * Order id taken from the "tId" argument. initData starts polling only when it is above zero,
	 * so a missing bundle (which leaves 0) or the -1 default sends the user back instead.
	 */
	long transactionId;
	private Transaction transaction;
	private String processState;
	
	private ImageView backButton;
	private ImageButton navButton;
	private TextView titleText;
	private ImageButton menuButton;
	private RelativeLayout rootLayout;
	private RelativeLayout pendingLayout;
	
	/**
	 * When false, the order detail button opens the cancel confirmation instead of a detail
	 * screen. updateStateView sets it false only in state 30 during the first five minutes after
	 * creation.
	 */
	private boolean cancellable = true;
	/**
	 * Polling flag read by refreshTask on each tick; clearing it lets the pending tick run once
	 * and end without rescheduling or sending.
	 */
	boolean refreshing;
	private Thread refreshThread;
	Handler handler;
	Runnable refreshTask;
	
	private AMap map;
	private Marker marker;
	
	// 当前报单详情面板
	private LinearLayout detailPanel;
	private TextView serviceNameText;
	private TextView subtitleText;
	
	private ImageButton expandButton;
	LinearLayout expandContent;
	
	private TextView carText;
	private TextView remarkText;
	
	private TextView addressText;
	
	/**
	 * True until the first order info response arrives, so the marker and detail panel are filled
	 * once rather than on every poll.
	 */
	private boolean firstLoad;
	/**
	 * True while expandContent is collapsed. showTransactionInfo sets it with the content hidden,
	 * and each tap on the expand button flips it.
	 */
	private boolean infoShown;
	
	private Animation collapseAnim;
	private Animation expandAnim;
	
	private TextView staffNameText;
	private ImageButton navigateButton;
	
	AppHolder mapManager;
	
	private Button callDriverButton;
	private Button orderDetailButton;
	
	
	// 取消订单的确认弹窗
	private MessagePopupWindow cancelDialog;
     
    private LinearLayout mapInfoPanel;
    private LinearLayout waitingPanel;
    private LinearLayout appointmentPanel;
    private LinearLayout finishedPanel;
    
    // 预约中表界面控件
    private TextView appointmentServiceText;
    private TextView appointmentTimeText;
    private TextView appointmentPhoneText;
    private TextView appointmentCarText;
    private TextView appointmentAddressText;
    
    // 待评价界面控件
    private LinearLayout reviewPanel;
    private TextView reviewText;
    private Button callStaffButton;
    private Button detailButton;
    private TextView finishedStaffText;
    private TextView finishedOrderText;
   
    private TextView serviceCallText;
    private TextView moneyText;
    private TextView voucherText;
    private TextView finishedServiceText;
    /**
     * Picks the dialog opened from the review panel: the editable review dialog when true, the
     * read-only rating dialog when false. State 60 and a successful review response clear it;
     * state 50 sets it again on each poll.
     */
    private boolean canReview = true;//是否可以评价
    
    /**
     * Holds the account value from the last GetRedPacketResult. The share callbacks act only when
     * it equals "1", so it keeps "-1" until a red packet response arrives.
     */
    String redPacketId = "-1";
    
    //dialog
    private Dialog ratingDialog;
    private Dialog reviewDialog;
    private Window ratingWindow;
    private Window reviewWindow;
    /**
     * Measured size of the review dialog's content, captured on a layout pass after a rating and
     * reapplied as fixed layout params once a review succeeds.
     */
    int reviewHeight;
    int reviewWidth;
    private View ratingView;
    private ImageView closeButton;
    private TextView reviewStaffText;
    private TextView reviewScoreText;
    private TextView reviewServiceText;
    private TextView reviewPlateText;
    private RatingBarView ratingBar;
    private LinearLayout redPacketLayout;
    private GridView tagGrid;
    private EditText reviewInput;
    private Button submitButton;
    private ImageView reviewDoneIcon;
    private TextView reviewDoneText;
    private List reviewTags = new ArrayList();
    
    /**
     * 提交评价的过程中需要使用的数据
     */
    private int ratingScore;
    private String reviewContent;
    private ReViewDecsAdapter tagAdapter;
   
    /**
     * Guards registering the global layout listener in a; it turns false once that listener has
     * measured reviewView.
     */
    boolean needsLayout = true;
    View reviewView;
    /**
     * One selected tag per tag position (0 to 3); onCheckChanged fills these and submitReview
     * joins them in index order.
     */
    private String tagsOne = "";
    private String tagsTwo = "";
    private String tagsThree = "";
    private String tagsFour = "";
    
    /**
     * Gets the map from AppHolder, reads the order id and title from the arguments, then either
     * starts polling or leaves the screen, and loads the two expand animations. It runs from
     * onStart, so each start builds a new Handler and refresh task.
     */
    private void initData() {
        mapManager = AppHolder.getInstance();
        map = mapManager.mapHost.getMap();
        Bundle bundle = getArguments();
        if (bundle != null) {
        	transactionId = bundle.getLong("tId", -1L);
        	processState = bundle.getString("processState", "");
        }
        if (transactionId > 0L) {
            firstLoad = true;
            // The same action object is resent on every tick, with this fragment as listener so
            // each response reaches onResult.
            transactionInfoAction = new GetTransactionInfoHttpAction(transactionId, SessionManager.getInstance().getUser());
            transactionInfoAction.setListener(this);

            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    // Removing before posting leaves exactly one pending tick. Rescheduling before
                    // sending keeps the 3-second rhythm even when a request fails, since onError
                    // does nothing.
                    if (refreshing) {
                        handler.removeCallbacks(refreshTask);
                        handler.postDelayed(refreshTask, 3000L);
                        HttpRequester.getInstance().send(transactionInfoAction);
                    }
                }
            };
            refreshing = true;
            // This thread only posts the first tick. The handler was created in initData on the
            // thread running onStart, so refreshTask itself runs on the main thread's looper, not
            // on this thread.
            refreshThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(refreshTask, 3000L);
                }
            });
            refreshThread.start();
            ((BaseActivity)getActivity()).showLoading();
        } else {
            // Order ids of zero or below never start polling; the map host navigates back instead.
            mapManager.mapHost.goBack();
        }

        collapseAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.collapse_to_center);
        expandAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_from_center);
        // Taps on expandButton are blocked while the collapse plays. The animation only moves the
        // content, so the content is hidden here at the end, provided infoShown still marks it as
        // collapsed.
        collapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                expandButton.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                expandButton.setClickable(true);
                if (infoShown) {
                    expandContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Loads four tag labels into tagAdapter by star score: 1 gives strong complaint tags, 2 or 3
     * milder complaint tags, and 4 or 5 praise tags. Any other score leaves the list and adapter
     * unchanged. Example: a rating of 3 reaches here through a and shows the second set.
     */
    private void setReviewTags(int score){
		
		if (score==1) {
			reviewTags.clear();
			reviewTags.add("态度恶劣");
			reviewTags.add("洗不干净");
			reviewTags.add("迟到");
			reviewTags.add("乱动物品");
			tagAdapter.setListAndFlag(reviewTags, true);
			tagAdapter.notifyDataSetChanged();
		}else if (score==2 || score==3) {
			reviewTags.clear();
			reviewTags.add("迟到一会");
			reviewTags.add("洗不干净");
			reviewTags.add("服务态度差");
			reviewTags.add("形象邋遢");
			tagAdapter.setListAndFlag(reviewTags, true);
			tagAdapter.notifyDataSetChanged();
		}else if (score==4 || score==5) {
			reviewTags.clear();
			reviewTags.add("态度好服务棒");
			reviewTags.add("洗的干净");
			reviewTags.add("准时");
			reviewTags.add("形象好");
			tagAdapter.setListAndFlag(reviewTags, true);
			tagAdapter.notifyDataSetChanged();
		}
	}
    /**
     * Binds the map overlay and bottom panels, sets the title text and hides every state panel
     * until updateStateView picks one. Clicks go to onClick. It must run before initData, because
     * the collapse listener uses expandButton.
     */
    private void bindViews(View rootView) {
        backButton = (ImageView)rootView.findViewById(R.id.titlebar_left_btn);
        navButton = (ImageButton)rootView.findViewById(R.id.titlebar_backpoi_btn);
        titleText = (TextView)rootView.findViewById(R.id.titlebar_title);
        menuButton = (ImageButton)rootView.findViewById(R.id.titilebar_right_btn);
        detailPanel = (LinearLayout)rootView.findViewById(R.id.bus_route_detail_panel);
        serviceNameText = (TextView)rootView.findViewById(R.id.tv_service_name);
        subtitleText = (TextView)rootView.findViewById(R.id.tv_subtitle);
        carText = (TextView)rootView.findViewById(R.id.tv_car);
        remarkText = (TextView)rootView.findViewById(R.id.tv_remark);
        addressText = (TextView)rootView.findViewById(R.id.tv_address);
        expandButton = (ImageButton)rootView.findViewById(R.id.expand_btn);
        expandContent = (LinearLayout)rootView.findViewById(R.id.expand_content);
        staffNameText = (TextView)rootView.findViewById(R.id.tv_staff_name);
        navigateButton = (ImageButton)rootView.findViewById(R.id.navigate_btn);
        callDriverButton = (Button)rootView.findViewById(R.id.order_phone_btn);
        orderDetailButton = (Button)rootView.findViewById(R.id.order_detail_btn);
        mapInfoPanel = (LinearLayout)rootView.findViewById(R.id.bus_result_panel);
        staffOrderText = (TextView)rootView.findViewById(R.id.tv_staff_order);
        rootLayout = (RelativeLayout)rootView.findViewById(R.id.fragment_root);
        
        backButton.setVisibility(View.VISIBLE);
        navButton.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        titleText.setText(processState);
        
        // 默认隐藏详细信息内容
        expandContent.setVisibility(View.GONE);
        detailPanel.setVisibility(View.GONE);
        mapInfoPanel.setVisibility(View.GONE);
        
        // 初始化底部状态面板
        // 待接单界面
        waitingPanel = (LinearLayout)rootView.findViewById(R.id.waiting_panel);
        pendingLayout = (RelativeLayout)rootView.findViewById(R.id.layout_reviewing_pending);
        
        // 已成功预约界面
        appointmentPanel = (LinearLayout)rootView.findViewById(R.id.appointment_panel);
        appointmentServiceText = (TextView)rootView.findViewById(R.id.tv_appointment_service);
        appointmentPhoneText = (TextView)rootView.findViewById(R.id.tv_appointment_phone);
        appointmentCarText = (TextView)rootView.findViewById(R.id.tv_appointment_car);
        appointmentAddressText = (TextView)rootView.findViewById(R.id.tv_appointment_address);
        appointmentTimeText = (TextView)rootView.findViewById(R.id.tv_appointment_time);
        // 待评价界面
        finishedPanel = (LinearLayout)rootView.findViewById(R.id.review_panel);
        finishedStaffText = (TextView)rootView.findViewById(R.id.tv_staff_name_r);
        finishedOrderText = (TextView)rootView.findViewById(R.id.tv_staff_order_r);
        callStaffButton = (Button)rootView.findViewById(R.id.order_phone_btn_r);
        detailButton = (Button)rootView.findViewById(R.id.order_detail_btn_r);
        serviceCallText = (TextView)rootView.findViewById(R.id.tv_service_phone);
        moneyText = (TextView)rootView.findViewById(R.id.tv_money);
        reviewPanel = (LinearLayout)rootView.findViewById(R.id.panel_review);
        voucherText = (TextView)rootView.findViewById(R.id.tv_voucher);
        finishedServiceText = (TextView)rootView.findViewById(R.id.tv_finished_service);
        reviewText = (TextView)rootView.findViewById(R.id.tv_review);
        
        callStaffButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        reviewPanel.setOnClickListener(this);
        appointmentPhoneText.setOnClickListener(this);
        serviceCallText.setOnClickListener(this);
        
        waitingPanel.setVisibility(View.GONE);
        appointmentPanel.setVisibility(View.GONE);
        finishedPanel.setVisibility(View.GONE);
        
        // 为上面的界面设置空的触摸监听，以避免地图上的触摸事件生效
        View.OnTouchListener consumeTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };
        detailPanel.setOnTouchListener(consumeTouchListener);
        mapInfoPanel.setOnTouchListener(consumeTouchListener);
        
        
        backButton.setOnClickListener(this);
        callDriverButton.setOnClickListener(this);
        orderDetailButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        navigateButton.setOnClickListener(this);
    }

    /**
     * Opens the dialer only once an order has loaded and the number is non-empty; otherwise it
     * shows a toast. Errors from starting the dial activity are printed and logged, not rethrown.
     */
    private void dialPhone(String phone) {
        if (transaction == null || TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), R.string.no_related_staff, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            startActivity(IntentUtils.getDialIntent(phone));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(MainActivity.class).error(ErrorUtils.getStackTrace(e));
        }
    }
    /*
     * 显示评价界面
     */
    private void showReviewDialog(boolean needsreview){
    	// Builds a fresh review dialog on each call, with a new layout, tag adapter and listeners,
    	// so earlier tag choices don't carry over. It overwrites closeButton, ratingBar and
    	// redPacketLayout, which showRatingDialog also uses.
    	reviewDialog = new Dialog(getActivity(),R.style.MyDialog);
    	int dialogWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    	reviewView = LayoutInflater.from(getActivity()).inflate(
    			R.layout.dialog_rating_order, null);
    	reviewStaffText=(TextView)reviewView.findViewById(R.id.tv_staff_name_dialog);
    	reviewScoreText = (TextView)reviewView.findViewById(R.id.tv_staff_order_dialog);
    	reviewServiceText = (TextView)reviewView.findViewById(R.id.tv_service);
    	reviewPlateText = (TextView)reviewView.findViewById(R.id.tv_plate);
    	closeButton = (ImageView)reviewView.findViewById(R.id.iv_close);
    	ratingBar = (RatingBarView)reviewView.findViewById(R.id.ratingbar_1);
    	tagGrid = (GridView)reviewView.findViewById(R.id.gv_tags);
    	reviewInput = (EditText)reviewView.findViewById(R.id.et_content);
    	submitButton = (Button)reviewView.findViewById(R.id.btn_submit);
    	redPacketLayout = (LinearLayout)reviewView.findViewById(R.id.ll_red_packet);
    	reviewDoneIcon = (ImageView)reviewView.findViewById(R.id.iv_review);
    	reviewDoneText = (TextView)reviewView.findViewById(R.id.tv_review_success);
    	tagAdapter = new ReViewDecsAdapter(getActivity());
    	tagGrid.setAdapter(tagAdapter);
    	tagAdapter.setCheckBoxLisener(this);
    	
    	closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        ratingBar.setOnRatingListener(this);
        redPacketLayout.setOnClickListener(this);
        // The red packet entry is shown only when the order's flag is exactly "1".
        if (transaction.getIs_send_redpacket().equals("1")) {
        	redPacketLayout.setVisibility(View.VISIBLE);
		}else {
			redPacketLayout.setVisibility(View.GONE);
		}
    	
    	
    	ratingBar.setmClickable(true);
    	
    	reviewStaffText.setText(transaction.getStaffName());
    	// The score text is fixed, always reading "4.9  356单" whatever the order.
    	reviewScoreText.setText(4.9+ "  " +356 +"单");
    	reviewServiceText.setText(transaction.getServiceName());
    	reviewPlateText.setText(transaction.getCarPlateArea() + transaction.getCarPlateNum());
    	
    	reviewDialog.setContentView(reviewView);
    	reviewWindow = reviewDialog.getWindow();
    	// Bottom gravity plus the full display width make the dialog sit along the bottom edge and
    	// span the screen.
    	reviewWindow.setGravity(Gravity.BOTTOM);
    	WindowManager.LayoutParams layoutParams = reviewWindow.getAttributes();
    	layoutParams.width = dialogWidth;
    	reviewWindow.setAttributes(layoutParams);
    	reviewDialog.show();
    }
	/**
	 * Runs once, on the first response. It reveals the panels, places the shared marker at the
	 * order coordinate and fills the service, address, staff, car and remark text. It also sets
	 * infoShown so the expand content starts collapsed, and hides the loading indicator shown in
	 * initData.
	 */
	private void showTransactionInfo() {
        detailPanel.setVisibility(View.VISIBLE);
        mapInfoPanel.setVisibility(View.VISIBLE);
        String orderInfo = transaction.getCoordiante();
        marker = mapManager.mapHost.getMarker();
        if (!TextUtils.isEmpty(orderInfo)) {
            // The coordinate is "latitude,longitude": "31.2,121.5" gives latitude 31.2 and
            // longitude 121.5. Both are kept in fields that the navigate button reuses.
            String[] coord = orderInfo.split(",");
            latitude = Double.parseDouble(coord[0]);
            longitude = Double.parseDouble(coord[1]);
            marker.setPosition(new LatLng(latitude, longitude));
            mapManager.mapHost.showMarker(true);
            mapManager.mapHost.moveTo(latitude, longitude);
        }
        serviceNameText.setText(transaction.getServiceName());
        addressText.setText(transaction.getAddress());
        staffNameText.setText(transaction.getStaffName() != null ? transaction.getStaffName() : "");
        carText.setText(transaction.getCarShowString());
        // An empty remark shows "无".
        if (TextUtils.isEmpty(transaction.getRemark())) {
        	remarkText.setText("无");
		}else {
			remarkText.setText(transaction.getRemark());
		}
        infoShown = true;
        ((BaseActivity)getActivity()).hideLoading();
    }

    /**
     * 在定时刷新回来之后更新订单状态显示
     */
    private void updateStateView() {
        // Runs after every poll response. It sets the title and staff line, then switches the
        // bottom panels on the numeric state: 0 appointment, 30 waiting, 40 accepted, 50 awaiting
        // review, 60 reviewed. States 0 and 60 stop polling when the fragment is visible.
        long orderTime = 0;
        long currentTime = 0;
        staffOrderText.setText(4.9 + " " + transaction.getStaff_total_order_num() + "单");
        titleText.setText(transaction.getState().getDesc());
        int state = transaction.getState().getState();
        // If the create time doesn't parse, both times stay 0. The five-minute check in state 30
        // then passes, and cancelling is offered.
        try {
            orderTime = DateUtils.parse(transaction.getCreateTime()).getTime();
            currentTime = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (state) {
            case 0:
                // 预约中

                waitingPanel.setVisibility(View.GONE);
                appointmentPanel.setVisibility(View.VISIBLE);
                finishedPanel.setVisibility(View.GONE);

                appointmentServiceText.setText(transaction.getServiceName());
                appointmentTimeText.setText(transaction.getAppointmentTimeShowString());
                appointmentCarText.setText(transaction.getCarShowString());
                appointmentAddressText.setText(transaction.getAddress());

                marker.hideInfoWindow();

                pendingLayout.setVisibility(View.GONE);

                // Clearing refreshing makes the next tick end the loop. The join waits for the
                // thread that posted the first tick.
                if (isVisible() && refreshThread.isAlive()) {
                    refreshing = false;
                    try {
                        refreshThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 30:
                // 待接单

                waitingPanel.setVisibility(View.VISIBLE);
                appointmentPanel.setVisibility(View.GONE);
                finishedPanel.setVisibility(View.GONE);

                // Within five minutes of creation the button becomes a cancel button. Example: for
                // an order created at 10:00:00, a poll at 10:03 finds current ≤ created + 300000
                // ms, so cancellable is false; a poll at 10:06 restores the order details label.
                if (currentTime <= (orderTime + 5 * 60 * 1000)) {
                    cancellable = false;
                    orderDetailButton.setText("取消订单");
                } else {
                    cancellable = true;
                    orderDetailButton.setText("订单详情");
                }

                // Preorders put the appointment time into the marker snippet; other orders use the
                // expected arrival time.
                if (transaction.getIs_preorder().equals("1")) {
                    marker.setSnippet(String.format(getString(R.string.bus_marker_pending_snippet),
                            transaction.getAppointmentTimeShowString()));
				}else{
					marker.setSnippet(String.format(getString(R.string.bus_marker_pending_snippet),
		                      transaction.getExpect_arrive_time()));
				}
                marker.showInfoWindow();
                break;
            case 40:
                // 已接单
                cancellable = true;
                orderDetailButton.setText("订单详情");
                waitingPanel.setVisibility(View.VISIBLE);
                appointmentPanel.setVisibility(View.GONE);
                finishedPanel.setVisibility(View.GONE);

                marker.setSnippet(getString(R.string.bus_marker_pending_snippet1));

                break;
            case 50:
                // 待评价

            	cancellable = true;
            	canReview = true;
            	orderDetailButton.setText("订单详情");
                marker.hideInfoWindow();

                waitingPanel.setVisibility(View.GONE);
                appointmentPanel.setVisibility(View.GONE);
                finishedPanel.setVisibility(View.VISIBLE);

                pendingLayout.setVisibility(View.GONE);
                
                finishedStaffText.setText(transaction.getStaffName() != null ? transaction.getStaffName() : "");
                finishedOrderText.setText(4.9 + " " + transaction.getStaff_total_order_num() + "单");
                moneyText.setText(transaction.getMoney() + "");
                // Empty voucher info shows nothing; otherwise the text gets the voucher prefix.
                voucherText.setText(transaction.getVoucherInfo().equals("") ? "" : "优惠券-" + transaction.getVoucherInfo());
                finishedServiceText.setText(transaction.getServiceName());
                reviewText.setText("评价本次服务");
                break;
            case 60:
                // 已评价
            	cancellable = true;
            	// Once reviewed, tapping the panel shows the read-only rating dialog instead.
            	canReview = false;
            	orderDetailButton.setText(getString(R.string.order_detail));
                marker.hideInfoWindow();
                reviewText.setText("评价成功");
                waitingPanel.setVisibility(View.GONE);
                appointmentPanel.setVisibility(View.GONE);
                finishedPanel.setVisibility(View.VISIBLE);

                pendingLayout.setVisibility(View.GONE);

                finishedStaffText.setText(transaction.getStaffName() != null ? transaction.getStaffName() : "");
                finishedOrderText.setText(4.9 + " " + transaction.getStaff_total_order_num() + "单");
                moneyText.setText(transaction.getMoney() + "");
                voucherText.setText(transaction.getVoucherInfo().equals("") ? "" : "优惠券-" + transaction.getVoucherInfo());
                finishedServiceText.setText(transaction.getServiceName());

                if (isVisible() && refreshThread.isAlive()) {
                    refreshing = false;
                    try {
                        refreshThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Unknown states keep the current panels and only reset the button to the state-detail
            // label.
            default:
                cancellable = true;
                orderDetailButton.setText(getString(R.string.check_state_detail));
        }
    }
    /**
     * Created in initData and reused by every polling tick.
     */
    GetTransactionInfoHttpAction transactionInfoAction;
    
    private void showCancelDialog() {
        // Confirm dismisses the popup, then sends a cancel request for the loaded order; its
        // success in onResult leaves the screen. Cancel does nothing.
        cancelDialog = new MessagePopupWindow(getActivity(), new MessagePopupListener() {
            public void onConfirm() {
                // 隐藏弹出层
                cancelDialog.dismiss();
                    // 取消订单
                    UserAccount userAccount = SessionManager.getInstance().getUser();
                    CancelTransactionHttpAction action = new CancelTransactionHttpAction(
                            userAccount, transaction.getId());
                    action.setListener(TransactionStateFragment.this);
                    ToastUtil.show(getActivity().getString(R.string.please_wait), getActivity());
                    HttpRequester.getInstance().send(action);
            }

            public void onCancel() {
            }

        }, "取消订单", "您确定要取消订单吗?订单取消后，不可恢复。", null, null);
        // Centered over rootLayout, which bindViews binds.
        cancelDialog.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

    }

	/**
	 * Staff score line in the map panel, rewritten on every poll.
	 */
	private TextView staffOrderText;

	/**
	 * 
	 * 显示评价对话框
	 * */
	private void showRatingDialog(){
		// Read-only view of an existing rating: shows the stored apprise value minus one on a
		// non-clickable bar and blocks dismissal by outside touches, so it closes only through
		// iv_close. Example: apprise 4 gives setStar(3), the same offset as the ratingScore - 1
		// used after submitting.
		ratingDialog = new Dialog(getActivity(),R.style.MyDialog);
		int dialogWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		ratingView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_finish_order, null);
		closeButton = (ImageView)ratingView.findViewById(R.id.iv_close);
		ratingBar = (RatingBarView)ratingView.findViewById(R.id.ratingbar_1);
		redPacketLayout=(LinearLayout)ratingView.findViewById(R.id.ll_red_packet);
		closeButton.setOnClickListener(this);
	    redPacketLayout.setOnClickListener(this);
		
	    ratingBar.setStar(transaction.getApprise()-1);
	    ratingBar.setmClickable(false);
		
		ratingDialog.setContentView(ratingView);
		ratingWindow = ratingDialog.getWindow();
        ratingWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams layoutParams = ratingWindow.getAttributes();
		layoutParams.width = dialogWidth;
		ratingWindow.setAttributes(layoutParams);
		ratingDialog.setCanceledOnTouchOutside(false);
		ratingDialog.show();
	}
	
	/**
	 * 
	 * 提交评价
	 * */
	private void submitReview(){
		// Sends the chosen score, the text and the order id. The tags are joined into processState
		// in index order: ticking positions 0 and 3 gives tagsOne "X;" plus tagsFour "Y", so
		// "X;Y", which is passed through showMessage.
		reviewContent = reviewInput.getText().toString();
		UserAccount userAccount = SessionManager.getInstance().getUser();
		ReviewTransactionHttpAction action = new ReviewTransactionHttpAction(userAccount, ratingScore, reviewContent, transaction.getId());
		action.setListener(TransactionStateFragment.this);
		processState = tagsOne+tagsTwo+tagsThree+tagsFour;
		action.showMessage(processState);
		HttpRequester.getInstance().send(action);
	}
	/**
	 * Share-choice dialog opened from the red packet entry in either review dialog.
	 */
	Dialog optionsDialog;
    private View optionsView;
	private Window optionsWindow;
	private ImageView optionOneIcon;
	private ImageView optionTwoIcon;
	
    /**
     * A centered dialog 60 dp narrower than the display; its two icons route to the iv_1 and iv_2
     * cases in onClick.
     */
    private void showOptionsDialog() {
		optionsDialog = new Dialog(getActivity(), R.style.MyDialog);
		int dialogWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		optionsView = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_red_packet, null);
		optionOneIcon = (ImageView)optionsView.findViewById(R.id.iv_1);
		optionTwoIcon = (ImageView)optionsView.findViewById(R.id.iv_2);
		
		optionOneIcon.setOnClickListener(this);
		optionTwoIcon.setOnClickListener(this);
		
		optionsDialog.setContentView(optionsView);
		optionsWindow = optionsDialog.getWindow();
        optionsWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams layoutParams = optionsWindow.getAttributes();
		// Example: if dip2px turns 60 dp into 180 px on a 1080 px wide display, the dialog is 900
		// px wide.
		layoutParams.width = dialogWidth-DensityUtils.dip2px(getActivity(), 60.0F);
		optionsWindow.setAttributes(layoutParams);
		optionsDialog.show();
	}
    
    /**
     * Requests a red packet for this order only when a user is logged in; onResult stores the
     * outcome in redPacketId.
     */
    private void requestRedPacket() {
        UserAccount user = SessionManager.getInstance().getUser();
        if (user != null) {
            GetRedPacketAction getRedPacketAction = new GetRedPacketAction(user, transactionId + "");
            getRedPacketAction.setListener(this);
            HttpRequester.getInstance().send(getRedPacketAction);            
        }
    }
	/**
	 * Receives a rating value. It stores the value as ratingScore for submitReview, reveals the
	 * tags, text input and submit button, and reloads the tags for that score.
	 */
	@Override
	public void a(Object sender, int currentRating) {
		
		ratingScore = currentRating;
		tagGrid.setVisibility(View.VISIBLE);
		reviewInput.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		
		if (needsLayout) {
			// Measures reviewView after layout, so its size can be pinned when a review succeeds
			// and the inputs are hidden.
			reviewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					reviewHeight = reviewView.getMeasuredHeight();
					reviewWidth = reviewView.getMeasuredWidth();
					needsLayout = false;
				}
			});
		}
		
		setReviewTags(currentRating);

	}

	/**
	 * Single click handler for the map overlay, all three dialogs and the share options,
	 * dispatched by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_btn:
			mapManager.mapHost.goBack();
			break;
		// 显示或隐藏扩展的详细内容
        case R.id.expand_btn:
            // infoShown true means collapsed, so this branch expands. The collapse branch leaves
            // the hiding to the animation listener.
            if (infoShown) {
                expandContent.setVisibility(View.VISIBLE);
                expandContent.startAnimation(expandAnim);
                infoShown = false;
                expandButton.setImageResource(R.drawable.icon_bus_btn_open);
            } else {
                expandContent.startAnimation(collapseAnim);
                infoShown = true;
                expandButton.setImageResource(R.drawable.icon_bus_btn_close);
            }
            break;
        case R.id.navigate_btn:
        	// The coordinates stay zero until showTransactionInfo parses them, so a tap before
        	// that only shows a toast.
        	if (latitude > 0 && longitude > 0) {				
        		mapManager.mapHost.moveTo(latitude,longitude);
			}else {
				Toast.makeText(getActivity(), R.string.no_related_staff, Toast.LENGTH_SHORT).show();
			}
            break;
        case R.id.order_phone_btn:
            dialPhone(transaction.getStaffTele());
            break;
		case R.id.order_detail_btn:
			if (cancellable) {
				if (transaction != null) {
					// Example: state 30 opens the order detail screen, 40 opens records of type 0,
					// and 50 or 60 opens records of type 1.
					if (transaction.getState().getState() < 40) {
						Intent intent = new Intent(getActivity(), NewTransactionDetailActivity.class);
						intent.putExtra("transactionid", transaction.getId());
						startActivity(intent);
					}else if((transaction.getState().getState() < 50)){
						Intent intent = new Intent(getActivity(), RecordActivity.class);
						intent.putExtra("record_type", 0);
						intent.putExtra("tid", transaction.getId());
						startActivity(intent);
					}
					else {
						Intent intent = new Intent(getActivity(), RecordActivity.class);
						intent.putExtra("record_type", 1);
						intent.putExtra("tid", transaction.getId());
						startActivity(intent);
					}
				}else {
					Toast.makeText(getActivity(), R.string.no_related_staff, Toast.LENGTH_SHORT).show();
			    }
			}
			else {
				// Reached only while cancellable is false, during the first five minutes of state
				// 30.
				showCancelDialog();
			}
            break;
		case R.id.panel_review:
			// 如果未评论，弹出评论界面，如果评论完成，显示评分界面
			if(canReview){
				showReviewDialog(canReview);
			}else {
				showRatingDialog();
			}
			break;
		case R.id.iv_close:
			// The review dialog takes priority. Nulling the field lets a later close reach the
			// rating dialog.
			if (reviewDialog!=null) {
				reviewDialog.dismiss();
				reviewDialog = null;
			} else if(ratingDialog!=null){
				ratingDialog.dismiss();
				ratingDialog = null;
			}
			break;
		case R.id.btn_submit:
			submitReview();
			break;
		case R.id.ll_red_packet:
			showOptionsDialog();
			break;
		case R.id.iv_1:
		    // Requests a red packet, then shares. The callback acts only if redPacketId already
		    // equals "1" from an earlier response; it then requests again. This case also closes
		    // the options dialog.
		    requestRedPacket();
		    ShareHelper.shareVoucherToWechat(new ShareHelper.ShareHandler() {
                
                @Override
                public void sharectionHandle(int resultCode, Object data) {
                    if(resultCode == ShareHelper.WECHAT_SUCCESS && redPacketId.equals("1")){
                    	UserAccount user =SessionManager.getInstance().getUser();
                    	if (user!=null) {
                    		 requestRedPacket();
							if (redPacketId!= null) {
								ToastUtil.show("代金券分享成功，已获赠劵与您",getActivity());
							}
						}else{
							ToastUtil.show("未登录", getActivity());
						}
                    }
                }
            }, transactionId);
			if(optionsDialog!=null){
				optionsDialog.dismiss();
			}
			break;
		case R.id.iv_2:
		    // Same flow as the iv_1 case but shared to moments; this case leaves the options
		    // dialog open.
		    requestRedPacket();
		    ShareHelper.shareVoucherToMoments(new ShareHelper.ShareHandler() {
                
                @Override
                public void sharectionHandle(int resultCode, Object data) {
                    if(resultCode == ShareHelper.WECHAT_SUCCESS && redPacketId.equals("1")){
                    	UserAccount user = SessionManager.getInstance().getUser();
                    	if (user!= null) {
                    		requestRedPacket();
							if (redPacketId!= null) {
								ToastUtil.show("代金券分享成功，已获赠劵与您",getActivity());
							}
						}else{
							ToastUtil.show("尚未登录", getActivity());
						}
                    }
                }
            }, transactionId);
			break;
		case R.id.order_phone_btn_r:
			dialPhone(transaction.getStaffTele());
			break;
		case R.id.tv_appointment_phone:
			// Both service number entries dial the same fixed number, and dialPhone still requires
			// a loaded order.
			dialPhone("4000000000");
			break;
		case R.id.tv_service_phone:
			dialPhone("4000000000");
			break;
		case R.id.order_detail_btn_r:
			// Uses transactionId from the arguments rather than the loaded order's id.
			Intent intent = new Intent(getActivity(), NewTransactionDetailActivity.class);
			intent.putExtra("transactionid", transactionId);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

    /**
     * Dispatches by action type. Info responses are dropped while the fragment is not visible, so
     * polling continues without touching the views.
     */
    @Override
    public void onResult(Object result, AbsHttpAction action) {

        if (action instanceof GetTransactionInfoHttpAction) {
            if (isVisible()) {
                transaction = ((TransactionResult)result).transaction;
                if (firstLoad) {
                    showTransactionInfo();
                    firstLoad = false;
                }
                updateStateView();
            }
        }else if(action instanceof CancelTransactionHttpAction){
        	ToastUtil.show("订单取消成功!", getActivity());
        	
			mapManager.mapHost.goBack();
        } else if(action instanceof ReviewTransactionHttpAction){
        	ToastUtil.show("评价成功!", getActivity());
        	canReview = false;
        	// Pins reviewView to its measured size before hiding the inputs, then shows the done
        	// icon and text and locks the bar at the submitted score.
        	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(reviewWidth, reviewHeight);
        	reviewView.setLayoutParams(layoutParams);
        	tagGrid.setVisibility(View.GONE);
        	reviewInput.setVisibility(View.GONE);
        	submitButton.setVisibility(View.GONE);
        	reviewDoneIcon.setVisibility(View.VISIBLE);
        	reviewDoneText.setVisibility(View.VISIBLE);
        	
        	ratingBar.setStar(ratingScore-1);
    	    ratingBar.setmClickable(false);
        } else if (action instanceof GetRedPacketAction) {
            redPacketId = ((GetRedPacketResult) result).getAccount();
        }
    }

    /**
     * Failures are ignored; polling still continues because refreshTask reschedules before each
     * send.
     */
    @Override
    public void onError(Object action, Throwable error) {
    }

	/**
	 * Keeps one string per tag position, 0 to 3. Checking a tag stores it, with ";" appended for
	 * positions 0 to 2; unchecking clears it. Indexes above 3 are ignored.
	 */
	@Override
	public void onCheckChanged(String tag, boolean state, int index) {
		if (index==0) {
			if (state) {
				tagsOne=tag+";";				
			}else {
				tagsOne="";
			}
		}else if (index==1) {
			if (state) {
				tagsTwo=tag+";";				
			}else {
				tagsTwo="";
			}
		}else if (index==2) {
			if (state) {
				tagsThree=tag+";";				
			}else {
				tagsThree="";
			}
		}else if (index==3) {
			if (state) {
				tagsFour=tag;				
			}else {
				tagsFour="";
			}
		}
		
	}

    /**
     * Only inflates and binds; loading and polling start later in onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_transaction_state, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops polling: the next pending tick reads false and neither reschedules nor sends.
        refreshing = false;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // initData runs on every start, after onCreateView has bound the views it uses.
        initData();
    }

    /**
     * Order coordinates set by showTransactionInfo; both stay zero until then.
     */
    private double latitude;
    private double longitude;
}
