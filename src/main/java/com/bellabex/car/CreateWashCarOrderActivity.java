/*
 * Builds and submits an appointment order for either a wash or a cosmetology service, chosen by an
 * integer extra that onCreate reads before binding views, wiring listeners and calling initData.
 * initData seeds a Transaction from the user's stored car and address and schedules a delayed
 * price fetch. Server replies arrive in onResult: the city price table fills the per-option prices
 * and cityState, the appointment list fills the earliest start time, and a created order opens its
 * detail screen. Option changes go through updateChildType into recalculatePrice, which drops
 * unpriced options, checks and subtracts the voucher, and sets the total and the order button
 * state. Results from chooser screens come back through onActivityResult, keyed by request codes 1
 * to 7.
 */
package com.bellabex.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.util.DateUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.custom.popup.ServicePopup;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.GetAppointmentListHttpAction;
import com.bellabex.car.httpaction.GetCityPriceAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.server.data.AppointmentTimeData;
import com.bellabex.car.server.data.FixedGrid;
import com.bellabex.car.server.data.GetPriceResult;
import com.bellabex.car.session.AccountPreferences;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.car.transaction.TransactionChildType;
import com.bellabex.custom.view.MessagePopupWindow;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.server.data.IdCommonResult;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.ChooseAppointmentTimeActivity;
import com.bellabex.view.NewTransactionDetailActivity;
import com.bellabex.view.RechargeActivityNew;

import java.util.Date;

public class CreateWashCarOrderActivity extends BaseActivity implements ResultCallback {
    /**
     * Session user read in initData; its server city, balance and stored car and address ids drive
     * the price request, the button state and the default order.
     */
    UserAccount userAccount;

    private TextView cityNameText, carPlateText, carModelText, carColorText;
    private CarManager carList;
    private UserAddressManager addressList;

    TextView addressText;
    private UserAddressEntity userAddress;
    ServicePopup addressAdapter;
    LinearLayout carLayout;
    Button chooseCarButton, voucherButton, confirmButton;
    RelativeLayout voucherLayout, timeLayout;
    Button orderButton;
    private LinearLayout washOptionsLayout;
    private TextView serviceTypeText;
    private TextView totalPriceText, voucherText, remarkText;
    ViewGroup appointmentLayout, remarkLayout;
    ImageView voucherCheckImage;

    private ImageView voucherArrowImage;
    private TextView timeHintText, appointmentTimeText;//预约服务时间

    private View addressPickerView;
    private TextView normalWashPriceText;//普通洗车
    private TextView exquisiteWashPriceText;//精洗洗车
    CheckBox normalWashCheck;
    CheckBox exquisiteWashCheck;
    CheckBox thirdWashCheck;//否需要精洗
    private Handler handler;

    private View rootView;
    private View loadingView;

    /**
     * Read from the intent extra in onCreate, with -1 when missing; it becomes the transaction
     * type and picks which options layout is shown.
     */
    int baseServerType;//基本服务类型
    /**
     * Becomes true only after a price response that reports the city as available, and
     * checkServiceAvailable refuses every option until then.
     */
    private boolean priceLoaded = false;
    /**
     * A negative value means the option has no price in the current city or prices are not loaded
     * yet; getServicePrice and recalculatePrice treat any value below 0 as unavailable.
     */
    private float normalWashPrice = -1, exquisiteWashPrice = -1, waxingPrice = -1, engineCleanPrice = -1, spaCleanPrice = -1;
    /**
     * Stays -1 until the first recalculation, which resets it to 0 before adding prices;
     * validateOrder rejects a negative total.
     */
    float totalPrice = -1;
    boolean serviceAvailable = false;
    private LinearLayout cosmetologyOptionsLayout;
    CheckBox waxingCheck;//打蜡
    CheckBox engineCleanCheck;//清洗发动机
    CheckBox spaCleanCheck;//清洗水箱
    private TextView waxingPriceText, engineCleanPriceText, spaCleanPriceText;
    /**
     * Created in fillTransactionFromUser; for wash its child type holds one option value or -1 for
     * none, for cosmetology it is a bit mask of the chosen options.
     */
    Transaction transaction;
    /**
     * Both stay -1 while no voucher is applied; the voucher result (request 6) sets them and
     * clearVoucher resets them.
     */
    private float voucherAmount = -1, voucherType = -1;//用于减去减免金额
    /**
     * Chosen by updateOrderButton each time the price is recalculated.
     */
    OrderButtonState orderButtonState;

