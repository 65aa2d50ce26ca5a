/*
 * Shows the signed-in user's cart from the server, tracks which rows are checked and asks the
 * server to price the current selection before the order can be confirmed. onResume fetches the
 * list, and onResult hands it to the adapter. Checkbox, quantity and select-all changes all go
 * through refreshTotal, which sends a price request; only the reply to the latest request sets
 * totalPrice. The settle button opens the confirm page only once that price is known. A swipe-menu
 * tap deletes the row on the server first, and the row is removed locally when the reply arrives.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.adapters.CartCountChangeListener;
import com.bellabex.car.shopmall.adapters.MallCartAdapter;
import com.bellabex.car.shopmall.mallhttp.mallaction.CartDeleteGoodsAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetCartSaleGoodsListAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetPriceInfoAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.UpdataCartGoodsNumAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallCartSaleGoodsListResult;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallPriceInfoResult;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;
import com.bellabex.custom.swipemenulistview.OnMenuItemClickListener;
import com.bellabex.custom.swipemenulistview.SwipeMenu;
import com.bellabex.custom.swipemenulistview.SwipeMenuListView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.util.ToastUtil;
import com.bellabex.view.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallCartActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CartCountChangeListener, OnMenuItemClickListener, ResultCallback {
    private SwipeMenuListView listView;
    private TextView settleButton, totalPriceText;
    private CheckBox selectAllBox;
    private MallCartAdapter cartAdapter;
    /**
     * Row models from the last cart reply; the loops below read checked state from here and item
     * data from the adapter at the same index, so both must stay in step.
     */
    private List goodsList;
    private UserAccount user;
    /**
     * deletePosition holds the swiped row until the delete reply arrives; selectedCount is the
     * summed quantity of checked rows, not the number of rows.
     */
    private int deletePosition = -1, selectedCount = 0;
    /**
     * Server price for the current selection; it is null until that price arrives, which keeps the
     * settle button from opening the order page.
     */
    private String totalPrice;
    /**
     * Latest price request; onResult drops price replies from any other action, so a reply to an
     * older selection cannot overwrite the total.
     */
    private GetPriceInfoAction pendingPriceAction;

    private void updateGoodsNum(MallCartSaleGoodsListModels cartData, int count) {
        // The new quantity is sent as a string; onResult has no branch for this action type, so
        // its reply changes nothing on screen.
        UpdataCartGoodsNumAction action = new UpdataCartGoodsNumAction(user.getMobileno(), cartData.getGoods_id(), cartData.getGoods_type(), count + "", user);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }

    private void initViews() {
        // May be null when no one is signed in; loadCart and onAddCount check for this before
        // sending requests.
        user = SessionManager.getInstance().getUser();
        listView = (SwipeMenuListView) findViewById(R.id.lv_cart);
        selectAllBox = (CheckBox) findViewById(R.id.cb_select_all);
        settleButton = (TextView) findViewById(R.id.tv_settle);
        settleButton.setText("结算(0)");
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        CartMenuCreator menuCreator = new CartMenuCreator(this);
        listView.setMenuCreator(menuCreator);
        listView.setOnMenuItemClickListener(this);
        listView.setOnItemClickListener(this);
        settleButton.setOnClickListener(this);
        cartAdapter = new MallCartAdapter(this);
        listView.setAdapter(cartAdapter);
        selectAllBox.setOnClickListener(this);
        // Passes this activity to the adapter as its listener.
        cartAdapter.setIModifyLisenter(this);
    }

    /** 跳转到订单确认页面 */
    private void goToConfirmOrder() {
        MallCartSaleGoodsListModels data;
        List selectedList = new ArrayList();

        // Checked rows are collected in list order; Android needs each model to be serializable as
        // well for the list to fit in the extra.
        for(int i =0 ;i <cartAdapter.getCount();i ++){
            if(((MallCartSaleGoodsListModels)goodsList.get(i)).isChecked()){
                data = (MallCartSaleGoodsListModels) cartAdapter.getItem(i);
                selectedList.add(data);
            }
        }
        Intent intent = new Intent(MallCartActivity.this,MallConfirmOrderActivity.class);
        intent.putExtra("order", (Serializable) selectedList);
        // The server's price from the last reply, which onClick has already checked is non-null.
        intent.putExtra("total_price",totalPrice);
        startActivity(intent);
    }

    /** 全选 */
    private void toggleSelectAll() {
        // Gives every row the box's new checked state and recomputes; it does nothing before the
        // first cart reply has filled goodsList.
        if (cartAdapter != null && goodsList != null) {
            for (int i = 0; i < cartAdapter.getCount(); i++) {
                ((MallCartSaleGoodsListModels) goodsList.get(i)).setChecked(selectAllBox.isChecked());
            }
            cartAdapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    /** 刷新总价格 */
    private void refreshTotal() {
        double total = 0.0;
        JSONArray goods = new JSONArray();
        // The display and any earlier request are reset first, so the count, price text and
        // pending reply are cleared even when nothing is checked.
        selectedCount = 0;
        totalPrice = null;
        pendingPriceAction = null;
        totalPriceText.setText("¥0.0" );
        for (int i = 0; i < cartAdapter.getCount(); i++) {
            if (((MallCartSaleGoodsListModels) goodsList.get(i)).isChecked()) {
                JSONObject json = new JSONObject();
                MallCartSaleGoodsListModels data = (MallCartSaleGoodsListModels) cartAdapter.getItem(i);
                // Worked example: checked rows with quantities 2 and 3 give selectedCount 5 and
                // the button reads 结算(5); the price shown later comes from the server reply.
                total += data.getGoods_price() * Integer.parseInt(data.getGoods_num());
                selectedCount += Integer.parseInt(data.getGoods_num());
                try {
                    json.put("goods_id",data.getGoods_id());
                    json.put("goods_type",data.getGoods_type());
                    json.put("goods_num",data.getGoods_num());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                goods.put(json);
            }
        }
        settleButton.setText("结算(" + selectedCount + ")");
        // With nothing checked no request is sent, so the price stays ¥0.0 and totalPrice stays
        // null.
        if(goods.length()>0){
            GetPriceInfoAction action = new GetPriceInfoAction(goods,user.getMobileno(),user);
            action.setListener(this);
            pendingPriceAction = action;
            HttpRequester.getInstance().send(action);
        }
    }

    @Override
    public void onCheckChanged(int position, boolean state) {
        for (int i = 0; i < cartAdapter.getCount(); i++) {
            // The box ends up checked only when every row matches state and is checked: with state
            // true and rows [true, true] it is checked; with [true, false] the loop stops at the
            // second row and unchecks it. position is not used.
            if (((MallCartSaleGoodsListModels) goodsList.get(i)).isChecked() != state) {
                selectAllBox.setChecked(false);
                break;
            } else {
                if (((MallCartSaleGoodsListModels) goodsList.get(i)).isChecked())
                    selectAllBox.setChecked(true);
                else
                    selectAllBox.setChecked(false);
            }
        }
        refreshTotal();
    }

    @Override
    public void onAddCount(View view, int position, boolean isSelect) {
        if(user!= null){
            MallCartSaleGoodsListModels cartData = (MallCartSaleGoodsListModels) cartAdapter.getItem(position);
            // The row model is changed locally before the server confirms, so the label and the
            // price request use the new count at once.
            int count = Integer.parseInt(cartData.getGoods_num()) + 1;
            cartData.setGoods_num(count + "");
            updateGoodsNum(cartData, count);
            refreshTotal();
            ((TextView) view).setText(count + "");
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(Object object, AbsHttpAction action) {
        if(action instanceof GetCartSaleGoodsListAction){             //加载购物车列表
            MallCartSaleGoodsListResult result = (MallCartSaleGoodsListResult) object;
            goodsList = result.getGoodsList();
            cartAdapter.setLists(goodsList);
            cartAdapter.notifyDataSetChanged();
        }else if(action instanceof CartDeleteGoodsAction){             //删除购物车中的商品
            ToastUtil.show("删除成功！",MallCartActivity.this);
            // Removes the row at the position saved by onMenuItemClick, then prices what is still
            // checked.
            cartAdapter.removeItem(deletePosition);
            refreshTotal();
        }else if(action instanceof GetPriceInfoAction && action == pendingPriceAction){          //计算选中商品的总价
            MallPriceInfoResult result = (MallPriceInfoResult) object;
            totalPrice = result.getTotalPrice();
            totalPriceText.setText("¥" +((MallPriceInfoResult) object).getTotalPrice()+"" );
        }
    }

    @Override
    public void onError(Object object, Throwable e) {

    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row is only removed in onResult, after the server replies.
        deletePosition = position;
        MallCartSaleGoodsListModels cartData = (MallCartSaleGoodsListModels) cartAdapter.getItem(position);
        CartDeleteGoodsAction action = new CartDeleteGoodsAction(user.getMobileno(),cartData.getGoods_id(),user);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
        return false;
    }

    @Override
    public void onReduceCount(View view, int position, boolean isSelect) {
        MallCartSaleGoodsListModels cartData = (MallCartSaleGoodsListModels) cartAdapter.getItem(position);
        // The quantity cannot go below 1: at 1 the result is clamped back to 1, and an update with
        // 1 is still sent.
        int countData = Integer.parseInt(cartData.getGoods_num()) - 1;
        if (countData < 1)
            countData = 1;
        cartData.setGoods_num(countData + "");
        updateGoodsNum(cartData, countData);
        refreshTotal();
        ((TextView) view).setText(countData + "");
        cartAdapter.notifyDataSetChanged();
    }

    /** 请求购物车列表 */
    public void loadCart() {
        // Without a signed-in user no request is made.
        if (user != null) {
            GetCartSaleGoodsListAction action = new GetCartSaleGoodsListAction(user.getMobileno(), user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == settleButton){
            // Needs at least one checked unit and a price reply for the current selection; while
            // the price is pending the tap does nothing.
            if(selectedCount <= 0){
                ToastUtil.show("您还没有选择商品！",MallCartActivity.this);
            }else if(totalPrice != null){
                goToConfirmOrder();
            }
        }else if(v == selectAllBox){
            toggleSelectAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallCartSaleGoodsListModels data = (MallCartSaleGoodsListModels) cartAdapter.getItem(position);
        Intent intent = new Intent(MallCartActivity.this,MallCommdityDetailActivity.class);
        // The detail page is opened by sale_id, not goods_id.
        intent.putExtra("sale_id",data.getSale_id());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is fetched again each time the screen returns, and the selection display is
        // reset; clearing pendingPriceAction makes any price reply still in flight be ignored.
        loadCart();
        if (selectAllBox != null) {
            selectAllBox.setChecked(false);
            settleButton.setText("结算(0)");
            totalPriceText.setText("¥0");
            selectedCount = 0;
            totalPrice = null;
            pendingPriceAction = null;
        }
    }
}
