/*
 * Activity showing one sale's product detail page. It reads sale_id and category_id from the
 * launching Intent and requests the sale detail and a recommendation list over HTTP; onResult then
 * fills the header texts, auto-scrolling banner, picture-description list and horizontal
 * recommendation list. A bottom dialog lets the user pick a style option and a quantity, and that
 * choice sets selectedGoodsId, selectedGoodsType, goodsPrice and selectedStyleName, which
 * addToCart and buyNow read. The dialog builds its options from goodsList, so options appear only
 * after the sale-detail response has arrived. Clicks from the page and the dialog all go through
 * one onClick switch, which recognises option views by ids equal to their list positions.
 */
package com.bellabex.car.shopmall.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;
import com.bellabex.util.IntentUtils;
import com.bellabex.util.ToastUtil;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.car.shopmall.adapters.MallGoodsPicDetailAdapter;
import com.bellabex.car.shopmall.adapters.MallMainViewPagerAdapter;
import com.bellabex.car.shopmall.adapters.OnPageClickListener;
import com.bellabex.car.shopmall.adapters.RecommendAdapter;
import com.bellabex.car.shopmall.adapters.OnRecommendItemListener;
import com.bellabex.car.shopmall.customutil.LayoutFlow;
import com.bellabex.car.shopmall.customutil.MyListView;
import com.bellabex.car.shopmall.customutil.MyScorllView;
import com.bellabex.car.shopmall.customutil.ScrollListener;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetCommendListAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetSaleDetailAction;
import com.bellabex.car.shopmall.mallhttp.mallaction.MallAddPlusOneAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallCommendListResult;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallSaleDetailResult;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;
import com.bellabex.car.shopmall.models.MallCommendListModels;
import com.bellabex.car.shopmall.models.MallSaleDetailGoodsListModel;
import com.bellabex.car.shopmall.models.MallSaleDetailModels;
import com.bellabex.custom.autoscrollviewpager.AutoScrollViewPager;
import com.bellabex.custom.view.PageIndexView;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;
import com.bellabex.view.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 简述：商品详情
 */
public class MallCommdityDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, OnPageClickListener, OnRecommendItemListener, ScrollListener, ResultCallback {

    private ImageView backButton;
    private TextView goodsNameText;
    private TextView freightText;
    private TextView areaText;
    private TextView priceText;
    private TextView salesText;
    private TextView descText;
    private TextView selectedSpecText;
    private RelativeLayout buyDialogLayout;
    private TextView tabTwoText;
    private TextView tabThreeText;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomLayout;
    private LinearLayout serviceLayout;
    private LinearLayout cartLayout;
    private RecyclerView commendRecyclerView;
    private RecommendAdapter commendAdapter;
    /**
     * Recommendation models from the last GetCommendListAction response; onItemClick indexes into
     * it by adapter position, and it stays null until that response arrives.
     */
    private List commendList;
    private MyScorllView scrollView;

    private MyListView goodsPicListView;
    private MallGoodsPicDetailAdapter picDetailAdapter;

    private AutoScrollViewPager bannerPager;
    private PageIndexView pageIndexView;
    private MallMainViewPagerAdapter bannerAdapter;


    //弹出框相关
    private Dialog skuDialog;
    private View contentView;  //弹出dialog视图
    private Window dialogWindow;
    private ImageView dialogCloseView;
    private ImageView minusButton;
    private TextView quantityText;
    private ImageView plusButton;
    private TextView addCartText;
    private TextView buyNowText;
    private TextView dialogPriceText;
    private TextView dialogSelectedText;
    private LayoutFlow styleFlowLayout;
    private TextView styleTextView;
    /**
     * Option TextViews in the same order as goodsList, rebuilt each time the dialog opens; the
     * default branch of onClick walks it in step with goodsList.
     */
    private List styleViews;
    private ImageView dialogPicView;
    private TextView confirmText;

