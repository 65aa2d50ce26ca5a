/*
 * Keeps one process-wide holder for the main map screen. It stores the chosen service address and
 * a draft wash order, and pushes every change to whichever activity, TrackView and ActionView are
 * registered. Address setters replace a UserAddressEntity and refresh the title. Draft setters
 * refresh the price, car, note and time on the TrackView. getOrderState folds the draft and the
 * user's processing orders into page index 0, 1 or 2. submitOrder validates the draft, sends
 * AddTransactionHttpAction and shows a loading dialog that onResult or onError closes; a submit
 * attempted before login is remembered and replayed by onLoginSuccess or onRechargeSuccess.
 */
package com.bellabex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.bellabex.car.R;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.GetProcessingTransactionsHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.CardRecord;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.server.data.ProcessingTransactionsResult;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.server.data.ServerReturnData;
import com.bellabex.service.GetTransactionsStateService;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.ActionView;
import com.bellabex.view.BeforeDistributedActivity;
import com.bellabex.view.LoginActivity;
import com.bellabex.view.MapActivityView;
import com.bellabex.view.MapView2;
import com.bellabex.view.NewMainActivity;
import com.bellabex.view.TrackView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主界面的订单与地图状态，单例：保存下单草稿（服务项、优惠券、价格、车辆、备注、时间）和当前的服务地址，
 * 驱动 NewMainActivity（MapActivityView）和它的 Fragment（TrackView、ActionView）
 */
public class AppHolder implements ResultCallback {
    /**
     * The single holder returned by getInstance; TestBackend clears this field by reflection so
     * each test starts from an empty holder.
     */
    private static AppHolder instance;

    // 地图截图（已模糊），给弹出的页面做背景，用完置空
    public Bitmap blurredBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap backgroundMap;

    // 提交订单时的等待框
    public Dialog dialog;

    /**
     * setActivity points both mapActivityView and mapHost at the same NewMainActivity. Only
     * mapActivityView is read in this class, and every read null-checks it except in submitOrder,
     * onError and the order branch of onResult.
     */
    public MapActivityView mapActivityView;
    public MapActivityView mapHost;
    /**
     * Set by addListener and cleared by removeListener only when the same MapView2 is passed, so
     * an earlier screen's removal cannot drop a later screen's registration.
     */
    public MapView2 mapHelper;

    private Activity activity;
    private TrackView trackView;
    private ActionView actionView;

    // 服务地址
    private UserAddressEntity address = new UserAddressEntity();
    /**
     * While true, isOrderable and submitOrder treat the address as not yet chosen.
     */
    private boolean searching;
    /**
     * Starts true; isRunning reports it and isOrderable requires it.
     */
    private boolean networkAvailable = true;

    // 订单草稿
    private int washType = -1;// 服务项的 base_type
    private int childType = -1;// 服务项的 child_type
    private int serviceIndex;
    private float price;
    /**
     * Only a positive id counts as a selected voucher in the price getters and in submitOrder.
     */
    private long voucherId = -1;
    private float voucherPrice;
    private int voucherType = -1;
    /**
     * -1 (or any value of 0 or less) makes getCar fall back to the car id kept in the user's
     * behaviour.
     */
    private long carId = -1;
    private String note = "";
    private Date appointmentTime;
    private int serviceTime;
    private boolean instant = true;
    private boolean instantFree = true;
    /**
     * An empty value tells submitOrder that instant service is currently unavailable.
     */
    private String expectTime = "";
    /**
     * True from sending the order until hideDialog; it blocks a second submit and tells onError
     * whether an error belongs to an order being submitted.
     */
    private boolean submitting;
    private boolean pendingSubmit;// 登录后继续提交

    private AppHolder() {
    }

    /**
     * Creates the holder on the first call and returns the stored one afterwards.
     */
    public static AppHolder getInstance() {
        if (instance == null) {
            synchronized (AppHolder.class) {
                instance = new AppHolder();
            }
        }
        return instance;
    }

    /* 界面 */

