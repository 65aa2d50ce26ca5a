/*
 * Screen for choosing a car's address: it builds the views, reads the "mode" extra, seeds a new
 * UserAddressEntity with the first stored classify, and starts a location lookup whose fix fills
 * the address while it is still empty. Results from a classify picker (request 1) and a map picker
 * (request 2) write into that same entity and reveal the confirm button. When the previous
 * activity is CreateWashCarOrderActivity, a valid map pick ends the screen at once with the
 * holder's entity as result. A finished add-address HTTP action also ends it, returning the saved
 * address's entity. initViews must run before setListeners and initData, since both read the view
 * fields it fills.
 */
package com.bellabex.car;

import java.util.List;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bellabex.car.address.ChooseAddressAdapter;
import com.bellabex.car.application.CarApplication;
import com.bellabex.car.entity.UserAddressClassifyEntity;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.map.AmapLocator;
import com.bellabex.car.map.LocationCallback;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.UserAddressHolder;
import com.bellabex.car.model.UserAddressManager;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ChooseCarAddressActivity extends BaseActivity implements
        LocationCallback, ResultCallback {
    /**
     * Defaults to 1 and is overwritten from the "mode" extra. Mode 1 hides the city row and shows
     * the address list; any other value hides the list instead.
     */
    int addressMode = 1;
    Button backButton;
    Button confirmButton;
    ViewGroup cityContainer;
    ViewGroup locationContainer;
    ChooseAddressAdapter addressAdapter;
    UserAccount currentUser;
    UserAddressHolder addressModel;
    private UserAddressManager classifyModel;
    UserAddressEntity userAddress;
    private UserAddressClassifyEntity classifyEntity;
    private AmapLocator mapManager;
    private TextView titleText;
    private TextView classifyText;
    private TextView addressText;
    private TextView subtitleText;
    private TextView noticeText;
    private ListView addressList;
    /**
     * Set at the end of onCreate and read only when a map pick comes back in onActivityResult.
     */
    private boolean returnToOrder = false;

    @SuppressLint("InflateParams")
    private void initViews() {
        backButton = (Button) findViewById(R.id.backButton);
        confirmButton = (Button) findViewById(R.id.rightButton);
        // Hidden until an address is known; onLocated, a valid map pick or updateConfirmButton
        // make it visible again.
        confirmButton.setVisibility(ViewGroup.GONE);
        titleText = (TextView) findViewById(R.id.hintText);
        cityContainer = (ViewGroup) findViewById(R.id.container_city);
        classifyText = (TextView) findViewById(R.id.text_classify);
        addressText = (TextView) findViewById(R.id.text_address);
        locationContainer = (ViewGroup) findViewById(R.id.container_location);
        addressList = (ListView) findViewById(R.id.lv_addrs);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, which is what the lint suppression covers. The header is added
        // here, before initData gives the list its adapter.
        View header = (View) inflater.inflate(R.layout.item_address, null);
        addressList.addHeaderView(header);
        noticeText = (TextView) findViewById(R.id.baidupos);
        subtitleText = (TextView) findViewById(R.id.titlename);
    }

    private void setListeners() {
        ChooseCarAddressClickListener listener = new ChooseCarAddressClickListener(this);
        backButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        cityContainer.setOnClickListener(listener);
        locationContainer.setOnClickListener(listener);
    }

    private void initData() {
        Intent intent = getIntent();
        // An intent without the extra behaves as mode 1.
        addressMode = intent.getIntExtra("mode", 1);
        currentUser = SessionManager.getInstance().getUser();
        userAddress = new UserAddressEntity();
        addressModel = new UserAddressHolder(currentUser.getDaoSession()
                .getUserAddressEntityDao(), userAddress);

        classifyModel = new UserAddressManager(SessionManager.getInstance()
                .getUser());
        List<?> classifies = classifyModel.loadAllClassifies();
        // With no stored classifies the field gets a blank entity, so it is never null afterwards,
        // but the address's classify stays unset and the label keeps its layout text.
        classifyEntity = classifies.isEmpty() ? null
                : (UserAddressClassifyEntity) classifies.get(0);
        if (classifyEntity != null) {
            String name = classifyEntity.getName();
            classifyText.setText(name);
            userAddress.setClassify(name);
        } else {
            classifyEntity = new UserAddressClassifyEntity();
        }

        // The activity serves as both the context and the LocationCallback. The locator is
        // released in onDestroy.
        mapManager = new AmapLocator(this, this);
        mapManager.startLocating();

        // setup address list panel
        if (addressMode == 1) {
            cityContainer.setVisibility(ViewGroup.GONE);
            titleText.setText(R.string.hint_add_address);
            addressAdapter = new ChooseAddressAdapter(classifyModel, this);
            addressList.setAdapter(addressAdapter);
        } else {
            titleText.setText(R.string.wherecar);
            addressList.setVisibility(ViewGroup.GONE);
        }
    }

    @Override
    public void onLocated(AMapLocation location) {
        // Only fills an empty address, so a later fix never overwrites an address already picked
        // on the map or set by an earlier fix.
        if (userAddress.getAddress() == null
                || userAddress.getAddress().length() < 1) {
            userAddress.setCoordinate(location.getLatitude(),
                    location.getLongitude());
            userAddress.setAddress(location.getAddress());
            addressText.setText(userAddress.getAddress());
            confirmButton.setVisibility(ViewGroup.VISIBLE);
        }
    }

    @Override
    public void onResult(Object obj, AbsHttpAction httpAction) {
        Intent intent = new Intent();
        // The cast assumes every result delivered here comes from an AddAddressHttpAction.
        intent.putExtra("address_id",
                ((AddAddressHttpAction) httpAction).getAddress().getEntity());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Errors are ignored, so the screen stays open with its current input.
     */
    @Override
    public void onError(Object result, Throwable tr) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The classify reply is applied without checking resultCode. Any non-null data carrying
        // "address_classify" updates both the label and the entity.
        if (requestCode == 1 && data != null) {
            String classify = data.getStringExtra("address_classify");
            if (classify != null) {
                classifyText.setText(classify);
                userAddress.setClassify(classify);
            }
        } else if (requestCode == 2 && data != null && resultCode == RESULT_OK) {
            // Missing extras read as -1, and the check below requires both values to be above
            // zero. For example, latitude 31.2 and longitude 121.4 are accepted, but any zero or
            // negative coordinate is ignored, as is a pick with no location text.
            double latitude = data.getDoubleExtra("latitude", -1);
            double longitude = data.getDoubleExtra("longitude", -1);
            String location = data.getStringExtra("location");
            if (latitude > 0 && longitude > 0 && location != null) {
                userAddress.setCoordinate(latitude, longitude);
                userAddress.setAddress(location);
                addressText.setText(location);
                confirmButton.setVisibility(ViewGroup.VISIBLE);
                // Coming from the order screen, the pick is returned straight away instead of
                // waiting for confirmation.
                if (returnToOrder) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address_id",
                            addressModel.getEntity());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_address);
        initViews();
        setListeners();
        initData();
        Activity pre = CarApplication.getInstance().getPreActivity();
        // Computed after initData, so location callbacks started there see returnToOrder as false.
        // This does not matter, because only onActivityResult reads the flag.
        returnToOrder = pre instanceof CreateWashCarOrderActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapManager != null) {
            mapManager.release();
        }
    }

    /**
     * Shows the button in edit mode or whenever the address text is non-empty. For example,
     * editMode false with a null or "" address hides it.
     */
    public void updateConfirmButton(boolean editMode) {
        if (editMode
                || (userAddress.getAddress() != null && userAddress
                        .getAddress().length() > 0)) {
            confirmButton.setVisibility(ViewGroup.VISIBLE);
        } else {
            confirmButton.setVisibility(ViewGroup.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics session for this screen is paused and
        // resumed with the activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