    /**
     * Set by the sale-detail branch of onResult and null before that, which is why showSkuDialog
     * checks it before loading the picture.
     */
    private MallSaleDetailModels saleDetail ;

    /**
     * Overwritten in initViews by the intent extra, so it becomes null when the extra is absent,
     * for example when onItemClick opens this page with only sale_id; loadCommendList then sends
     * nothing.
     */
    private String categoryId = "-1" ;
    private String saleId ;

    private List goodsList ;

    /**
     * The value -1 is the "nothing chosen" marker that addToCart, buyNow and onClick test;
     * populateStyleOptions sets it to an empty string for a sale with no options, which passes
     * those tests.
     */
    private String selectedGoodsId = "-1";  //选中的商品属性ID，默认为-1
    private String selectedGoodsType = "-1" ;  //选中的商品属性类型，默认为-1
    private String selectedStyleName ;
    private String goodsName;
    private String simpleDesc ;
    private String mainPicture;
    /**
     * Kept as a string from either the chosen option's price or the sale's price; buyNow converts
     * it with Double.parseDouble.
     */
    private String goodsPrice ;

    /**
     * Records which control opened the dialog (0 buy_dialog_layout, 1 tab two, 2 tab three); the
     * confirm_to_cart branch reads it to choose between adding to the cart and buying now.
     */
    private int selectedTab ;
    /**
     * Kept across dialog openings because showSkuDialog shows the current value; the minus button
     * never takes it below 1.
     */
    private int quantity = 1 ;
    private UserAccount currentUser ;

    /**
     * Holds the single item handed to the confirm-order screen by buyNow.
     */
    private List cartGoodsList;

    /**
     * Each call creates a new Dialog and inflates a new content view, so all dialog view fields
     * point at the latest dialog. Index 0 shows the add-to-cart and buy-now buttons; any other
     * index shows only the confirm button.
     */
    private void showSkuDialog(int index) {
        skuDialog = new Dialog(this, R.style.Alert_Dialog_Style);
        contentView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_style, null);
        dialogCloseView = (ImageView)contentView.findViewById(R.id.close_sku_dialog) ;
        addCartText = (TextView)contentView.findViewById(R.id.add_cart) ;
        buyNowText = (TextView)contentView.findViewById(R.id.buy_now) ;
        minusButton = (ImageView)contentView.findViewById(R.id.dialog_quantity_minus) ;
        plusButton = (ImageView)contentView.findViewById(R.id.dialog_quantity_plus) ;
        dialogPriceText = (TextView)contentView.findViewById(R.id.dialog_goods_price) ;
        dialogSelectedText = (TextView)contentView.findViewById(R.id.dialog_selected_option) ;
        dialogPicView = (ImageView)contentView.findViewById(R.id.dialog_selected_pic) ;
        quantityText = (TextView)contentView.findViewById(R.id.quantity) ;
        quantityText.setText(""+quantity);
        confirmText = (TextView)contentView.findViewById(R.id.confirm_to_cart) ;

        // The sale's main picture is shown until an option is chosen, which replaces it with that
        // option's picture.
        if(saleDetail != null ) {
            Glide.with(getApplicationContext()).load(saleDetail.getMain_picture()).into(dialogPicView);

        }

        if(index == 0) {
            addCartText.setVisibility(View.VISIBLE);
            buyNowText.setVisibility(View.VISIBLE);
            confirmText.setVisibility(View.GONE);
        }else {
            confirmText.setVisibility(View.VISIBLE);
            addCartText.setVisibility(View.GONE);
            buyNowText.setVisibility(View.GONE);
        }

        dialogCloseView.setOnClickListener(this);
        addCartText.setOnClickListener(this);
        buyNowText.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        // Must be assigned before populateStyleOptions, which adds the option views to this
        // layout.
        styleFlowLayout = (LayoutFlow)contentView.findViewById(R.id.flowlayout_style_options) ;
        populateStyleOptions();  //加载样式选项。