    public void setActivity(NewMainActivity activity) {
        // One activity serves three roles: the plain Activity used for intents, services and the
        // dialog, and both MapActivityView fields.
        this.activity = activity;
        this.mapActivityView = activity;
        this.mapHost = activity;
        if (isLogin()) {
            // 取回进行中的订单（如重启后恢复的会话），同轮询一样由 onResult 更新主按钮
            GetProcessingTransactionsHttpAction action = new GetProcessingTransactionsHttpAction(SessionManager.getInstance().getUser());
            // Errors from this request reach onError, which ignores them unless an order is being
            // submitted.
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    public void addListener(MapView2 mapView) {
        this.mapHelper = mapView;
    }

    public void removeListener(MapView2 mapView) {
        if (this.mapHelper == mapView) {
            this.mapHelper = null;
        }
    }

    public void setTrackView(TrackView trackView) {
        this.trackView = trackView;
    }

    public void setActionView(ActionView actionView) {
        this.actionView = actionView;
    }

    public void onLoginSuccess() {
        resumePendingOrder();
    }

    public void onRechargeSuccess() {
        resumePendingOrder();
    }

    /**
     * Clears the flag before submitting, so a second login or recharge callback does not submit
     * twice. If the user is still logged out, submitOrder sets the flag again and reopens the
     * login.
     */
    private void resumePendingOrder() {
        if (pendingSubmit) {
            pendingSubmit = false;
            submitOrder();
        }
    }

    /**
     * 有进行中的订单：主按钮切换为查看订单，并开始轮询进行中的订单
     */
    public void showTransactions() {
        // Starts GetTransactionsStateService, which release stops. The page index then follows
        // getOrderState, which gives 2 only when no draft is open and a processing order exists.
        if (activity != null) {
            activity.startService(new Intent(activity, GetTransactionsStateService.class));
        }
        if (mapActivityView != null) {
            mapActivityView.setPageIndex(getOrderState());
        }
    }

    /**
     * 停止轮询进行中的订单
     */
    public void release() {
        if (activity != null) {
            activity.stopService(new Intent(activity, GetTransactionsStateService.class));
        }
    }

    public boolean isLogin() {
        UserAccount user = SessionManager.getInstance().getUser();
        return user != null && user.isLogined();
    }

    public boolean isRunning() {
        // Reports only the network flag set by setNetworkAvailable.
        return networkAvailable;
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    /* 地图与地址 */

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    public void setLoading(boolean loading) {
        if (mapActivityView != null) {
            mapActivityView.setLoading(loading);
        }
    }

    public void setMapEnabled(boolean enabled) {
        if (mapActivityView != null) {
            mapActivityView.setLoading(enabled);
        }
    }

    public void locate() {
        if (mapActivityView != null) {
            mapActivityView.searchNearby();
        }
    }

    public void setPoi(PoiItem item) {
        // Uses the POI's snippet as the address text and its title as the address title, so the
        // main screen shows the POI's title.
        updateAddress(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), item.getSnippet(),
                item.getTitle(), item.getCityCode());
    }

    public void setCurrentPoi(PoiItem item) {
        setPoi(item);
    }

    public void setRegeocode(RegeocodeAddress regeocode, LatLng point) {
        // A reverse-geocoded point gets an empty title, so getAddress2 falls back to the formatted
        // address.
        updateAddress(point.latitude, point.longitude, regeocode.getFormatAddress(), "", regeocode.getCityCode());
    }

    public void setAddress(UserAddressHolder holder) {
        // Uses the entity from holder.getEntity() as the current address instead of building one
        // the way updateAddress does.
        address = holder.getEntity();
        showAddress();
    }

    private void updateAddress(double latitude, double longitude, String text, String title, String cityCode) {
        // Builds a fresh entity each time, so no field of the previous address carries over.
        UserAddressEntity entity = new UserAddressEntity();
        entity.setCoordinate(latitude, longitude);
        entity.setAddress(text);
        entity.setAddress_title(title);
        entity.setCity_code(cityCode);
        address = entity;
        showAddress();
    }

    private void showAddress() {
        if (mapActivityView != null) {
            mapActivityView.setTitle(getAddress2());
        }
    }

    public UserAddressEntity getLocation() {
        // getLocation, getCurrentAddress and getCurrentLocation all return this same entity, so a
        // caller that changes it changes the address the order is sent with.
        return address;
    }

    public UserAddressEntity getCurrentAddress() {
        return address;
    }

    public UserAddressEntity getCurrentLocation() {
        return address;
    }

    /** 完整地址，下单用 */
    public String getAddress() {
        // An address with no text gives "", so callers need not guard against a missing address.
        if (TextUtils.isEmpty(address.getAddress())) {
            return "";
        }
        return address.getTransactionShowFromat();
    }

    /** 主页面显示的地址名 */
    public String getAddress2() {
        // Tries the title first, then the address text, then "", so setTitle is never passed null
        // from here.
        if (!TextUtils.isEmpty(address.getAddress_title())) {
            return address.getAddress_title();
        }
        return address.getAddress() == null ? "" : address.getAddress();
    }

    public String getCurrentAddressName() {
        return getAddress2();
    }

    public List getUserAddresses() {
        // A logged-out user gets an empty list without reading stored addresses.
        if (!isLogin()) {
            return new ArrayList();
        }
        return new UserAddressManager(SessionManager.getInstance().getUser()).loadAllAddresses();
    }

    /* 订单草稿 */

    public void setWashType(int type) {
        washType = type;
        if (mapActivityView != null) {
            mapActivityView.setPageIndex(getOrderState());
        }
    }

    public int getWashType() {
        return washType;
    }

    public int getWashTypeId() {
        return washType;
    }

    public void setBaseType(int type) {
        // Resets childType, so an option picked under the previous base type is not sent with the
        // new one.
        childType = -1;
        setWashType(type);
    }

    public int getBaseType() {
        return washType;
    }

    /** 服务项的 child_type（选择优惠券、预约时间时作为 voucher_id / childType 传出） */
    public void setVoucherId(int id) {
        childType = id;
    }

    public int getVoucherId() {
        return childType;
    }

    public int getChildType() {
        return childType;
    }

    public int getServiceItemId() {
        return childType;
    }

    public int getWashOption() {
        return childType;
    }

    public boolean isPrimaryOption() {
        // True both for no option (-1) and for option 0.
        return childType <= 0;
    }

    public void setServiceIndex(int index) {
        serviceIndex = index;
    }

    public int getServiceIndex() {
        return serviceIndex;
    }

    public void setPrice(float price) {
        this.price = price;
        showPrice();
    }

    public void setVoucher(long id, String description, float amount, int type) {
        voucherId = id;
        // A voucher id of 0 or less clears the voucher: price 0, type -1. A positive id with an
        // amount of 0 or less keeps the id and type but a price of 0.
        voucherPrice = (id > 0 && amount > 0) ? amount : 0;
        voucherType = id > 0 ? type : -1;
        if (trackView != null) {
            // The button shows the deducted amount as text only while a voucher is selected, and
            // "" otherwise.
            trackView.setWashTypeButton(voucherType, voucherId > 0 ? String.valueOf(getDiscountAmount()) : "");
        }
        showPrice();
    }

    /** 优惠券的类型，-1 为未选优惠券 */
    public int getDefaultWashType() {
        return voucherType;
    }

    /** 新选服务项时，清掉上一项的优惠券和价格 */
    public void clearSelection() {
        voucherId = -1;
        voucherPrice = 0;
        voucherType = -1;
        price = 0;
    }

    private void showPrice() {
        if (trackView != null) {
            // Passes the voucher's face value, the amount actually deducted, the payable total and
            // the payable ratio, all derived from price, voucherId, voucherPrice and voucherType.
            trackView.updatePriceSummary(getVoucherDiscount(), getDiscountAmount(), getTotalPrice(), getDiscountRatio());
        }
    }

    public float getOriginalPrice() {
        return price;
    }

    /** 优惠券面额 */
    public float getVoucherDiscount() {
        return voucherId > 0 ? voucherPrice : 0;
    }

    /** 实际抵扣的金额：次卡券（类型 1）抵整单，现金券最多抵到 0 */
    public float getDiscountAmount() {
        if (voucherId <= 0) {
            return 0;
        }
        // With a price of 30, a type-1 voucher deducts the full 30 whatever its face value.
        if (voucherType == 1) {
            return price;
        }
        // With a price of 30, a cash voucher of 50 deducts only 30, leaving 0 to pay; one of 10
        // deducts 10, leaving 20.
        return Math.min(voucherPrice, price);
    }

    public float getDiscount() {
        return getDiscountAmount();
    }

    public float getPayable() {
        return price - getDiscountAmount();
    }

    public float getTotalPrice() {
        return getPayable();
    }

    public float getDiscountRatio() {
        // A price of 0 or less returns 1 so there is no division by zero. Otherwise a price of 30
        // with 10 off gives 20 / 30 ≈ 0.67.
        if (price <= 0) {
            return 1;
        }
        return getPayable() / price;
    }

    public void setCarId(long id) {
        carId = id;
        showCar();
    }

    /** 按车辆列表中的位置选车，-1 为用默认车辆 */
    public void setCarIndex(int index) {
        // Resets to -1 first, so an index out of range (index 3 with three cars) or a logged-out
        // user falls back to the default car in getCar.
        carId = -1;
        if (index >= 0 && isLogin()) {
            List cars = new CarManager(SessionManager.getInstance().getUser()).loadAll();
            if (index < cars.size()) {
                carId = ((CarInfoWrapper) cars.get(index)).getId();
            }
        }
        showCar();
    }

    private CarInfoWrapper getCar(UserAccount user) {
        // A chosen car id wins over the user's behaviour car id, and an id of 0 or less means no
        // car. showCar and submitOrder treat a null result as no car.
        long id = carId > 0 ? carId : user.getBehavior().getCarId();
        if (id <= 0) {
            return null;
        }
        return new CarManager(user).findById(id);
    }

    private void showCar() {
        // getCar needs the session's user, so no car hint is shown while logged out.
        if (trackView != null && isLogin()) {
            CarInfoWrapper car = getCar(SessionManager.getInstance().getUser());
            trackView.showHint(car == null ? "" : car.describe());
        }
    }

    public void setNote(String note) {
        this.note = note;
        if (trackView != null) {
            trackView.showError(note);
        }
    }

    public String getNoteContent() {
        return note;
    }

    public void clearNote() {
        setNote("");
    }

    public void setAppointmentTime(Date time, int serviceTime) {
        setTimeSlot(time, serviceTime);
        // A null time switches the draft back to instant service. Any date makes it an
        // appointment, which submitOrder then requires to be non-null.
        instant = time == null;
        if (trackView != null) {
            trackView.setAppointmentTime(time, serviceTime);
        }
    }

    public void setTimeSlot(Date time, int serviceTime) {
        // Stores the slot without touching the instant flag or the TrackView; setAppointmentTime
        // adds both.
        appointmentTime = time;
        this.serviceTime = serviceTime;
    }

    public Date getAppointmentTime() {
        return appointmentTime;
    }

    public Date getAppointmentDate() {
        return appointmentTime;
    }

    public int getAppointmentOffset() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setInstantFree(boolean free) {
        instantFree = free;
    }

    /** 是否还能立即服务 */
    public boolean isAppointmentEnabled() {
        return instantFree;
    }

    public void setInstantMode(boolean instant) {
        this.instant = instant;
    }

    public boolean isInstant() {
        return instant;
    }

    public void setExpectTime(String time) {
        // null is stored as "", because submitOrder only tests for emptiness.
        expectTime = time == null ? "" : time;
    }

    public String getExpectArriveTime() {
        return expectTime;
    }

    public void clearOrder() {
        // Returns the draft to its starting values, but serviceIndex, instantFree, the address and
        // the submit flags keep their current values.
        washType = -1;
        childType = -1;
        clearSelection();
        carId = -1;
        note = "";
        appointmentTime = null;
        serviceTime = 0;
        instant = true;
        expectTime = "";
    }

    /**
     * 0 未下单，1 正在填写订单，2 有进行中的订单
     */
    public int getOrderState() {
        // An open draft wins over a processing order: a user with a running order who has picked a
        // service gets state 1, not 2.
        if (washType >= 0) {
            return 1;
        }
        if (getRunningTransaction() != null) {
            return 2;
        }
        return 0;
    }

    private CardRecord getRunningTransaction() {
        UserAccount user = SessionManager.getInstance().getUser();
        // A missing or empty processing list means no running order; otherwise only the first
        // entry is used.
        if (user == null || user.getProcessingTransactionList() == null || user.getProcessingTransactionList().isEmpty()) {
            return null;
        }
        return (CardRecord) user.getProcessingTransactionList().get(0);
    }

    /**
     * 主按钮能否响应：有进行中的订单可查看，或者已定位到服务地址
     */
    public boolean isOrderable() {
        // A running order keeps the button active even without network or an address, because
        // tapping it only shows that order.
        if (getOrderState() == 2) {
            return true;
        }
        // Requires network, no address search in progress, and a non-empty coordinate.
        return networkAvailable && !searching && !TextUtils.isEmpty(address.getCoordinate());
    }

    /**
     * 未选服务项时：有进行中的订单就显示它，否则打开下单面板；选好后检查订单，发送 AddTransactionHttpAction
     */
    public void submitOrder() {
        // Ignores taps while an earlier order is still waiting for its answer.
        if (submitting) {
            return;
        }
        // Without a chosen service, the button either shows the first running order or opens the
        // order panel; nothing is sent.
        if (washType < 0) {
            CardRecord running = getRunningTransaction();
            if (running != null) {
                mapActivityView.showMessage(running.getId(), running.getDescription());
            } else if (actionView != null) {
                actionView.openPopup();
            }
            return;
        }
        if (!isLogin()) {
            // The flag makes onLoginSuccess resubmit this same draft once the login result comes
            // back; the login screen is asked not to start the main screen again.
            pendingSubmit = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("should_start_main", false);
            activity.startActivityForResult(intent, 100);
            return;
        }
        UserAccount user = SessionManager.getInstance().getUser();
        CarInfoWrapper car = getCar(user);
        // Checks run in order (address, car, then time), and only the first failing one is
        // reported.
        if (TextUtils.isEmpty(address.getCoordinate()) || searching) {
            mapActivityView.showToast("请选择服务地址");
            return;
        }
        if (car == null) {
            mapActivityView.showToast("请先添加车辆");
            return;
        }
        // Instant service needs an expected time; appointment service needs a date.
        if (instant && TextUtils.isEmpty(expectTime)) {
            mapActivityView.showToast("当前无法立即服务，请选择预约时间");
            return;
        }
        if (!instant && appointmentTime == null) {
            mapActivityView.showToast("请选择服务时间");
            return;
        }

        Transaction transaction = new Transaction();
        transaction.setType(washType);
        transaction.setChildType(childType);
        transaction.setAddress(address);
        transaction.setCarInfo(car);
        transaction.setRemark(note);
        transaction.setWashNow(instant);
        transaction.setStartTime(appointmentTime);
        // Without a selected voucher, the voucher field of the transaction is left unset.
        if (voucherId > 0) {
            transaction.setVoucherId(voucherId);
        }
        AddTransactionHttpAction action = new AddTransactionHttpAction(user, transaction);
        action.setListener(this);
        HttpRequester.getInstance().send(action);

        // From here until hideDialog, further submitOrder calls return at once and onError reports
        // errors to the user.
        submitting = true;
        // The loading dialog is created once and reused for later submits.
        if (dialog == null) {
            dialog = ToastUtil.createLoadingDialog(activity, R.string.dialog_loading_text);
        }
        dialog.show();
        // Refreshing stays disabled while the order is in flight and is turned back on by
        // hideDialog.
        mapActivityView.setRefreshing(false);
    }

    private void hideDialog() {
        // Clears the in-flight flag before anything else, so a later tap can submit again even if
        // the views are gone.
        submitting = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mapActivityView != null) {
            mapActivityView.setRefreshing(true);
        }
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if (action instanceof AddTransactionHttpAction) {
            hideDialog();
            // A successful add answers with an IdCommonResult carrying the new transaction id.
            long transactionId = ((IdCommonResult) result).resultId;
            // The draft is cleared before showTransactions, so getOrderState no longer returns 1
            // for the order just placed.
            clearOrder();
            if (actionView != null) {
                actionView.onCloseRequested();
            }
            showTransactions();
            Intent intent = new Intent(activity, BeforeDistributedActivity.class);
            intent.putExtra("TId", transactionId);
            // Opens the waiting screen for the new order with its id under "TId" and request code
            // 107.
            mapActivityView.startActivityForResult2(intent, 107);
        } else if (result instanceof ProcessingTransactionsResult) {
            // A processing-orders answer only re-reads getOrderState; the draft is left untouched.
            if (mapActivityView != null) {
                mapActivityView.setPageIndex(getOrderState());
            }
        }
    }

    @Override
    public void onError(Object extra, Throwable error) {
        // Only errors that arrive while an order is being submitted are shown; one whose extra is
        // a ProcessingTransactionsResult is dropped as well.
        if (!submitting || extra instanceof ProcessingTransactionsResult) {
            return;
        }
        hideDialog();
        String message = "下单失败，请稍后再试";
        // A non-empty msg from the server replaces the generic failure text.
        if (extra instanceof ServerReturnData && !TextUtils.isEmpty(((ServerReturnData) extra).msg)) {
            message = ((ServerReturnData) extra).msg;
        }
        mapActivityView.showToast(message);
    }
}
