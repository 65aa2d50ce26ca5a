/*
 * Shows the session user's cars in a list, or an empty-state view when there are none, and deletes
 * a car through a server request. onCreate binds views and listeners, then builds a CarManager
 * from the session user, and refreshCarList rebuilds the adapter from it on every call. deleteCar
 * sends a DeleteCarHttpAction with this activity as callback and shows progress; success refreshes
 * the list, failure only dismisses progress. onResume refreshes again once a CarManager exists.
 */
package com.bellabex.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.car.session.SessionManager;
import com.bellabex.car.common.CommonCarAdapter;
import com.bellabex.car.httpaction.DeleteCarHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.model.CarManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpCallback;
import com.bellabex.http.HttpRequestManager;

public class CommonCarActivity extends BaseActivity implements HttpCallback {
    Button leftButton;
    Button rightButton;
    private ListView carListView;
    private UserAccount account;
    private CarManager carListModel;
    private CommonCarAdapter carAdapter;
    private LinearLayout emptyView;

    private void initViews() {
        leftButton = (Button)findViewById(R.id.button_left);
        rightButton = (Button)findViewById(R.id.button_right);
        carListView = (ListView) findViewById(R.id.car_list);
        rightButton.setText(R.string.travel_manager);
        ((TextView)findViewById(R.id.activity_title)).setText(R.string.manage_title);
        emptyView = (LinearLayout)findViewById(R.id.common_empty_view2);
    }

    private void bindListeners() {
        CommonCarClickListener listener = new CommonCarClickListener(this);
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
    }

    /**
     * With no session user, carListModel stays null, so onResume skips refreshing and neither the
     * list nor the empty view is touched.
     */
    private void loadAccount() {
        account = SessionManager.getInstance().getUser();
        if (account != null) {
            carListModel = new CarManager(account);
            refreshCarList();
        }
    }

    /**
     * Requires carListModel to be set. A fresh adapter is built and loaded on each call, so a
     * deleted car disappears without patching the old adapter.
     */
    private void refreshCarList() {
        if (carListModel.loadAll().size() != 0) {
            carListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            carAdapter = new CommonCarAdapter(carListModel, this);
            carListView.setAdapter(carAdapter);
            carAdapter.loadData();
            carAdapter.notifyDataSetChanged();
        } else {
            carListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position is mapped to an id through carAdapter, which refreshCarList assigns only when
     * at least one car was loaded.
     */
    public void deleteCar(int position) {
        long id = carAdapter.getItemId(position);
        DeleteCarHttpAction httpAction = new DeleteCarHttpAction(this.account, id);
        httpAction.setCallback(this);
        HttpRequestManager.getInstance().execute(httpAction);
        showProgress();
    }

    @Override
    public void doOnFailure(Object extraData, Throwable exception) {
        dismissProgress();
    }

    @Override
    public void doOnSuccess(Object data, AbsHttpAction action) {
        // Only delete responses are handled; progress stays up for any other action type.
        if (action instanceof DeleteCarHttpAction) {
            dismissProgress();
            refreshCarList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_car);
        initViews();
        bindListeners();
        loadAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the case where loadAccount found no user.
        if (carListModel != null) {
            refreshCarList();
        }
    }
}