        skuDialog.setContentView(contentView);
        dialogWindow = skuDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = DensityUtils.getScreenWidth(this);
        // Touching outside does not close the dialog; the close button or a successful add-to-cart
        // response dismisses it.
        skuDialog.setCanceledOnTouchOutside(false);
        skuDialog.show();
    }

    /**
     * 获取当前用户并初始化视图
     */
    private void initViews() {
        currentUser = SessionManager.getInstance().getUser();
        // The extras are read before the requests at the end of this method, since both requests
        // are built from saleId and categoryId.
        saleId = getIntent().getStringExtra("sale_id") ;
        categoryId = getIntent().getStringExtra("category_id") ;

        tabThreeText = (TextView)findViewById(R.id.tab_three_text) ;
        tabTwoText = (TextView)findViewById(R.id.tab_two_text) ;
        bottomBarLayout = (LinearLayout)findViewById(R.id.goods_detail_bottom_bar_layout);
        serviceLayout = (LinearLayout)findViewById(R.id.service_layout) ;
        buyDialogLayout = (RelativeLayout) findViewById(R.id.buy_dialog_layout);
        cartLayout = (LinearLayout)findViewById(R.id.cart_layout) ;
        commendRecyclerView = (RecyclerView) findViewById(R.id.commend_recyclerview);
        goodsNameText = (TextView)findViewById(R.id.goods_name_text) ;
        freightText = (TextView)findViewById(R.id.goods_freight_text) ;
        areaText = (TextView)findViewById(R.id.goods_area_text) ;
        priceText = (TextView)findViewById(R.id.goods_price_text) ;
        selectedSpecText = (TextView)findViewById(R.id.selected_goods_style_text) ;
        descText = (TextView)findViewById(R.id.goods_desc_text) ;
        salesText = (TextView)findViewById(R.id.goods_sales_text) ;
        bottomLayout = (LinearLayout) findViewById(R.id.goods_detail_bottom_layout);

        backButton = (ImageView) findViewById(R.id.common_back_btn);
        scrollView = (MyScorllView) findViewById(R.id.scrollView);
        scrollView.setOnScrollLisenter(this);

        backButton.setOnClickListener(this);
        tabThreeText.setOnClickListener(this);
        tabTwoText.setOnClickListener(this);
        cartLayout.setOnClickListener(this);

        serviceLayout.setOnClickListener(this);

        buyDialogLayout.setOnClickListener(this);
        int mWidth = DensityUtils.getScreenWidth(this);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.goods_main_banner);
        pageIndexView = (PageIndexView) findViewById(R.id.main_page_index);
        // The banner height is four fifths of the screen width, computed in integers: a 1080 px
        // wide screen gives 1080 * 4 / 5 = 864 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mWidth * 4 / 5);
        bannerPager.setLayoutParams(params);
        goodsPicListView = (MyListView)findViewById(R.id.goods_pic_listview) ;


        picDetailAdapter = new MallGoodsPicDetailAdapter(this) ;
        goodsPicListView.setAdapter(picDetailAdapter);
        // Both requests are sent together, and their responses may reach onResult in either order;
        // each branch there handles only its own action type.
        loadSaleDetail();
        loadCommendList();
    }

    /**
     * The response goes to onResult through the listener; a failure goes to onError, which only
     * hides the loading view.
     */
    private void loadSaleDetail() {
        GetSaleDetailAction cAction = new GetSaleDetailAction(saleId) ;
        cAction.setListener(this) ;
        HttpRequester.getInstance().send(cAction);
    }


    private void loadCommendList() {
       //加载猜你喜欢列表
        if(categoryId != null) {
            GetCommendListAction cAction = new GetCommendListAction(categoryId) ;
            cAction.setListener(this) ;
            HttpRequester.getInstance().send(cAction);
        }
    }

    //添加到购物车
    private void addToCart(){
        // A user who is not logged in is sent to the login screen first; otherwise an option must
        // be chosen, and the request carries the option id, type, quantity as text and the user.
        // Success is handled in the MallAddPlusOneAction branch of onResult.
        if(currentUser == null) {
            Intent intentToLogin = new Intent(this,LoginActivity.class) ;
            startActivity(intentToLogin);
        }else {
            if(selectedGoodsId.equals("-1")) {
                ToastUtil.show("请选择属性", this);
            }else {
                MallAddPlusOneAction maAction = new MallAddPlusOneAction(selectedGoodsId,selectedGoodsType,""+quantity,currentUser) ;
                maAction.setListener(this);
                HttpRequester.getInstance().send(maAction);
                showLoading();
            }
        }
    }

    /**
     * Wraps the chosen option into a one-item list and passes it as a Serializable extra under
     * "order" to MallConfirmOrderActivity. Login is not checked here; every caller checks it
     * before calling.
     */
    private void buyNow(){
        if(selectedGoodsId.equals("-1")) {
            ToastUtil.show("请选择属性", this);
        }else {
            cartGoodsList = new ArrayList() ;
            // The price text becomes a double, e.g. "12.5" gives 12.5, and the quantity is passed
            // as text, e.g. 3 gives "3".
            MallCartSaleGoodsListModels goodsModel = new MallCartSaleGoodsListModels(saleId,selectedGoodsId,goodsName,selectedStyleName,Double.parseDouble(goodsPrice),mainPicture,simpleDesc,""+quantity,selectedGoodsType);
            cartGoodsList.add(goodsModel);
            Intent intentToConfirmOrder = new Intent(this, MallConfirmOrderActivity.class) ;
            intentToConfirmOrder.putExtra("order",(Serializable) cartGoodsList);
            intentToConfirmOrder.putExtra("total_price","1");
            startActivity(intentToConfirmOrder);
        }
    }


    /**
     * If goodsList is null (detail not yet loaded) only a toast is shown and the dialog has no
     * options. An empty list means the sale has no options: id and type become empty strings so
     * purchase checks pass, and the price comes from the sale itself.
     */
    private void populateStyleOptions() {

        if(goodsList == null) {
            ToastUtil.show("无属性", this);
        }else {
            styleViews = new ArrayList() ;
            if(goodsList.size() <= 0) {
                selectedGoodsId = "" ;  //如果为非样式的商品,selectedGoodsId为空
                selectedGoodsType = "" ;
                goodsPrice = "" + saleDetail.getPrice() ;
            }
            for(int i = 0 ; i < goodsList.size() ; i++ ) {
                LayoutInflater inflater=LayoutInflater.from(this);
                Log.e("1","1");
                styleTextView = (TextView)inflater.inflate(R.layout.style_item,styleFlowLayout,false) ;
                styleTextView.setText(((MallSaleDetailGoodsListModel)goodsList.get(i)).getStyle_name());
                // The view id is its index in goodsList; the default branch of onClick compares
                // clicked ids against these indexes.
                styleTextView.setId(i);
                styleTextView.setOnClickListener(this);
                styleViews.add(styleTextView) ;
                styleFlowLayout.addView(styleTextView);
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_commdity_detail);
        initViews();
    }

    /**
     * Re-reading the user here lets a return from LoginActivity take effect without reopening this
     * page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentUser = SessionManager.getInstance().getUser();
    }

    /**
     * The banner's indicator follows the page position reported during scrolling.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        pageIndexView.setSelectIndex(arg0);
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    /**
     * Opens another instance of this page with only sale_id, so that page loads no
     * recommendations; nothing happens before commendList has arrived.
     */
    @Override
    public void onItemClick(int position) {
         if(commendList != null) {
             Intent intent = new Intent(this,MallCommdityDetailActivity.class) ;
             intent.putExtra("sale_id",((MallCommendListModels)commendList.get(position)).getSale_id());
             startActivity(intent);
         }
    }

    /**
     * Handles every response by action type, hiding the loading view first whatever the type.
     */
    @Override
    public void onResult(Object resultObj, AbsHttpAction action) {

        hideLoading();
        if(action instanceof GetSaleDetailAction) {
            MallSaleDetailResult detailResult = (MallSaleDetailResult)resultObj ;
            saleDetail = detailResult.getDetail() ;
            goodsNameText.setText(saleDetail.getGoods_name());
            freightText.setText(saleDetail.getLogistic_freight());
            areaText.setText(saleDetail.getArea());
            priceText.setText("¥" + saleDetail.getPrice());
            salesText.setText("销量:"+saleDetail.getSale_volume());
            descText.setText(saleDetail.getSimple_desc());
            // goodsList supplies the banner pages, the indicator count and the dialog's option
            // list.
            goodsList = detailResult.getGoodsModels();
            bannerPager.setOnPageChangeListener(this);
            bannerAdapter = new MallMainViewPagerAdapter(this);
            bannerPager.setInterval(3000);
            bannerPager.startAutoScroll();
            // One indicator dot per goods option, e.g. 3 options give 3 dots.
            pageIndexView.setCount(goodsList.size(),this);

            bannerAdapter.addGoodsPages(goodsList, false);
            bannerPager.setAdapter(bannerAdapter);

            bannerAdapter.setPageListener(this);
            goodsName = saleDetail.getGoods_name();
            mainPicture = saleDetail.getMain_picture() ;
            simpleDesc = saleDetail.getSimple_desc();
            MallSaleDetailModels model = detailResult.getDetail();
            // Fills the picture-description list from the sale model and passes the picture sizes
            // to the adapter.
            picDetailAdapter.setList(model.getPicture_desc());
            picDetailAdapter.notifyDataSetChanged();
            picDetailAdapter.setPicture_desc_sizes(model.getPicture_desc_sizes());


        }else if(action instanceof GetCommendListAction) {
            MallCommendListResult result = (MallCommendListResult)resultObj ;
            commendAdapter = new RecommendAdapter(this,result.getCommendList());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            commendRecyclerView.setLayoutManager(mLayoutManager);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            commendRecyclerView.setAdapter(commendAdapter);
            commendAdapter.setItemListener(this);
            commendList = result.getCommendList() ;
        }else if(action instanceof MallAddPlusOneAction) {
            ToastUtil.show("添加购物车成功",this);
            selectedSpecText.setText("已选:\""+selectedStyleName+"\"");
            skuDialog.dismiss();
        }
    }

    @Override
    public void onError(Object errorObj, Throwable t) {
            hideLoading();
    }

    @Override
    public void onPageClick(int position) {

    }

    @Override
    public void onScrollChanged(int scrollY) {
        Log.e("scroll","scroll="+scrollY);
    }

    /**
     * Routes all page and dialog clicks by view id; ids not matched by a case are treated as style
     * option indexes.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_back_btn:
                finish();
                break;
            case R.id.buy_dialog_layout:
                // Tab 0 shows both purchase buttons; tabs 1 and 2 show only the confirm button,
                // which then acts according to selectedTab.
                selectedTab = 0 ;
                showSkuDialog(0);  //显示加入购物车和立即购买按钮
                break;
            case R.id.tab_two_text:
                selectedTab = 1 ;
                showSkuDialog(1);  //确定后加入购物车
                break;
            case R.id.tab_three_text:
                selectedTab = 2 ;
                showSkuDialog(2);
                break;
            case R.id.cart_layout:  //到购物车
                 startAfterLogin(new Intent(this,MallCartActivity.class));
                break;
            case R.id.service_layout:  //点击了联系客服服务
                // Opens a call intent for the configured telephone number; any exception, for
                // example with no app to handle it, is caught and printed.
                try {
                    startActivity(IntentUtils.getCallIntent(getString(R.string.telephone_call)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.close_sku_dialog:
                if (skuDialog != null) {
                    skuDialog.dismiss();
                }
                break;
            case R.id.dialog_quantity_minus:    //数量减少1
                // At 3 a press gives 2; at 1 the value stays 1 and the text is left unchanged.
                if(quantity > 1) {
                    --quantity;
                    quantityText.setText(""+quantity);
                }else {
                    quantity = 1 ;
                }
                break;
            case R.id.dialog_quantity_plus:  //数量添加1
                // No upper limit is applied here.
                quantity ++ ;
                quantityText.setText(""+quantity);
                break;
            case R.id.add_cart:
                addToCart();  //添加到购物车
                break;
            case R.id.buy_now: //立即购买
                // Checks the option first and login second, the reverse of addToCart.
                if(selectedGoodsId.equals("-1")) {
                    ToastUtil.show("请选择属性", this);
                }else {
                    if(currentUser == null) {
                        Intent intentToLogin = new Intent(this,LoginActivity.class) ;
                        startActivity(intentToLogin);
                    }else {
                      buyNow();
                    }
                }
                break;
            case R.id.confirm_to_cart:  //加入购物车,确定
                  // Tab 1 adds to the cart through addToCart; tab 2 repeats the buy-now checks,
                  // option first and then login.
                  if(selectedTab == 1) {  //加入购物车操作
                      addToCart();
                  }
                if(selectedTab == 2) {  //立即购买
                    if(selectedGoodsId.equals("-1")) {
                        ToastUtil.show("请选择属性", this);
                    }else if(currentUser == null) {
                        Intent intentToLogin = new Intent(this,LoginActivity.class) ;
                        startActivity(intentToLogin);
                    }else {
                        buyNow();
                    }
                }
                break;
            default:
                // The clicked option becomes the selection and every other option view is reset.
                // For example, clicking the view with id 2 out of three options highlights index
                // 2, clears 0 and 1, and takes price, id, type, picture and name from goodsList
                // item 2.
                if(goodsList != null ) {
                    for(int i = 0 ; i < goodsList.size() ; i++ ) {
                        // Relies on styleViews having been built from the current goodsList by the
                        // latest showSkuDialog, so both lists have the same length and order.
                        TextView styleView = (TextView) styleViews.get(i);
                        if(v.getId() == i ) {  //当前属性被点击
                             goodsPrice = ((MallSaleDetailGoodsListModel)goodsList.get(i)).getGoods_price();
                             selectedGoodsId = ((MallSaleDetailGoodsListModel)goodsList.get(i)).getGoods_id();
                             selectedGoodsType = ((MallSaleDetailGoodsListModel)goodsList.get(i)).getGoods_type();
                             dialogPriceText.setText("¥"+((MallSaleDetailGoodsListModel)goodsList.get(i)).getGoods_price());
                            // Shows the option's picture, falling back to the default drawable if
                            // it fails to load.
                            Glide.with(getApplicationContext()).load(((MallSaleDetailGoodsListModel)goodsList.get(i)).getMain_picture())
                                    .error(R.drawable.default_head_icon).into(dialogPicView);
                             dialogSelectedText.setText("已选:\""+((MallSaleDetailGoodsListModel)goodsList.get(i)).getStyle_name()+"\"");
                             // The style name is used later in the buyNow item and in the
                             // selected-style text after a successful add-to-cart.
                             selectedStyleName = ((MallSaleDetailGoodsListModel)goodsList.get(i)).getStyle_name();

                            //表明该属性被选中
                            styleView.setBackgroundResource(R.drawable.btn_bg);
                            styleView.setTextColor(getResources().getColor(R.color.white));
                        }else {  //当前属性未被选中
                           //设置未选中的样式
                            styleView.setBackgroundResource(R.drawable.btn_bg_unchecked);
                            styleView.setTextColor(getResources().getColor(R.color.title_text_color));
                        }

                    }
                }
                break;
        }

    }
}