    private MessagePopupWindow confirmPopup;
    //当前城市状态，0－初始化，1－开通，2－未开通
    private int cityState = 0;

    /**
     * carList and addressList must already exist; a car or address whose stored id is not found is
     * simply left unset on the new transaction.
     */
    private void fillTransactionFromUser(UserAccount user) {
        transaction = new Transaction();
        transaction.setWashNow(false);// 本页只下预约单
        AccountPreferences behavior = user.getBehavior();
        CarInfoWrapper car = carList.findById(behavior.getCarId());
        if (car != null) {
            transaction.setCarInfo(car);
        }
        UserAddressHolder defAddress = addressList.findById(behavior.getAddressId());
        if (defAddress != null) {
            transaction.setAddress(defAddress.getEntity());
        }
        transaction.setType(this.baseServerType);
    }

    /**
     * Example with assumed bit values: a child type of 2 plus an option worth 1 gives 2 | 1 = 3,
     * and removing 2 from 3 gives 3 & ~2 = 1. Every change then recalculates the price and asks
     * for new appointment slots, since both depend on the chosen options.
     */
    void updateChildType(TransactionChildType childType, boolean isAdd) {
        if (isAdd) {
            int optionValue = transaction.getChildType();
            // -1 has every bit set, so it must become 0 first or OR-ing any option into it would
            // leave it at -1.
            if (optionValue == -1) {
                optionValue = 0;
            }

            optionValue = optionValue | childType.getTypeValue();
            transaction.setChildType(optionValue);
        } else {
            int optionValue = transaction.getChildType();
            optionValue = optionValue & (~childType.getTypeValue());
            transaction.setChildType(optionValue);
        }

        recalculatePrice();
        requestAppointmentList();

    }

