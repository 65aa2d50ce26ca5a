/*
 * Shows the user's shopping cart in a swipeable list, keeps the checkout count and price in step
 * with the ticked items, and hands the selection to order confirmation. Loading the cart, deleting
 * items, changing quantities and fetching a price quote are all sent through HttpRequester with
 * this fragment as listener, and onResult tells the replies apart by action type. Every quantity
 * or tick change goes through updateTotal, which counts items locally but takes the money total
 * from the server's price reply. mPendingPriceAction remembers the newest price request so that
 * older replies are dropped, and checkout waits until that reply has set totalPrice. onResume
 * requests the cart again and clears the selection.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallCartFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,CartCountChangeListener, OnMenuItemClickListener, ResultCallback {

    private MallCartAdapter mAdapter;
    private SwipeMenuListView mCartlist;
    private TextView mBalance;
    private TextView mTotalPrice;
    private CheckBox mCheckAll;
    private List mCartList;
    private UserAccount user;
    /**
     * Row index of the most recent swipe delete; onResult removes this row when a
     * CartDeleteGoodsAction reply arrives.
     */
    private int deletePosition = -1;
    /**
     * Total quantity across ticked rows, counted locally; onClick reads it to detect an empty
     * selection.
     */
    private int sum_num = 0;
    /**
     * Server-quoted total for the current selection; null until its price reply arrives, and
     * checkout is blocked while it is null.
     */
    private String totalPrice ; //总额
    /**
     * Newest price request; onResult ignores any GetPriceInfoAction reply that is not this same
     * instance.
     */
    private GetPriceInfoAction mPendingPriceAction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mroot = inflater.inflate(R.layout.mall_my_cart,null);
        initViews(mroot);
        return mroot;
    }

    private void initViews(View mroot) {
        // Read once when the view is built; it may be null, which getCart checks before sending.
        user = SessionManager.getInstance().getUser();
        mCartlist = (SwipeMenuListView) mroot.findViewById(R.id.mall_cart_list);
        mCheckAll = (CheckBox) mroot.findViewById(R.id.checkout_box);
        mBalance = (TextView) mroot.findViewById(R.id.clear);
        mBalance.setText("结算(0)");
        mTotalPrice = (TextView) mroot.findViewById(R.id.total_price);
        //创建侧滑菜单项
        CartSwipeMenuCreator creator = new CartSwipeMenuCreator(this);
        mCartlist.setMenuCreator(creator);
        mCartlist.setOnMenuItemClickListener(this);

        mCartlist.setOnItemClickListener(this);
        mBalance.setOnClickListener(this);
        // 创建购物车适配器
        mAdapter = new MallCartAdapter(getActivity());
        mCartlist.setAdapter(mAdapter);
        mCheckAll.setOnClickListener(this);
        //设置Item上的监听
        mAdapter.setIModifyLisenter(this);
    }
    /**修改商品数量*/
    private void updatagoodsnum(MallCartSaleGoodsListModels models,int num) {
        // The quantity is sent as a string; onResult has no branch for this action type, so its
        // reply changes nothing on screen.
        UpdataCartGoodsNumAction action =new UpdataCartGoodsNumAction(user.getMobileno(),models.getGoods_id(),models.getGoods_type(),num+"",user);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }
    //结算
    private void jiesuan(){
        // Collects the ticked rows in list order; the Serializable cast relies on ArrayList, and
        // the items must be serializable too for the extra to be written.
        List orderList = new ArrayList();
        for (int i = 0; i < mAdapter.getCount(); i++){
            if(((MallCartSaleGoodsListModels)mCartList.get(i)).isChecked()){
                orderList.add((MallCartSaleGoodsListModels)mAdapter.getItem(i));
            }
        }
        Intent intent = new Intent(getActivity(),MallConfirmOrderActivity.class);
        intent.putExtra("order",(Serializable)orderList);
        // Non-null here because onClick only calls jiesuan once a price reply has arrived.
        intent.putExtra("total_price",totalPrice);
        startActivity(intent);
    }


    /**全选*/
    private void checkAll(){
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked gives
        // the new state to copy onto every row.
        if(mAdapter !=null && mCartList !=null ) {
            for (int i = 0; i < mAdapter.getCount(); i++){
                ((MallCartSaleGoodsListModels) mCartList.get(i)).setChecked(mCheckAll.isChecked());
            }
            mAdapter.notifyDataSetChanged();
            updateTotal();
        }
    }
    /**更新已选商品数量与总价*/
    private void updateTotal() {
        // Rebuilds the selection as a JSON array of goods_id, goods_type and goods_num, one object
        // per ticked row; for example, two ticked rows with counts "2" and "3" give sum_num 5 and
        // a button reading 结算(5).
        JSONArray array = new JSONArray();
        sum_num = 0;
        // Clearing both totalPrice and the pending request drops any reply still in flight and
        // blocks checkout until a fresh quote arrives.
        totalPrice = null;
        mPendingPriceAction = null;
        double tempTotal = 0;
        mTotalPrice.setText("¥0.0");
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if( ((MallCartSaleGoodsListModels)mCartList.get(i)).isChecked()){
                JSONObject object = new JSONObject();
                MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) mAdapter.getItem(i);
                // Integer.parseInt throws NumberFormatException if goods_num is not a whole
                // number.
                tempTotal += models.getGoods_price()*Integer.parseInt(models.getGoods_num());
                sum_num += Integer.parseInt(models.getGoods_num());
                try {
                    object.put("goods_id",models.getGoods_id());
                    object.put("goods_type",models.getGoods_type());
                    object.put("goods_num",models.getGoods_num());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
        }

        mBalance.setText("结算(" + sum_num + ")") ;

        // With nothing ticked no request is sent, so the price stays at ¥0.0 and totalPrice stays
        // null.
        if(array.length() > 0){
            GetPriceInfoAction priceInfoAction = new GetPriceInfoAction( array, user.getMobileno(),user);
            priceInfoAction.setListener(this);
            // Stored before sending so the reply can be matched by identity in onResult.
            mPendingPriceAction = priceInfoAction;
            HttpRequester.getInstance().send(priceInfoAction);
        }
    }

    /**获取购物车数据*/
    public void getCart(){
        if (user != null){
            GetCartSaleGoodsListAction action = new GetCartSaleGoodsListAction(user.getMobileno(),user);
            action.setListener(this);
            HttpRequester.getInstance().send(action);
        }
    }
    @Override
    public void onCheckChanged(int position, boolean isSelected) {
        // The check-all box ends up ticked only when every row's state equals isSelected and
        // isSelected is true; e.g. ticking the third of three rows while the first two are already
        // ticked leaves it ticked, while an unticked first row unticks it and stops the loop. With
        // no rows the box is left unchanged.
        for (int i = 0; i < mAdapter.getCount(); i++)
        {

            if (((MallCartSaleGoodsListModels)mCartList.get(i)).isChecked() != isSelected){
                mCheckAll.setChecked(false);
                break;
            }
            if( ((MallCartSaleGoodsListModels)mCartList.get(i)).isChecked()){
                mCheckAll.setChecked(true);
            }else{
                mCheckAll.setChecked(false);
            }
        }
        updateTotal();
    }
    @Override
    public void onAddCount(View v,int position, boolean mlbselect) {
        // Does nothing without a logged-in user. The model is updated before the request so that
        // updateTotal prices the new count, and v must be the count TextView because it is cast.
        if (user != null) {
            MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) mAdapter.getItem(position);
            int tempNum = Integer.parseInt(models.getGoods_num())+ 1;
            models.setGoods_num(tempNum + "");
            updatagoodsnum(models,tempNum);
            updateTotal();
            ((TextView)v).setText(tempNum + "");
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if(action instanceof GetCartSaleGoodsListAction){//购物车
            // Elsewhere mCartList is read by index alongside adapter positions, so both must list
            // the rows in the same order.
            mCartList = ((MallCartSaleGoodsListResult)result).getGoodsList();
            mAdapter.setLists(mCartList);
            mAdapter.notifyDataSetChanged();
        }else if(action instanceof CartDeleteGoodsAction){//删除
            ToastUtil.show("删除成功！",getActivity());
            mAdapter.removeItem(deletePosition);
            // Recomputed because the removed row may have been part of the selection.
            updateTotal();
        }else if (action instanceof GetPriceInfoAction && action == mPendingPriceAction){
            MallPriceInfoResult result1 = (MallPriceInfoResult)result;
            // Kept as the server's string and passed unchanged to the confirmation screen.
            totalPrice = result1.getTotalPrice();
            mTotalPrice.setText("¥" + result1.getTotalPrice());
        }
    }
    @Override
    public void onError(Object err, Throwable e) {

    }
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        deletePosition = position;
        MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) mAdapter.getItem(position);
        CartDeleteGoodsAction action = new CartDeleteGoodsAction(user.getMobileno(),models.getGoods_id(),user);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
        return false;
    }
    @Override
    public void onReduceCount(View v,int position,boolean mlbselect) {

        MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) mAdapter.getItem(position);
        int tempNum = Integer.parseInt(models.getGoods_num())- 1;
        // The count never drops below 1: a count of "1" gives 0, which is raised back to 1 and
        // still sent to the server.
        tempNum = tempNum > 1? tempNum : 1;
        models.setGoods_num(tempNum + "");
        updatagoodsnum(models,tempNum);
        updateTotal();
        ((TextView)v).setText(tempNum + "");
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        if(v==mBalance){
            // No selection shows a toast; a selection whose price reply has not arrived yet makes
            // the tap do nothing.
            if(sum_num <= 0){
                ToastUtil.show("您还没有选择商品！",getActivity());
            }else if(totalPrice != null){
                jiesuan();
            }

        }else if(v == mCheckAll){
           checkAll();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(),MallCommdityDetailActivity.class);
        intent.putExtra("sale_id",models.getSale_id());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCart();
        // The selection is reset rather than recomputed, so the button and price read zero until
        // the user ticks again.
        if(mCheckAll!=null){
            mCheckAll.setChecked(false);
            sum_num = 0;
            totalPrice = null;
            mPendingPriceAction = null;
            mBalance.setText("结算(0)");
            mTotalPrice.setText("¥0");
        }

    }
}
