/*
 * Shows the sale items of one category in a pull-to-refresh grid beneath a horizontal strip of
 * category titles. The Intent supplies a starting category id and a title index; initViews
 * requests both the title list and the items for that id. When the titles arrive, the title at the
 * given index is selected (or the first title if the index is out of range) and its items are
 * requested again. Tapping a title switches category and tapping a grid cell opens the item's
 * detail screen, and every network reply comes back through onResult, sorted by action type.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.bellabex.car.R;
import com.bellabex.car.shopmall.adapters.ClassifyTitleAdapter;
import com.bellabex.car.shopmall.adapters.MallClssifyAdapter;
import com.bellabex.car.shopmall.adapters.OnClassifyTitleListener;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetMallSaleListAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetSaleCateGoryAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallSaleCateGoryResult;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallSaleListResult;
import com.bellabex.car.shopmall.models.MallClassifySaleListModel;
import com.bellabex.car.shopmall.models.MallClassifyTitleSaleCateGorylistModel;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;

import java.util.List;

/**
 * DESCRIPTION:分类集合中页面
 */
public class MallClassifyActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener ,OnClassifyTitleListener, ResultCallback {

    private PullToRefreshGridView mGridview;
    private MallClssifyAdapter mGridAdapter;
    private ImageView mBackImage;
    private RecyclerView mRecycleview;
    private ClassifyTitleAdapter mTitleAdapter;
    private List lists;
    /**
     * Replaced in initViews by the "categroy_id" extra, which is null if the extra is absent.
     */
    String categroyID = "-1";
    /**
     * Index into the title list to preselect; -1 means none was given.
     */
    private int postion = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_classify_act);
        initViews();
    }
    /**加载商品集合**/
    private void getList(String categry_id){
        GetMallSaleListAction action = new GetMallSaleListAction(categry_id);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }

    private void initViews() {
        categroyID = getIntent().getStringExtra("categroy_id");
        postion = getIntent().getIntExtra("postion",-1);
        mGridview=(PullToRefreshGridView)findViewById(R.id.list);
        // Only pulling up from the bottom of the grid triggers the refresh listener.
        mGridview.setMode(PullToRefreshBase.Mode.PULL_FROM_END );
        mGridview.setOnRefreshListener(new SaleListRefreshListener(this));
        mBackImage = (ImageView)findViewById(R.id.back);
        mRecycleview = (RecyclerView)findViewById(R.id.mall_classify_select);
        mGridview.setOnItemClickListener(this);
        mBackImage.setOnClickListener(this);
        mTitleAdapter = new ClassifyTitleAdapter(this);
        mRecycleview.setAdapter(mTitleAdapter);
        mTitleAdapter.setItemListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycleview.setLayoutManager(linearLayoutManager);
        // 0 is LinearLayoutManager.HORIZONTAL, so the titles scroll sideways.
        linearLayoutManager.setOrientation(0);
        mGridAdapter = new MallClssifyAdapter(this);
        mGridview.setAdapter(mGridAdapter);
        // Both requests go out together, so the grid can be filled twice: first for the intent's
        // id, then for the title chosen when the categories arrive.
        getCategroy();
        getList(categroyID);
    }
    /**加载分类title*/
    private void getCategroy(){
        GetSaleCateGoryAction saleitemAction = new GetSaleCateGoryAction();
        saleitemAction.setListener(this);
        HttpRequester.getInstance().send(saleitemAction);
    }
    /**分类title选择*/
    @Override
    public void onTitleSelected(int position) {
        mTitleAdapter.setSelectedPosition(position);
        // Depends on lists having been filled by the category reply.
        categroyID= ((MallClassifyTitleSaleCateGorylistModel)lists.get(position)).getCategory_id();
        getList(categroyID);
    }

    @Override
    public void onResult(Object result, AbsHttpAction action) {
        if(action instanceof GetSaleCateGoryAction){
            MallSaleCateGoryResult result1 = (MallSaleCateGoryResult)result;
            lists = result1.getCategories();
            if(lists!=null){
                mTitleAdapter.setTitleList(lists);
                 // Keeps the index inside the list; for example, index 3 with three categories
                 // fails 2 >= 3 and falls back to the first title.
                 if(postion >= 0 && (result1.getCategories().size() -1) >= postion){
                     mTitleAdapter.setSelectedPosition(postion);
                     getList(((MallClassifyTitleSaleCateGorylistModel)lists.get(postion)).getCategory_id());

                 }else if(!lists.isEmpty()){
                     mTitleAdapter.setSelectedPosition(0);
                     getList(((MallClassifyTitleSaleCateGorylistModel)lists.get(0)).getCategory_id());
                 }
            }
        }else if(action instanceof GetMallSaleListAction){
            // Stops the refresh spinner before parsing, so it stops even when the reply carries no
            // items.
            if (mGridview.isRefreshing()){
                mGridview.onRefreshComplete();
            }
            MallSaleListResult result2 = (MallSaleListResult)result;
            // This local list holds sale items, not the field that holds the titles.
            List lists = result2.getSales();
            // A null item list leaves the grid's previous contents in place.
            if(lists!=null){
                mGridAdapter.setList(lists);
                mGridAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onError(Object err, Throwable e) {
        // Errors only end the refresh spinner; the grid keeps whatever it showed before.
        if (mGridview.isRefreshing()){
            mGridview.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == mBackImage){
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallClassifySaleListModel model = (MallClassifySaleListModel) mGridAdapter.getItem(position);
        Intent intent = new Intent(this,MallCommdityDetailActivity.class);
        intent.putExtra("sale_id",model.getSale_id());
        // The detail screen receives both the sale id and the item's own category id.
        intent.putExtra("category_id",model.getCategory_id());
        startActivity(intent);
    }
}
