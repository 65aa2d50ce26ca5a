/*
 * Lets the user pick an appointment time from slots fetched from the server, and returns the
 * chosen time to the calling activity. onCreate binds the views and sends the request; onResult
 * groups the returned slots by start label into a sorted map and stores the view settings;
 * refreshTimeTabs then builds one radio tab and one AppointmentTimeView page per label and wires
 * them to the ViewPager. Picking a slot in a page calls back into onSlotSelected, which sets
 * RESULT_OK with the time and service time and closes the screen.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellabex.app.AppHolder;
import com.bellabex.util.DensityUtils;
import com.bellabex.car.choosetime.AppointmentSlot;
import com.bellabex.car.choosetime.AppointmentTimeView;
import com.bellabex.car.choosetime.ChooseTimePagerAdapter;
import com.bellabex.car.choosetime.OnSlotSelectedListener;
import com.bellabex.car.httpaction.GetAppointmentListHttpAction;
import com.bellabex.car.server.data.AppointmentTimeData;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ChooseAppointmentTimeActivity extends BaseActivity implements OnSlotSelectedListener,
        ResultCallback {
    ImageView                  backButton;
    private ImageButton                     rightButton;
    List                tabButtons;
    ViewPager                    viewPager;
    RadioGroup                   timeTabGroup;

    private ChooseTimePagerAdapter  pagerAdapter;
    private List                                 timeViews;

    private ViewGroup           loadingView;

    private AppHolder              appSession;

    private boolean                                 enabled;
    private int                                      baseTime;
    private int                               stepTime;
    private int                     currentServiceTime;

    private String                coordinate;
    private int                                             type;
    private int                                       childType;

    public static String                     EXTRA_TYPE = "type";
    public static String                     EXTRA_CHILD_TYPE = "childType";
    public static String                     EXTRA_COORDINATE = "coordinate";
    public static String   EXTRA_SERVICE_TIME = "serviceTime";
    public static String           EXTRA_TIME = "time";

    /**
     * TreeMap keeps labels in natural String order, so tabs and pages appear sorted by label; each
     * value is a List of AppointmentSlot sharing that start label.
     */
    private Map        timeSlotMap               = new TreeMap();
    String                      selectedTime;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.headmenu_btn_back);
        rightButton = (ImageButton) findViewById(R.id.right_btn);
        TextView titleView = (TextView) findViewById(R.id.headmenu_tv_title);
        titleView.setText("选择服务时间");
        rightButton.setVisibility(View.GONE);
        timeTabGroup = (RadioGroup) findViewById(R.id.create_orders_chooseappointmenttime_rg);
        viewPager = (ViewPager) findViewById(R.id.create_orders_chooseappointmenttime_vp);
        loadingView = (ViewGroup) findViewById(R.id.container_loading);
        TextView loadingTV = (TextView) findViewById(R.id.tv_loading);
        loadingTV.setText("预约时间拼命加载中...");
    }

    private void refreshTimeTabs() {
        // Tabs and page views are created only when the tab count differs from the label count.
        // With an equal count the existing buttons and views are reused, so enabled, baseTime and
        // stepTime are read only when the views are first built. With an empty map both counts are
        // zero, so nothing is built.
        if (timeTabGroup.getChildCount() != timeSlotMap.size()) {
            timeTabGroup.removeAllViews();
            tabButtons = new ArrayList();
            timeViews = new ArrayList();
            int index = 0;
            for (String label : (Set<String>) timeSlotMap.keySet()) {
                RadioButton tabButton = (RadioButton) this.getLayoutInflater().inflate(
                        R.layout.button_choose_time_tab, null);
                tabButtons.add(tabButton);
                timeTabGroup.addView(tabButton);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = DensityUtils.dpToPx(this, 20);
                params.rightMargin = DensityUtils.dpToPx(this, 20);
                tabButton.setLayoutParams(params);
                AppointmentTimeView timeView = new AppointmentTimeView(this,enabled,baseTime,stepTime);
                timeView.setSlotListener(this);
                timeViews.add(timeView);
                // The first label is checked and recorded in selectedTime, so the first page
                // starts selected.
                if (index == 0) {
                    tabButton.setChecked(true);
                    selectedTime = label;
                }
                index++;
            }

        }
        // tabButtons stays null until the first build, so an empty first response leaves the pager
        // without an adapter. The loading view is still hidden below.
        if(tabButtons != null) {
            List timeViewList = new ArrayList();
            int index = 0;
            // This walks the keys in the same TreeMap order as the build loop, so index n pairs
            // the nth button and view with the nth label.
            for (String label : (Set<String>) timeSlotMap.keySet()) {
                ((RadioButton) tabButtons.get(index)).setText(label);
                ((RadioButton) tabButtons.get(index)).setTextSize(16);
                ((RadioButton)tabButtons.get(index)).setTextColor(getResources().getColor(R.color.light_orange));
                // Each page gets the current service time and its label's slots on every refresh,
                // even when the views are reused.
                AppointmentTimeView timeView = (AppointmentTimeView) timeViews.get(index);
                timeView.setSelectCount(currentServiceTime);
                timeView.setSlots((List)timeSlotMap.get(label));
                timeViewList.add(timeView.getRootView());
                index++;
            }
            // The adapter and page listener are created once; later refreshes swap the items and
            // notify the adapter.
            if (pagerAdapter == null) {
                pagerAdapter = new ChooseTimePagerAdapter();
                pagerAdapter.setItems(timeViewList);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOnPageChangeListener(new AppointmentPageListener(this));
            } else {
                pagerAdapter.setItems(timeViewList);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        loadingView.setVisibility(View.GONE);

        // This runs on every refresh and replaces any earlier listener on the group.
        timeTabGroup.setOnCheckedChangeListener(new AppointmentRadioListener(this));
    }

    private void bindClickListeners() {
        AppointmentCloseListener closeClickListener = new AppointmentCloseListener(
                this);
        backButton.setOnClickListener(closeClickListener);
        rightButton.setOnClickListener(closeClickListener);
    }

    /**
     * A missing int extra defaults to 0. The request below is sent in both branches, after
     * finish() as well.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            coordinate = intent.getStringExtra(EXTRA_COORDINATE);
            type = intent.getIntExtra(EXTRA_TYPE, 0);
            childType = intent.getIntExtra(EXTRA_CHILD_TYPE, 0);
        } else {
            finish();
        }
        requestAppointmentTimes();

    }

    /**
     * The send is asynchronous; the response arrives through onResult or onError on this activity.
     */
    private void requestAppointmentTimes() {
        GetAppointmentListHttpAction action = new GetAppointmentListHttpAction(coordinate,type,childType);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }

    /**
     * Both extras reach the caller through setResult; the "serviceTime" literal matches
     * EXTRA_SERVICE_TIME. Example: a slot whose getTime() is "10:00" gives a result with time
     * "10:00" and the stored service time.
     */
    @Override
    public void onSlotSelected(AppointmentSlot appointmentSlot) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TIME, appointmentSlot.getTime());
        intent.putExtra("serviceTime", currentServiceTime);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Slots are added to the list for their start label; a label seen again appends to the same
     * list. For example, two slots both labelled "Mon" give one "Mon" entry with two slots, and so
     * one tab.
     */
    @Override
    public void onResult(Object obj, AbsHttpAction action) {
        AppointmentTimeData data = (AppointmentTimeData) obj;
        for(AppointmentSlot slot:(List<AppointmentSlot>) data.slots) {
            String startLabel = slot.getStartLabel();
            if (timeSlotMap.containsKey(startLabel)){
                ((List)timeSlotMap.get(startLabel)).add(slot);
            } else {
                List list = new ArrayList();
                list.add(slot);
                timeSlotMap.put(startLabel,list);
            }
        }
        // instantFree is stored here and in AppHolder; the page views only pick it up when they
        // are built.
        this.enabled = data.instantFree;
        
        AppHolder.getInstance().setInstantFree(enabled);
        
        this.baseTime = data.instantCount;
        this.stepTime = data.instantCapacity;
        this.currentServiceTime = data.serviceTime;
        // The service time is stored in the session and sent with each page's selection count,
        // then the tabs are rebuilt from the grouped map.
        appSession.setServiceTime(currentServiceTime);
        refreshTimeTabs();
    }

    /**
     * On failure only the loading view is hidden; no tabs or pages are built.
     */
    @Override
    public void onError(Object obj, Throwable throwable) {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The layout must be set before initViews looks up views, and the views must be bound before
     * readIntentExtras starts the request whose callback uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_appoinment_time);
        appSession = AppHolder.getInstance();
        initViews();
        bindClickListeners();
        readIntentExtras();
    }
}
