/*
 * Builds a new order from the session user's saved car and address choices, fetches a base price
 * and a transaction price from the server, and lets the user change car, address, remark and time
 * before paying. onCreate runs initViews, bindListeners, then loadData, which creates the car and
 * address managers, fills the order and starts both price requests. Their replies reach
 * doOnSuccess in either order, and each stores its price before recomputing the struck-through
 * base price and which pay button shows. Child screens report back through onActivityResult by
 * request code, and code 4 with a successful recharge submits the order.
 */
package com.bellabex.car;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellabex.car.session.AccountPreferences;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.GetBasePriceHttpAction;
import com.bellabex.car.httpaction.GetTransactionPriceHttpAction;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.Order;
import com.bellabex.car.server.data.BasePriceResult;
import com.bellabex.car.server.data.TransactionPriceResult;
import com.bellabex.car.transaction.DateSelectListener;
import com.bellabex.car.transaction.TransactionHelper;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;
import com.bellabex.util.DateFormatter;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.RechargeActivityNew;

import java.util.Calendar;

public class CreateOrderActivity extends BaseActivity implements DateSelectListener, HttpCallback {
    Button backButton;
    Button payButton;
    Button addPayButton;
    ViewGroup carRow;
    ViewGroup timeRow;
    ViewGroup addressRow;
    ViewGroup remarkRow;
    TransactionHelper transactionHelper;
    View divider;
    UserAccount account;
    private TextView carNameText;
    private TextView carText;
    private TextView timeText;
    private TextView dateText;
    private TextView remarkText;
    private TextView transactionPriceText;
    private TextView basePriceText;
    private CheckBox checkBox;
    private CarManager carList;
    private UserAddressManager addressList;
    Order order;
    /**
     * -1 marks a price not yet received; against it the balance check in updatePayButtons is false
     * for any non-negative balance, so the plain pay button shows first.
     */
    float transactionPrice = -1;
    /**
     * At -1 the base price label stays hidden, because updateBasePriceVisibility needs a positive
     * value.
     */
    float basePrice = -1;

