/*
 * Runs one screen that creates a new shipping address when the "intent" extra is "0" and edits an
 * existing one when it is "1". initViews reads the extras and fills the form. Picking a region
 * launches MallAddRegionActivity, and the chosen ids return through onActivityResult. Save or
 * delete builds an action and sends it through HttpRequester with this activity as the listener.
 * onResult then reports success and closes the screen, while onError only hides the loading
 * indicator.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;
import ch.ielse.view.b_2;

import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddAddressAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallDeleteAddressAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallEditAddressAction;
import com.bellabex.car.shopmall.models.MallAddressListModels;
import com.bellabex.custom.slipbutton.SlipListener;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.BaseActivity;

public class MallAddlocationActivity extends BaseActivity implements View.OnClickListener, b_2, SlipListener, ResultCallback {
    private ImageView backButton;
    private EditText nameEdit, phoneEdit;
    private TextView saveButton, titleText;
    private RelativeLayout regionLayout,defaultLayout;
    private TextView tipText;
    private SwitchView switchDefault;
    /**
     * Default-address flag sent with add and edit requests, kept as 0 or 1. It comes from the
     * stored model in edit mode and is then changed by the switch callbacks.
     */
    private int isDefault = 0;

    private UserAccount user;
    private String intentType;
    /**
     * "-1" marks that no existing address is loaded; deleteAddress sends nothing while the id
     * still holds this value.
     */
    private String addressId = "-1";
    private TextView deleteButton;

    private String consignee,mobile,address;
    /**
     * These ids stay null until a region is picked or edit mode copies them from the model.
     * Nothing checks them before a request is sent.
     */
    private String provinceId, cityId,districtId;

    private EditText addressEdit;
    private TextView regionText;
    private String regionString;

    private MallAddressListModels addressModel;

    private void initViews() {
        // The "intent" extra is required, because intentType.equals would throw a
        // NullPointerException if it were absent.
        intentType = getIntent().getStringExtra("intent");
        addressModel = (MallAddressListModels) getIntent().getSerializableExtra("models");
        user = SessionManager.getInstance().getUser();
        switchDefault = (SwitchView) findViewById(R.id.switchView);
        backButton = (ImageView)findViewById(R.id.back);
        regionLayout = (RelativeLayout)findViewById(R.id.layout_region);
        defaultLayout = (RelativeLayout)findViewById(R.id.layout_default);
        regionText = (TextView)findViewById(R.id.text_region);
        saveButton = (TextView)findViewById(R.id.button_save);
        nameEdit = (EditText)findViewById(R.id.edit_name);
        phoneEdit =(EditText)findViewById(R.id.edit_phone);
        addressEdit = (EditText)findViewById(R.id.edit_address);
        titleText = (TextView)findViewById(R.id.text_title);
        deleteButton = (TextView)findViewById(R.id.delete_address);
        tipText = (TextView)findViewById(R.id.text_set);

        switchDefault.setOnStateChangedListener(this);
        backButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Any value other than "0" or "1" leaves the layout's default state, and the save button
        // then does nothing.
        if(intentType.equals("0")){
            titleText.setText("新增地址");
            deleteButton.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            switchDefault.setVisibility(View.VISIBLE);
        }else if(intentType.equals("1")){
            titleText.setText("修改地址");
            deleteButton.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            switchDefault.setVisibility(View.GONE);
            nameEdit.setText(addressModel.getConsignee());
            phoneEdit.setText(addressModel.getMobile());
            // Joins province, city and district with tab characters, so the region text reads like
            // "A\tB\tC".
            regionText.setText(addressModel.getProvice() +"\t" + addressModel.getCity()+"\t"+addressModel.getDistrict());
            addressEdit.setText(addressModel.getAddress());
            addressId = addressModel.getAddress_id();
            provinceId = addressModel.getProvince_id();
            cityId = addressModel.getCity_id();
            districtId = addressModel.getDistrict_id();
            address = addressModel.getAddress();
            // Throws NumberFormatException if is_default is not an integer string.
            isDefault = Integer.parseInt(addressModel.getIs_default());
        }
    }

    /**
     * Checks are made in order name, phone, then detail address, and only the first empty one is
     * reported. The region is not checked.
     */
    private void saveNewAddress(){
        consignee = nameEdit.getText().toString().trim();
        mobile = phoneEdit.getText().toString().trim();
        address =  addressEdit.getText().toString().trim();
        if(consignee.equals("")){
            ToastUtil.show("请输入姓名",MallAddlocationActivity.this);
        }else if(mobile.equals("")){
            ToastUtil.show("请输入手机号",MallAddlocationActivity.this);
        }else if(address.equals("")){
            ToastUtil.show("请输入详细地址",MallAddlocationActivity.this);
        }else{
            MallAddAddressAction action = new MallAddAddressAction(consignee,mobile,provinceId, cityId,  districtId,  address, isDefault,user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
            // The loading indicator is shown only after sending; hideLoading in onResult or
            // onError clears it.
            showLoading();
        }
    }

    /**
     * Sends without confirmation or a loading indicator. Nothing is sent in add mode, where
     * addressId keeps "-1".
     */
    private void deleteAddress(){
        if(!addressId.equals("-1")){
            MallDeleteAddressAction action = new MallDeleteAddressAction(addressId,user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    private void updateAddress() {
        consignee = nameEdit.getText().toString().trim();
        mobile = phoneEdit.getText().toString().trim();
        address =  addressEdit.getText().toString().trim();
        if(consignee.equals("")){
            ToastUtil.show("请输入姓名",MallAddlocationActivity.this);
        }else if(mobile.equals("")){
            ToastUtil.show("请输入手机号",MallAddlocationActivity.this);
        }else if(address.equals("")){
            ToastUtil.show("请输入详细地址",MallAddlocationActivity.this);
        }else{
            MallEditAddressAction action = new MallEditAddressAction(consignee,mobile,provinceId, cityId,  districtId,  address, isDefault,addressId,user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    /**
     * Maps the slip state to the flag: true gives 1 and false gives 0.
     */
    @Override
    public void onSlipChanged(View view, boolean state) {
        if (state)
            isDefault = 1;
        else
            isDefault = 0;
    }

    /**
     * Turns the switch on and sets the flag to 1, keeping the visible state and the sent value in
     * step; b does the reverse.
     */
    @Override
    public void a(SwitchView view) {
        view.toggleSwitch(true);
        isDefault = 1;
    }

    @Override
    public void onResult(Object object, AbsHttpAction action) {
        hideLoading();
        if(action instanceof MallAddAddressAction){
            ToastUtil.show("地址保存成功",MallAddlocationActivity.this);
            finish();
        }else if(action instanceof MallDeleteAddressAction){
            Intent intent = new Intent();
            // Result code 1 after a delete tells the calling screen that the address is gone. Add
            // and edit finish without setting a result.
            setResult(1,intent);
            ToastUtil.show("地址删除成功",MallAddlocationActivity.this);
            finish();
        }else if(action instanceof MallEditAddressAction){
            ToastUtil.show("地址修改成功",MallAddlocationActivity.this);
            finish();
        }
    }

    @Override
    public void onError(Object object, Throwable e) {
        hideLoading();
    }

    @Override
    public void b(SwitchView view) {
        view.toggleSwitch(false);
        isDefault = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the region picker is handled, and requestCode is not checked.
        // Region text and all three ids are replaced together.
        if(resultCode == 1){
            regionString = data.getStringExtra("strRegion");
            provinceId = data.getStringExtra("province_id");
            cityId  =data.getStringExtra("city_id");
            districtId = data.getStringExtra("district_id");
            regionText.setText(regionString);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button_save:
                if(intentType.equals("0")){
                    saveNewAddress();
                }else if(intentType.equals("1")){
                    updateAddress();
                }
                break;
            case R.id.delete_address:
                deleteAddress();
                break;
            case R.id.layout_region:
                // Request code 0; the reply arrives in onActivityResult.
                startActivityForResult(new Intent(MallAddlocationActivity.this, MallAddRegionActivity.class),0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        // Must run after setContentView, because findViewById needs the inflated layout.
        initViews();

    }
}