    /**
     * Each call builds a new popup centred over rootView and replaces the previous reference; its
     * buttons are handled by WashOrderCityChooserListener.
     */
    private void showMessageDialog(String content) {
        confirmPopup = new MessagePopupWindow(CreateWashCarOrderActivity.this,
                new WashOrderCityChooserListener(CreateWashCarOrderActivity.this), null, content, "确定", "取消");
        confirmPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * A forced refresh sends the price request at once; otherwise a WashOrderUpdateTask is posted
     * to the handler and runs after 1000 ms.
     */
    private void refreshPrice(boolean isFroce) {
        if (isFroce) {
            requestCityPrice();
        } else {
            //refresh the service price after 1000ms
            handler.postDelayed(new WashOrderUpdateTask(this), 1000L);
        }
    }

    /**
     * Checks run in order and stop at the first failure: no server city or a city marked closed
     * shows the dialog, prices not loaded shows a toast, and a negative price for the pair shows
     * another toast. Returns true only when all pass; the second argument carries a child type
     * value.
     */
    boolean checkServiceAvailable(int serviceType, int servicePrice) {

        boolean available = false;
        if (userAccount.getEntity().getServerCity() == null) {
            showMessageDialog("您当前选择的城市未开通服务，请重新选择城市");
        } else if (cityState == 2) {
            showMessageDialog("您当前选择的城市未开通服务，请重新选择城市");
        } else if (priceLoaded == false) {
            ToastUtil.show("价格信息获取中，请稍后操作", CreateWashCarOrderActivity.this);
        } else {
            float price = getServicePrice(serviceType, servicePrice);
            if (price < 0) {
                ToastUtil.show("此项服务在本城市未开通", CreateWashCarOrderActivity.this);
            } else {
                available = true;
            }
        }
        return available;

    }

    /**
     * Maps an exact (base type, child type) pair to its stored price; any other pair, including a
     * combined cosmetology bit mask, yields -1.
     */
    private float getServicePrice(int serviceType, int servicePrice) {
        float price = -1;
        if (serviceType == TransactionBaseType.WASH.getTypeValue() &&
                servicePrice == TransactionChildType.NORMAL_WASH.getTypeValue()) {
            price = normalWashPrice;
        } else if (serviceType == TransactionBaseType.WASH.getTypeValue() &&
                servicePrice == TransactionChildType.EXQUISITE_WASH.getTypeValue()) {
            price = exquisiteWashPrice;
        } else if (serviceType == TransactionBaseType.COSMETOLOGY.getTypeValue() &&
                servicePrice == TransactionChildType.WAXING.getTypeValue()) {
            price = waxingPrice;
        } else if (serviceType == TransactionBaseType.COSMETOLOGY.getTypeValue() &&
                servicePrice == TransactionChildType.CLEAN_ENGINE.getTypeValue()) {
            price = engineCleanPrice;
        } else if (serviceType == TransactionBaseType.COSMETOLOGY.getTypeValue() &&
                servicePrice == TransactionChildType.CLEAN_SPA.getTypeValue()) {
            price = spaCleanPrice;
        }
        return price;
    }

    /**
     * Must run after setContentView, since every lookup searches the layout set there.
     */
    private void bindViews() {
        rootView = findViewById(R.id.rootView);
        addressPickerView = findViewById(R.id.address_layout);
        cityNameText = (TextView) findViewById(R.id.city_name);
        carLayout = (LinearLayout) findViewById(R.id.select_car);
        carPlateText = (TextView) findViewById(R.id.carno);
        carModelText = (TextView) findViewById(R.id.carmodel);
        carColorText = (TextView) findViewById(R.id.carColor);
        addressText = (TextView) findViewById(R.id.address);
        chooseCarButton = (Button) findViewById(R.id.select_car_btn);
        voucherButton = (Button) findViewById(R.id.voucher_btn);
        confirmButton = (Button) findViewById(R.id.select_address_btn);
        serviceTypeText = (TextView) findViewById(R.id.base_service_type);
        loadingView = findViewById(R.id.loadLayout);
        voucherLayout = (RelativeLayout) findViewById(R.id.voucher_layout);
        timeLayout = (RelativeLayout) findViewById(R.id.time_select_view);
        orderButton = (Button) findViewById(R.id.create_transaction_btn);

        washOptionsLayout = (LinearLayout) findViewById(R.id.wash);
        normalWashPriceText = (TextView) findViewById(R.id.normal_wash_price);
        exquisiteWashPriceText = (TextView) findViewById(R.id.exquisite_wash_price);
        normalWashCheck = (CheckBox) findViewById(R.id.normal_wash);
        exquisiteWashCheck = (CheckBox) findViewById(R.id.exquisite_wash);
        thirdWashCheck = (CheckBox) findViewById(R.id.third_wash);
        totalPriceText = (TextView) findViewById(R.id.red_text_bottom);
        voucherText = (TextView) findViewById(R.id.voucher_content);
        remarkText = (TextView) findViewById(R.id.remark_content);
        cosmetologyOptionsLayout = (LinearLayout) findViewById(R.id.cosmetology);
        waxingCheck = (CheckBox) findViewById(R.id.waxing);
        engineCleanCheck = (CheckBox) findViewById(R.id.clean_engine);
        spaCleanCheck = (CheckBox) findViewById(R.id.clean_spa);
        waxingPriceText = (TextView) findViewById(R.id.waxing_price);
        engineCleanPriceText = (TextView) findViewById(R.id.engine_price);
        spaCleanPriceText = (TextView) findViewById(R.id.spa_price);
        voucherCheckImage = (ImageView) findViewById(R.id.voucher_btn_iv);
        voucherArrowImage = (ImageView) findViewById(R.id.voucher_right_arraw);
        appointmentLayout = (ViewGroup) findViewById(R.id.appointment_layout);
        timeHintText = (TextView) findViewById(R.id.time_hint);
        appointmentTimeText = (TextView) findViewById(R.id.time_text);
    }

    /**
     * One click listener is shared by all clickable views; the third wash box and the three
     * cosmetology boxes also get their own checked-change listeners.
     */
    private void setListeners() {
        CreateWashCarOrderClickListener clickListener = new CreateWashCarOrderClickListener(this);
        carLayout.setOnClickListener(clickListener);
        addressText.setOnClickListener(clickListener);
        chooseCarButton.setOnClickListener(clickListener);
        voucherButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        voucherLayout.setOnClickListener(clickListener);
        timeLayout.setOnClickListener(clickListener);
        orderButton.setOnClickListener(clickListener);
        normalWashCheck.setOnClickListener(clickListener);
        exquisiteWashCheck.setOnClickListener(clickListener);
        thirdWashCheck.setOnClickListener(clickListener);
        voucherCheckImage.setOnClickListener(clickListener);
        appointmentLayout.setOnClickListener(clickListener);
        thirdWashCheck.setOnCheckedChangeListener(new WashOrderWhetherCleanListener(this));
        //waxingCheckListener
        waxingCheck.setOnCheckedChangeListener(new WashOrderWaxingListener(this));
        engineCleanCheck.setOnCheckedChangeListener(new WashOrderCleanEngineListener(this));
        spaCleanCheck.setOnCheckedChangeListener(new WashOrderCleanSpaListener(this));
    }

    /**
     * Only applies when a coupon id is set and the amount is positive, and clamps at zero: a total
     * of 30 with a 50 voucher becomes 0.
     */
    private void subtractVoucherAmount() {
        if (transaction.getCouponId() > 0 && voucherAmount > 0) {
            totalPrice = totalPrice - voucherAmount;
            if (totalPrice < 0)
                totalPrice = 0;
        }
    }

    /**
     * The car and address managers must be built before fillTransactionFromUser, which looks up
     * the stored ids in them.
     */
    private void initData() {
        userAccount = SessionManager.getInstance().getUser();
        cityNameText.setText(userAccount.getMobileno());
        this.carList = new CarManager(userAccount);
        this.addressList = new UserAddressManager(userAccount);
        addressAdapter = new ServicePopup(CreateWashCarOrderActivity.this, addressPickerView, addressList);
        if (baseServerType == TransactionBaseType.WASH.getTypeValue()) {
            serviceTypeText.setText(R.string.car_wash);
        } else if (baseServerType == TransactionBaseType.COSMETOLOGY.getTypeValue()) {
            serviceTypeText.setText(R.string.car_cosmetology);
        }

        confirmButton.setText(R.string.form_confirm_title);

        fillTransactionFromUser(userAccount);
        // The car fields are filled only when a plate string is present, so a missing default car
        // leaves the layout's placeholders.
        if (transaction.getCarPlateString().length() > 0) {
            carPlateText.setText(transaction.getCarPlateString());
            carModelText.setText(transaction.getCarModel());
            carColorText.setText(transaction.getCarColor());
        }
        if (transaction.getAddress().length() > 0) {
            addressText.setText(transaction.getAddress());
        }

        if (baseServerType == TransactionBaseType.WASH.getTypeValue()) {
            washOptionsLayout.setVisibility(View.VISIBLE);
            cosmetologyOptionsLayout.setVisibility(View.GONE);
        } else if (baseServerType == TransactionBaseType.COSMETOLOGY.getTypeValue()) {
            washOptionsLayout.setVisibility(View.GONE);
            cosmetologyOptionsLayout.setVisibility(View.VISIBLE);
        }

        // Delayed rather than forced, so the first price request goes through the handler task.
        refreshPrice(false);
    }

    /**
     * Called when the address changes: an old start time is dropped and a new slot list is
     * requested, whose reply may fill the earliest slot again.
     */
    final void clearStartTime() {
        if (transaction.getStartTime() != null) {
            this.appointmentTimeText.setText("");
            transaction.setStartTime(null);
        }
        requestAppointmentList();
    }

    /**
     * Uses the same city guards as checkServiceAvailable; only when they pass is the request sent,
     * with its reply handled in onResult.
     */
    final void requestCityPrice() {
        if (userAccount.getEntity().getServerCity() == null) {
            showMessageDialog("您当前选择的城市未开通服务，请重新选择城市");
        } else if (cityState == 2) {
            showMessageDialog("您当前选择的城市未开通服务，请重新选择城市");
        } else {
            GetCityPriceAction action = new GetCityPriceAction(this.userAccount);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    /**
     * Voucher type 0 fits any order; type 1 stays only for base type 0 with exactly the normal
     * wash option; type 3 stays only for base type 1 with the waxing bit set; any other type is
     * cleared. With no valid service the voucher is kept untouched.
     */
    private void checkVoucherValidity() {
        if (hasValidService() == false) {
            return;
        }
        if (transaction.getCouponId() > 0 && voucherAmount > 0 && voucherType >= 0) {
            switch ((int) voucherType) {
                case 0:
                    break;
                case 1: {
                    if (baseServerType == 0
                            && transaction.getChildType() == TransactionChildType.NORMAL_WASH.getTypeValue()) {
                        break;
                    }
                    clearVoucher();
                    break;
                }
                case 3: {
                    if (baseServerType == 1
                            && (transaction.getChildType() & TransactionChildType.WAXING.getTypeValue()) != 0) {
                        break;
                    }
                    clearVoucher();
                    break;
                }
                default:
                    clearVoucher();
            }
        }
    }

    /**
     * Restores the arrow and hides the check mark so the row again invites choosing a voucher.
     */
    final void clearVoucher() {
        voucherText.setText("");
        transaction.setVoucherId(-1L);
        voucherAmount = -1;
        voucherType = -1;
        voucherArrowImage.setVisibility(View.VISIBLE);
        voucherCheckImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Base type 0 needs a child type of 0 or more, so -1 fails; base type 1 needs a mask above 0,
     * so unchecking all cosmetology options fails. Any other base type is never valid.
     */
    final boolean hasValidService() {
        boolean valid = false;
        if (transaction.getType() == 0 && transaction.getChildType() >= 0) {
            valid = true;
        } else if (transaction.getType() == 1 && transaction.getChildType() > 0) {
            valid = true;
        }
        return valid;
    }

    /**
     * Needs both a coordinate from the address and a valid service; otherwise no request is sent
     * and the time text is left as it is.
     */
    private void requestAppointmentList() {
        if (TextUtils.isEmpty(transaction.getCoordiante()) == false
                && hasValidService()) {
            appointmentTimeText.setText("服务时间规划中...");
            GetAppointmentListHttpAction action = new GetAppointmentListHttpAction(
                    transaction.getCoordiante(),
                    transaction.getType(),
                    transaction.getChildType());
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    /**
     * The measure call with UNSPECIFIED gives the image its natural height before layout. Example:
     * a button at top 600 and 80 high, a 120 high image and a 50 status bar give 600 + 40 - 60 -
     * 50 = 530, and the tips text sits 100 pixels higher, at 430.
     */
    private void showAddressPopup() {
        Dialog dialog = new Dialog(CreateWashCarOrderActivity.this, R.style.ShareDialogTheme);
        dialog.setContentView(R.layout.address_popupwindow);

        ImageView mImgView = (ImageView) dialog.findViewById(R.id.pop_location);
        mImgView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        TextView mTxtView = (TextView) dialog.findViewById(R.id.pop_tips);
        //修改背景图片和提示文字的位置
        RelativeLayout.LayoutParams params_background_imageview = (RelativeLayout.LayoutParams) mImgView.getLayoutParams();
        RelativeLayout.LayoutParams params_tips_textview = (RelativeLayout.LayoutParams) mTxtView.getLayoutParams();
        Rect rectgle = new Rect();
        chooseCarButton.getGlobalVisibleRect(rectgle);
        int mTop = rectgle.top + chooseCarButton.getHeight() / 2 - mImgView.getMeasuredHeight() / 2 - getStatusBarHeight();
        params_background_imageview.setMargins(params_background_imageview.leftMargin, mTop, params_background_imageview.rightMargin, params_background_imageview.bottomMargin);
        params_tips_textview.setMargins(params_tips_textview.leftMargin, mTop - 100, params_tips_textview.rightMargin, params_tips_textview.bottomMargin);
        Button button = (Button) dialog.findViewById(R.id.pop_btn_cancel);
        button.setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Wash compares the child type with one option exactly; an option without a price resets the
     * child type to -1 and unchecks its box. Cosmetology adds the price of each set bit and clears
     * any bit whose price is negative: waxing 50, engine -1 and spa 30 with all three bits set
     * leaves the engine bit cleared and a total of 80.
     */
    final void recalculatePrice() {
        boolean priceAvaiable = false;
        // Starting at 0 means an empty selection stores a money value of 0, and priceAvaiable then
        // picks the "no price" text.
        totalPrice = 0;
        if (transaction.getType() == TransactionBaseType.WASH.getTypeValue()) {
            if (transaction.getChildType() == TransactionChildType.NORMAL_WASH.getTypeValue()) {
                if (normalWashPrice < 0) {
                    //cancel selection
                    transaction.setChildType(-1);
                    normalWashCheck.setChecked(false);
                } else {
                    totalPrice = normalWashPrice;
                    priceAvaiable = true;
                }

            } else if (transaction.getChildType() == TransactionChildType.EXQUISITE_WASH.getTypeValue()) {
                if (exquisiteWashPrice < 0) {
                    transaction.setChildType(-1);
                    exquisiteWashCheck.setChecked(false);
                } else {
                    totalPrice = exquisiteWashPrice;
                    priceAvaiable = true;
                }
            }

        } else if (transaction.getType() == TransactionBaseType.COSMETOLOGY.getTypeValue()) {
            if ((transaction.getChildType() & TransactionChildType.WAXING.getTypeValue()) != 0) {
                if (waxingPrice < 0) {
                    transaction.setChildType(transaction.getChildType()
                            & (~TransactionChildType.WAXING.getTypeValue()));
                    waxingCheck.setChecked(false);
                } else {
                    totalPrice += waxingPrice;
                    priceAvaiable = true;
                }
            }

            if ((transaction.getChildType() & TransactionChildType.CLEAN_ENGINE.getTypeValue()) != 0) {
                if (engineCleanPrice < 0) {
                    transaction.setChildType(transaction.getChildType()
                            & (~TransactionChildType.CLEAN_ENGINE.getTypeValue()));
                    engineCleanCheck.setChecked(false);
                } else {
                    totalPrice += engineCleanPrice;
                    priceAvaiable = true;
                }
            }

            if ((transaction.getChildType() & TransactionChildType.CLEAN_SPA.getTypeValue()) != 0) {
                if (spaCleanPrice < 0) {
                    transaction.setChildType(transaction.getChildType()
                            & (~TransactionChildType.CLEAN_SPA.getTypeValue()));
                    spaCleanCheck.setChecked(false);
                } else {
                    totalPrice += spaCleanPrice;
                    priceAvaiable = true;
                }
            }
        }

        // Validity is checked before subtracting, so a voucher cleared for this selection takes
        // nothing off.
        checkVoucherValidity();
        subtractVoucherAmount();

        if (priceAvaiable) {
            totalPriceText.setText(getResources().getString(R.string.transaction_total_price)
                    + String.format("%.2f", totalPrice));

        } else {
            totalPriceText.setText(getResources().getString(R.string.transaction_service_price_none));
        }
        // The stored money already includes the voucher reduction.
        transaction.setMoney(totalPrice);
        this.updateOrderButton();
    }

    final void uncheckWashOptions() {
        normalWashCheck.setChecked(false);
        exquisiteWashCheck.setChecked(false);
    }

    /**
     * A null balance counts as enough; otherwise a balance below the total switches to recharge:
     * balance 20 with total 35 gives RECHARGE_ORDER.
     */
    private void updateOrderButton() {
        if (this.userAccount.getBalance() != null
                && this.userAccount.getBalance().getAmount() < this.totalPrice) {
            this.orderButtonState = OrderButtonState.RECHARGE_ORDER;
            orderButton.setText(getResources().getString(R.string.create_transaction_recharge_order));
        } else {
            this.orderButtonState = OrderButtonState.ORDER;
            orderButton.setText(getResources().getString(R.string.create_transaction));
        }
    }

    /**
     * Checks run in order and only the first failing one shows its message; the city code must
     * match the user's server city and cityState must be 1. Returns true only when every check
     * passes, including a chosen start time.
     */
    final boolean validateOrder() {
        if (!hasValidService()) {
            ToastUtil.show(R.string.warnning_no_base_service, this);
        } else if (totalPrice < 0) {
            ToastUtil.show(R.string.warnning_service_price_none, this);
        } else if (transaction.getCarModel() == null || transaction.getCarModel().length() < 1) {
            ToastUtil.show(R.string.warnning_car_model, this);
        } else if (transaction.getAddress() == null || transaction.getAddress().equals("")) {
            ToastUtil.show(R.string.warnning_address, this);
        } else if (transaction.getCityCode() == null
                || !transaction.getCityCode().equals(userAccount.getServerCity().code) ||
                cityState != 1) {
            //不在开通的服务区
            showMessageDialog("您定位的城市与下单的城市不符，请重新选择城市");
        } else if (transaction.getStartTime() == null) {
            ToastUtil.show("请选择预约时间", this);
        } else {
            return true;
        }
        return false;
    }

    //***************************用户地址******************************************

    public void applyAddress(UserAddressEntity entity) {
        // The entity is stored as given and its display form shown in the address field.
        transaction.setAddress(entity);
        addressText.setText(entity.getTransactionShowFromat());
        addressText.setTextColor(getResources().getColor(R.color.gray_light));
        // A new address changes the coordinate, so the old start time is dropped and slots are
        // requested again.
        clearStartTime();
    }

    /**
     * Dispatches on the action's class. A price reply marked unavailable sets cityState to 2;
     * otherwise cityState becomes 1 and each of the five prices is read from the grid by (base
     * type, child type), with a negative value shown as the "none" label. The button is then
     * re-enabled and, if a service is already chosen, the total is recalculated.
     */
    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if (action instanceof GetCityPriceAction) {
            GetPriceResult priceResult = (GetPriceResult) result;
            if (priceResult.isAvailable() == false) {
                showMessageDialog("您当前选择的城市未开通服务，请重新选择城市");
                cityState = 2;
            } else {
                cityState = 1;
                priceLoaded = true;
                FixedGrid grid = priceResult.priceTable;
                normalWashPrice = grid.getGridTwoValue(TransactionBaseType.WASH.getTypeValue(),
                        TransactionChildType.NORMAL_WASH.getTypeValue());
                exquisiteWashPrice = grid.getGridTwoValue(TransactionBaseType.WASH.getTypeValue(),
                        TransactionChildType.EXQUISITE_WASH.getTypeValue());
                if (normalWashPrice >= 0) {
                    normalWashPriceText.setText(
                            getResources().getString(R.string.normal_wash_price) + String.format("%.2f", normalWashPrice));
                } else {
                    normalWashPriceText.setText(getResources().getString(R.string.normal_wash_price_none));
                }

                if (exquisiteWashPrice >= 0) {
                    exquisiteWashPriceText.setText(
                            getResources().getString(R.string.exquisite_wash_price) + String.format("%.2f", exquisiteWashPrice));
                } else {
                    exquisiteWashPriceText.setText(getResources().getString(R.string.exquisite_wash_price_none));
                }

                waxingPrice = grid.getGridTwoValue(TransactionBaseType.COSMETOLOGY.getTypeValue()
                        , TransactionChildType.WAXING.getTypeValue());
                engineCleanPrice = grid.getGridTwoValue(TransactionBaseType.COSMETOLOGY.getTypeValue()
                        , TransactionChildType.CLEAN_ENGINE.getTypeValue());
                spaCleanPrice = grid.getGridTwoValue(TransactionBaseType.COSMETOLOGY.getTypeValue()
                        , TransactionChildType.CLEAN_SPA.getTypeValue());
                if (waxingPrice >= 0) {
                    waxingPriceText.setText(
                            getResources().getString(R.string.cosmetology_price_prefix) + String.format("%.2f", waxingPrice));
                } else {
                    waxingPriceText.setText(getResources().getString(R.string.transaction_service_price_none_short));
                }

                if (engineCleanPrice >= 0) {
                    engineCleanPriceText.setText(
                            getResources().getString(R.string.cosmetology_price_prefix) + String.format("%.2f", engineCleanPrice));
                } else {
                    engineCleanPriceText.setText(getResources().getString(R.string.transaction_service_price_none_short));
                }

                if (spaCleanPrice >= 0) {
                    spaCleanPriceText.setText(
                            getResources().getString(R.string.cosmetology_price_prefix) + String.format("%.2f", spaCleanPrice));
                } else {
                    spaCleanPriceText.setText(getResources().getString(R.string.transaction_service_price_none_short));
                }

                this.orderButton.setEnabled(true);
                if (this.hasValidService()) {
                    this.recalculatePrice();
                }
            }
        }
        if (action instanceof AddTransactionHttpAction) {
            this.hideLoading();
            ToastUtil.show(R.string.order_successful, this);
            finish();
            // The detail screen opens only for a positive created id; the order screen has already
            // been asked to finish.
            IdCommonResult xresult = (IdCommonResult) result;
            if (xresult.resultId > 0L) {
                startActivity(new Intent(this, NewTransactionDetailActivity.class).putExtra("transactionid", xresult.resultId));
            }
        } else if (action instanceof GetAppointmentListHttpAction) {
            AppointmentTimeData times = (AppointmentTimeData) result;
            // The earliest slot is asked for with 2 when the exquisite wash box is checked and 1
            // otherwise.
            Date startTime = times.findEarliestSlot(exquisiteWashCheck.isChecked() ? 2 : 1);
            if (startTime != null) {
                this.transaction.setStartTime(startTime);
                this.appointmentTimeText.setText(
                        DateUtils.formatDate(startTime));
            } else {
                // With no slot only the text is cleared; a start time already on the transaction
                // stays.
                this.appointmentTimeText.setText("");
            }
        }
    }

    @Override
    public void onError(Object result, Throwable error) {
        this.orderButton.setEnabled(true);
        this.hideLoading();
    }

    /**
     * Shows the loading layout; hideLoading2 below hides it again.
     */
    public void showLoading2() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading2() {
        this.loadingView.setVisibility(View.GONE);
    }


    /**
     * Reads the platform's status_bar_height dimension by name and returns 0 when it is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = this.getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    /**
     * Request codes: 5 city chooser, 1 car, 2 address, 3 remark, 4 recharge, 6 voucher, 7
     * appointment time; each block below checks its own code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // city chooser
        if (requestCode == 5
                && resultCode == Activity.RESULT_OK) {
            // cityState goes back to 0 first, otherwise requestCityPrice would still see the old
            // closed state and refuse to send.
            cityState = 0;
            this.refreshPrice(true);
        }

        // car chooser
        if (requestCode == 1 && data != null) {
            // The car result is read without checking resultCode; an id of 0 or less is ignored,
            // and a valid one is also saved as the user's preferred car.
            long carId = data.getLongExtra("car_id", 0);
            if (carId > 0) {
                userAccount.getBehavior().setCarId(carId);
                CarInfoWrapper car = carList.findById(carId);
                if (car != null) {
                    transaction.setCarInfo(car);
                    carPlateText.setText(car.getFullPlate());
                    carModelText.setText(car.getModel());
                    carColorText.setText(car.getColor());
                }
            }
        }

        // address chooser
        if (requestCode == 2 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing coordinates default to -1, and the address is applied only when both are
                // above 0 and a city code is present; missing texts become empty strings.
                double latitude = data.getDoubleExtra("latitude", -1);
                double longitude = data.getDoubleExtra("longitude", -1);
                String address = data.getStringExtra("location");
                String address_title = data.getStringExtra("description");
                String city_code = data.getStringExtra("city_code");

                if (latitude > 0 && longitude > 0 && city_code != null) {
                    if (address == null) address = "";
                    if (address_title == null) address_title = "";
                    userAddress = new UserAddressEntity();
                    userAddress.setCoordinate(latitude, longitude);
                    userAddress.setAddress(address);
                    userAddress.setAddress_title(address_title);
                    userAddress.setCity_code(city_code);
                    applyAddress(userAddress);
                }
                // Shown for every OK result, even when the returned location was rejected.
                showAddressPopup();
            }
        }

        // remark
        if (requestCode == 3 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                String remark = data.getStringExtra("remark");
                if (remark != null) {
                    this.transaction.setRemark(remark);
                    this.remarkText.setText(remark);
                }
            }
        }

        // recharge
        if (requestCode == 4) {
            // The button is re-enabled first; only a successful recharge disables it again and
            // submits the order straight away with the current transaction.
            orderButton.setEnabled(true);
            if (data != null) {
                if (data.getBooleanExtra(RechargeActivityNew.EXTRA_RECHARGE_RESULT, false)) {
                    orderButton.setEnabled(false);
                    AddTransactionHttpAction action = new AddTransactionHttpAction(this.userAccount, this.transaction);
                    action.setListener(this);
                    HttpRequester.getInstance().send(action);
                }
            }
        }

        // voucher
        if (requestCode == 6) {
            if (data != null) {
                // Accepted only with an id above 0, a description and a type of 0 or more; the
                // amount is not checked. The total is recalculated only if a service is already
                // chosen.
                long couponId = data.getLongExtra("voucher_id", -1);
                String couponDesc = data.getStringExtra("voucher_description");
                float amount = data.getFloatExtra("voucher_price", -1);
                int couponType = data.getIntExtra("voucher_type", -1);
                if (couponId > 0 && couponDesc != null && couponType >= 0) {
                    voucherText.setText(couponDesc);
                    this.transaction.setVoucherId(couponId);
                    this.voucherAmount = amount;
                    this.voucherType = couponType;
                    voucherArrowImage.setVisibility(View.INVISIBLE);
                    voucherCheckImage.setVisibility(View.VISIBLE);
                    if (this.hasValidService()) {
                        this.recalculatePrice();
                    }
                }
            }
        }

        // appointment time
        if (requestCode == 7) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();
                    // The chosen time is read as a serialized Date from the extras and shown
                    // formatted.
                    Date startTime = (Date) b.getSerializable(ChooseAppointmentTimeActivity.EXTRA_TIME);
                    this.transaction.setStartTime(startTime);
                    this.appointmentTimeText.setText(
                            DateUtils.formatDate(startTime));
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData, because refreshPrice posts its delayed task to this handler.
        handler = new Handler();
        this.baseServerType = getIntent().getIntExtra(
                "intent_base_server_type", -1);

        // finish only asks for the activity to close, so the rest of onCreate still runs.
        if (baseServerType == -1) {
            finish();
        }

        // Layout, then views, then listeners, then data: each step uses what the step before it
        // set up.
        setContentView(R.layout.wash_car_order_layout);
        this.bindViews();
        setListeners();
        initData();
    }

}
