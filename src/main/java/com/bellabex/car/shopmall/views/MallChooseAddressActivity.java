/*
 * Shows the signed-in user's shipping addresses and lets the caller pick one. The list is fetched
 * over HTTP in onResume and refreshed again after returning from the edit screen. Both fetch and
 * default-address requests report back to onResult or onError, which always end the
 * pull-to-refresh spinner. Tapping a row returns the chosen address to the caller and closes the
 * screen; the edit and add buttons open MallAddlocationActivity with different "intent" flags.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.adapters.AddressActionListener;
import com.bellabex.car.shopmall.adapters.MallChooseAddressAdapter;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallGetAddressListAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.SetDefalutAddressAction;
import com.bellabex.car.shopmall.models.MallAddressListModels;
import com.bellabex.car.shopmall.models.MallGetAddressListResult;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;

/**
 * DESCRIPTION:
 * 选择地址页面
 */
public class MallChooseAddressActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener ,AddressActionListener, ResultCallback {

    private PullToRefreshListView mLocationlist;
    private MallChooseAddressAdapter mLocationAdapter;
    private ImageView mBackView;
    private TextView mAddlocationTV;
    /**
     * Read once from the session in initViews and passed to every HTTP action, so requests use the
     * account that was signed in when the screen was created.
     */
    private UserAccount user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_choose_address);
        initViews();
    }

    private void initViews() {
        user = SessionManager.getInstance().getUser();
        mLocationAdapter = new MallChooseAddressAdapter(this);
        mLocationlist = (PullToRefreshListView) findViewById(R.id.mall_address_list);
        mBackView = (ImageView)findViewById(R.id.back);
        mAddlocationTV=(TextView)findViewById(R.id.add_location);
        mLocationlist.setAdapter(mLocationAdapter);
        mLocationAdapter.setiImageViewClick(this);
        // Only pulling up from the bottom starts a refresh; pulling down from the top does
        // nothing.
        mLocationlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        mLocationlist.setOnRefreshListener(new AddressListRefreshListener(this));
        mLocationlist.setOnItemClickListener(this);
        mBackView.setOnClickListener(this);
        mAddlocationTV.setOnClickListener(this);
    }

    /**获取所有收货地址*/
    final void loadAddressList(){
        // The action carries the user and reports back to this activity's onResult or onError, so
        // the adapter updates there, not here.
        MallGetAddressListAction action= new MallGetAddressListAction(user);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }


    @Override
    public void onEditClick(int position) {
        MallAddressListModels models = (MallAddressListModels) mLocationAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, MallAddlocationActivity.class);
        // The flag "1" together with the "models" extra opens the shared add/edit screen prefilled
        // with this address; request code 0 brings control back to onActivityResult.
        intent.putExtra("intent","1");
        intent.putExtra("models",models);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        // Called before checking the action type, so the spinner stops for either request.
        mLocationlist.onRefreshComplete();
        if(action instanceof MallGetAddressListAction){
            MallGetAddressListResult listResult =(MallGetAddressListResult)result;
            // A null result leaves the current list unchanged, not emptied.
            if(listResult!=null){
                mLocationAdapter.setListModelses(listResult.getAddressList());
            }
        }else if(action instanceof SetDefalutAddressAction){
        }
    }

    @Override
    public void onError(Object err, Throwable e) {
        mLocationlist.onRefreshComplete();
    }

    @Override
    public void onDeleteClick(int position) {
        MallAddressListModels models = (MallAddressListModels) mLocationAdapter.getItem(position);
        String address_id =models.getAddress_id();
        // Sends the row's address_id and the user; the response arrives at onResult's
        // SetDefalutAddressAction branch, which does nothing with it.
        SetDefalutAddressAction defalutAction = new SetDefalutAddressAction(address_id,user);
        defalutAction.setListener(this);
        HttpRequester.getInstance().send(defalutAction);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including cancel, putting the list into refreshing state.
        mLocationlist.setRefreshing();
    }

    @Override
    public void onClick(View v) {
        if(v==mBackView){
            finish();
        }else if(v==mAddlocationTV){
            Intent intent = new Intent();
            intent.setClass(this, MallAddlocationActivity.class);
            // Flag "0" opens the same screen empty, with no request code, so the new address
            // appears through the reload in onResume instead of onActivityResult.
            intent.putExtra("intent","0");
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including after adding an address.
        loadAddressList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the pull-to-refresh list are shifted by one by its header row, so tapping
        // the first address (position 1) reads adapter item 0.
        MallAddressListModels models = (MallAddressListModels) mLocationAdapter.getItem(position-1);
        Intent intent = new Intent();
        intent.putExtra("models",models);
        // Result code 1 with the "models" extra is what the calling screen receives as the chosen
        // address.
        setResult(1,intent);
        finish();
        // Replaces the default close transition with a slide-down exit.
        overridePendingTransition(0, R.anim.slide_down_out);
    }
}
