/*
 * Lists the current user's cars and returns the chosen car's id to the caller with RESULT_OK.
 * onResume reloads the list through loadCars, so a car added in AddNewCarActivity shows up on
 * return. A long press opens a confirmation dialog whose listeners receive this activity and the
 * row position. deleteCar sends the delete request behind a loading indicator, and onResult
 * reloads the list when it succeeds.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellabex.app.AppHolder;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.adapter.MyAdapter;
import com.bellabex.car.httpaction.DeleteCarHttpAction;
import com.bellabex.car.model.CarInfoWrapper;
import com.bellabex.car.model.CarManager;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.util.List;

public class ChooseCarActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, ResultCallback {

    private ListView carListView;
    private MyAdapter carAdapter;
    private RelativeLayout addCarLayout;
    private List cars;
    /**
     * Holds the session user captured in initViews; it is passed to each delete request.
     */
    private UserAccount selectedCar;

    private void initViews() {
        selectedCar = SessionManager.getInstance().getUser();

        ImageView backBtn = (ImageView) findViewById(R.id.headmenu_btn_back);
        ImageButton rightBtn = (ImageButton) findViewById(R.id.headmenu_btn_right);
        TextView titleTV = (TextView) findViewById(R.id.headmenu_tv_title);
        ImageButton rightAddressBtn = (ImageButton) findViewById(R.id.headmenu_btn_rightaddress);
        addCarLayout = (RelativeLayout) findViewById(R.id.address_add);
        carListView = (ListView) findViewById(R.id.carlist);

        // The shared header is reused, with only the back button and the title left visible.
        backBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.GONE);
        rightAddressBtn.setVisibility(View.GONE);
        titleTV.setText(getString(R.string.choose_car));

        backBtn.setOnClickListener(this);
        addCarLayout.setOnClickListener(this);
        carListView.setOnItemClickListener(this);
        carListView.setOnItemLongClickListener(this);
    }

    /**
     * Reads all cars anew and builds a fresh adapter each time, then sizes the list to show every
     * row; this runs on each resume and after each successful delete.
     */
    private void loadCars() {
        CarManager manager = new CarManager(SessionManager.getInstance().getUser());
        cars = manager.loadAll();
        carAdapter = new MyAdapter(this, cars);
        carListView.setAdapter(carAdapter);

        // 展示个数不定，说动态设置高度
        ViewGroup.LayoutParams params = carListView.getLayoutParams();
        int totalHeight = 0;
        for (int i = 0; i < carAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = carAdapter.getView(i, null, carListView);
            listItem.measure(0, 0); // 计算子项的宽，高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // For example, 2 rows of 80 px with a 1 px divider give 160 + 1 × 1 = 161.
        params.height = totalHeight + carListView.getDividerHeight() * (carAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        carListView.setLayoutParams(params);
    }

    private void closeActivity() {
        this.finish();
        this.overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * Takes the adapter's item id at the position and sends the delete for the session user, with
     * this activity as listener. Loading is shown until onResult or onError hides it.
     */
    public void deleteCar(int position) {
        long carId = carAdapter.getItemId(position);
        DeleteCarHttpAction patim = new DeleteCarHttpAction(selectedCar, carId);
        patim.setListener(this);
        HttpRequester.getInstance().send(patim);
        showLoading();
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        // Loading is hidden for any action before the type check; only a delete result shows the
        // toast and reloads the list.
        hideLoading();
        if (action instanceof DeleteCarHttpAction) {
            ToastUtil.show("删除成功", this);
            loadCars();
        }
    }

    @Override
    public void onError(Object result, Throwable throwable) {
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // super is not called; closeActivity finishes the activity with its close animation
        // instead.
        closeActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add:
                // No result is requested from the add screen, because onResume reloads the list
                // when this activity comes back.
                startActivity(new Intent(this, AddNewCarActivity.class));
                break;
            case R.id.headmenu_btn_back:
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_choose_car, null);
        BitmapDrawable dw = new BitmapDrawable(AppHolder.getInstance().backgroundBitmap);
        view.setBackgroundDrawable(dw);
        setContentView(view);
        // The shared background bitmap is set to null after use, so it is consumed only once.
        AppHolder.getInstance().backgroundBitmap = null;

        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The id is read from the loaded car list at the tapped position and returned under
        // "car_id".
        intent.putExtra("car_id", ((CarInfoWrapper) cars.get(position)).getId());
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCars();
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The dialog is not cancelable, so it closes only through its confirm or cancel button.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage( "删除该车辆")
                .setPositiveButton("确定", new CarDialogConfirmListener(this,position))
                .setNegativeButton("取消",new CarDialogCancelListener(this))
                .setCancelable(false)
                .show();
        // Returning true consumes the long press, so the item click does not also fire and close
        // the screen.
        return true;
    }
}