    private void initViews() {
        backButton = (Button) findViewById(R.id.button_left);
        ((Button) findViewById(R.id.button_right)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.activity_title)).setText(R.string.pay_title);
        divider = (View)findViewById(R.id.line);
        carNameText = (TextView)findViewById(R.id.brand_car);
        carRow = (ViewGroup) findViewById(R.id.car_line);
        carText = (TextView) findViewById(R.id.car_name);
        timeRow = (ViewGroup) findViewById(R.id.time_line);
        timeText = (TextView) findViewById(R.id.order_time);
        addressRow = (ViewGroup) findViewById(R.id.date_line);
        dateText = (TextView) findViewById(R.id.order_date);
        payButton = (Button) findViewById(R.id.button_pay);
        remarkRow = (ViewGroup)findViewById(R.id.remark_line);
        remarkText = (TextView)findViewById(R.id.order_remark);
        transactionPriceText = (TextView) findViewById(R.id.real_price);
        basePriceText = (TextView) findViewById(R.id.total_price);
        checkBox = (CheckBox) findViewById(R.id.use_in_station);
        addPayButton = (Button) findViewById(R.id.button_pay_add);
    }

    /**
     * Must run after carList and addressList are assigned, as loadData does. A saved car or
     * address id that finds no match leaves that part of the new Order unset.
     */
    private void loadOrder(UserAccount account) {
        order = new Order();
        AccountPreferences accountInfo = account.getBehavior();
        CarInfoWrapper car = carList.findById(accountInfo.getCarId());
        if (car != null) {
            order.setCar(car);
        }
        UserAddressHolder addr = addressList.findById(accountInfo.getAddressId());
        if (addr != null) {
            order.setAddress(addr.getEntity());
        }
        updatePayButtons();
    }

    private void bindListeners() {
        CreateOrderClickListener listener = new CreateOrderClickListener(this);
        backButton.setOnClickListener(listener);
        carRow.setOnClickListener(listener);
        timeRow.setOnClickListener(listener);
        addressRow.setOnClickListener(listener);
        remarkRow.setOnClickListener(listener);
        payButton.setOnClickListener(listener);
        addPayButton.setOnClickListener(listener);
        checkBox.setOnCheckedChangeListener(new CreateOrderCheckListener(this));
    }

    /**
     * Reads the session user without a null check, so a user must already be signed in when this
     * screen opens.
     */
    private void loadData() {
        account = SessionManager.getInstance().getUser();
        carNameText.setText(account.getShowUsername());
        carList = new CarManager(account);
        addressList = new UserAddressManager(account);
        loadOrder(account);
        // An empty car name leaves carText as laid out. The address goes into timeText, and
        // dateText holds the chosen date.
        if (order.getCarName().length() > 0) {
            carText.setText(order.getCarName());
            carText.setTextColor(getResources().getColor(R.color.text));
        }
        if (order.getAddressText().length() > 0) {
            timeText.setText(order.getAddressText());
        }
        loadPrices();
    }

    /**
     * Both requests start back to back with this activity as callback; neither waits for the
     * other, and doOnSuccess handles each reply on its own.
     */
    final void loadPrices() {
        GetBasePriceHttpAction baseHttpAction = new GetBasePriceHttpAction(account);
        baseHttpAction.setCallback(this);
        HttpRequestManager.getInstance().execute(baseHttpAction);
        GetTransactionPriceHttpAction httpAction = new GetTransactionPriceHttpAction(account);
        httpAction.setCallback(this);
        HttpRequestManager.getInstance().execute(httpAction);
    }

    /**
     * Example: balance 50.00 and transactionPrice 68.00 shows the top-up button and hides pay. A
     * null balance always shows the plain pay button.
     */
    private void updatePayButtons() {
        if (account.getBalance() != null && account.getBalance().getAmount() < transactionPrice) {
            addPayButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else {
            addPayButton.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: base 80 and transaction 68 show the base label; 68 and 68 hide it. The 1e-6 margin
     * keeps float rounding from showing a discount that does not exist.
     */
    private void updateBasePriceVisibility() {
        if (basePrice > 0 && transactionPrice > 0
                && basePrice - transactionPrice> 1e-6) {
            basePriceText.setVisibility(View.VISIBLE);
        } else {
            basePriceText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSelected(Calendar calendar, String week, boolean isAnyTime) {
        if (isAnyTime) {
            dateText.setText(R.string.any_time_one_hour);
            order.setTime(calendar.getTime());
            order.setAnyTime(true);
        } else {
            String formatDate = DateFormatter.formatDate(calendar);
            dateText.setText(formatDate + " " + week);
            order.setTime(calendar.getTime());
            order.setAnyTime(false);
        }

        // Switches from the unselected colour to normal text colour once a time is chosen.
        dateText.setTextColor(getResources().getColor(R.color.text));
    }

    @Override
    public void doOnFailure(Object extraData, Throwable exception) {
        dismissProgress();
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        if (action instanceof AddTransactionHttpAction) {
            dismissProgress();
            ToastUtil.show(R.string.transaction_added, this);
            // Closes the screen after the order is accepted.
            finish();
        } else if (action instanceof GetBasePriceHttpAction) {
            BasePriceResult result = (BasePriceResult)data;
            basePrice = result.price;
            // Draws the base price struck through, marking it as the price before the transaction
            // price applies.
            basePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Formats with two decimals in the default locale, e.g. 68.5 becomes "¥ 68.50".
            basePriceText.setText("¥ " + String.format("%.2f", basePrice));
            updateBasePriceVisibility();
            updatePayButtons();
        } else if (action instanceof GetTransactionPriceHttpAction) {
            TransactionPriceResult result = (TransactionPriceResult)data;
            transactionPrice = result.price;
            transactionPriceText.setText("¥ " + String.format("%.2f", transactionPrice));
            updateBasePriceVisibility();
            updatePayButtons();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // The default of 0, and any non-positive id, is ignored. A valid id is saved to the
            // account's preferences before the car is looked up, so it is kept even when carList
            // has no match.
            long carId = data.getLongExtra("car_id", 0);
            if (carId > 0) {
                account.getBehavior().setCarId(carId);
                CarInfoWrapper car = carList.findById(carId);
                if (car != null) {
                    order.setCar(car);
                    carText.setText(order.getCarName());
                    carText.setTextColor(getResources().getColor(R.color.text));
                }
            }
        } else if (requestCode == 2 && data != null) {
            // The "address_id" extra is read as a serialized UserAddressEntity, not as a number.
            UserAddressEntity addr = (UserAddressEntity) data.getSerializableExtra("address_id");
            if (addr != null) {
                order.setAddress(addr);
                timeText.setText(order.getAddressText());
                timeText.setTextColor(getResources().getColor(R.color.text));
            }
        } else if (requestCode == 3 && data != null) {
            // A missing remark leaves the order and its label unchanged.
            String remark = data.getStringExtra("remark");
            if (remark != null) {
                order.setRemark(remark);
                remarkText.setText(order.getRemark());
                remarkText.setTextColor(getResources().getColor(R.color.text));
            }
        } else if (requestCode == 4 && data != null) {
            // The order is submitted only when the recharge screen reports success; otherwise
            // nothing is sent.
            boolean rechargeResult = data.getBooleanExtra(RechargeActivityNew.EXTRA_RECHARGE_RESULT, false);
            if (rechargeResult) {
                AddTransactionHttpAction httpAction = new AddTransactionHttpAction(account, order);
                httpAction.setCallback(this);
                HttpRequestManager.getInstance().execute(httpAction);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: loadData reads views found by initViews, and listeners must be bound
        // before the user can tap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        initViews();
        bindListeners();
        loadData();
    }
}
