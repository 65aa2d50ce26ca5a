/*
 * Binds order summaries to list rows: status, time, goods count with total amount, up to three
 * goods pictures, and pay, cancel or confirm buttons chosen from flags on each model. Data arrives
 * either through setMallOrderListModelses, which replaces the list, or through addList, which
 * appends to it; both redraw the view. Each bind attaches new OrderPayClickListener and
 * OrderConfirmClickListener objects built from this adapter, the row position and its model.
 * setButtonOnClick stores an OrderButtonListener in a package-visible field.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallOrderListModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 订单的adapter
 */
public class MallOrderAdapter extends BaseAdapter {

    private Context context;
    private List mallOrderListModelses;
    private LayoutInflater inflater;
    /**
     * Holder of the row being bound, reassigned on every getView call.
     */
    private OrderViewHolder viewHodler;
    /**
     * Package-private, so other classes in this package can read it directly.
     */
    OrderButtonListener buttonOnClick;

    public MallOrderAdapter( Context context ){
        this.context = context;
        inflater = LayoutInflater.from( context );
        mallOrderListModelses = new ArrayList();
    }

    /**
     * Appends to the current list rather than replacing it. Nothing happens only when the current
     * list is null, which is possible only after setMallOrderListModelses(null); the argument
     * itself must not be null.
     */
    public void addList( List list ){

        if (mallOrderListModelses != null) {
            mallOrderListModelses.addAll( list );
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount(){
        return mallOrderListModelses.size();
    }

    @Override
    public Object getItem( int position ){
        return mallOrderListModelses.get( position );
    }

    @Override
    public long getItemId( int position ){
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent ){

        // Rows are inflated once and their views cached in a holder tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            viewHodler = new OrderViewHolder( this );
            convertView = inflater.inflate( R.layout.adapter_mall_order_main_item, null );
            //标题 状态
            viewHodler.titleText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_title );
            viewHodler.statusText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_state );
            //商品图片 店铺icon 箭头
            viewHodler.goodsImage = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_order_goods );
            viewHodler.shopIcon = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_order_shop_icon );
            viewHodler.arrowImage = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_order_arrow );
            //价格 件数
            viewHodler.priceText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_price );
            viewHodler.countText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_count );
            //按钮
            viewHodler.rightButton = (Button) convertView.findViewById( R.id.bt_mall_adapter_order_right );
            viewHodler.leftButton = (Button) convertView.findViewById( R.id.bt_mall_adapter_order_left );
            //合计金额
            viewHodler.totalText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_total );
            viewHodler.dateText = (TextView) convertView.findViewById( R.id.tv_tv_mall_adapter_cart_style );
            convertView.setTag( viewHodler );
        } else {
            viewHodler = (OrderViewHolder) convertView.getTag();
        }

        MallOrderListModels models = (MallOrderListModels) mallOrderListModelses.get( position );
        viewHodler.titleText.setText( models.getOrder_status_cn() );
        viewHodler.statusText.setText( models.getAdd_time_cn() );
        // For example, 3 goods and an amount of 59.00 give "共3件商品  合计:¥59.00".
        viewHodler.countText.setText( "共" + models.getOrder_goods_num() + "件商品  合计:" + "¥" +
                models.getOrder_amount() );
        //单张图片时显示商品名称和描述, 多张时显示多张图片
        if (models.getGoods_imgage_list().size() <= 1) {

            // With zero or one picture, null is passed instead of calling get(0) on an empty list.
            // The second and third image views are hidden, and the goods name and description are
            // shown instead.
            Glide.with( context ).load( models.getGoods_imgage_list().isEmpty() ? null : (String) models.getGoods_imgage_list().get( 0 ) ).error( R.drawable.load_fail ).into( viewHodler.goodsImage );
            viewHodler.priceText.setVisibility( View.VISIBLE );
            viewHodler.shopIcon.setVisibility( View.GONE );
            viewHodler.arrowImage.setVisibility( View.GONE );
            viewHodler.priceText.setText( models.getGoods_name() );
            viewHodler.dateText.setVisibility( View.VISIBLE );
            viewHodler.dateText.setText( models.getSimple_desc() );
        } else {
            // With two or more pictures, the text views are hidden and the first three pictures go
            // into goodsImage, shopIcon and arrowImage.
            viewHodler.priceText.setVisibility( View.GONE );
            viewHodler.dateText.setVisibility( View.GONE );
            Glide.with( context ).load( (String) models.getGoods_imgage_list().get( 0 ) ).error( R.drawable.load_fail ).into(viewHodler.goodsImage );
            viewHodler.shopIcon.setVisibility( View.VISIBLE );
            viewHodler.arrowImage.setVisibility( View.VISIBLE );
            try {
                Glide.with( context ).load( (String) models.getGoods_imgage_list().get( 1 ) ).error( R.drawable.load_fail ).into( viewHodler.shopIcon );
                if (models.getGoods_imgage_list().size() > 2) {
                    Glide.with( context ).load( (String) models.getGoods_imgage_list().get( 2 ) ).error( R.drawable.load_fail ).into( viewHodler.arrowImage );
                } else {
                    // With exactly two pictures, loading null into the third view stops a recycled
                    // row from keeping a picture from an earlier order.
                    Glide.with( context ).load( (String) null ).into( viewHodler.arrowImage );
                }
            } catch (Exception e) {
            }
        }
        // A flag of 1 shows the pay button and 0 hides it. Any other value leaves whatever
        // visibility the recycled row already had.
        if (models.getPay_button() == 1) {

            viewHodler.leftButton.setVisibility( View.VISIBLE );
        } else if (models.getPay_button() == 0) {

            viewHodler.leftButton.setVisibility( View.GONE );
        }
        // When both cancel and confirm are 1, the button reads 取消订单, because cancel is checked
        // first. Confirm 1 with cancel 0 gives 确认收货, and both 0 hide the button.
        if (models.getCancel_button() == 1 || models.getConfirm_button() == 1) {

            viewHodler.rightButton.setVisibility( View.VISIBLE );
            if (models.getCancel_button() == 1) {

                viewHodler.rightButton.setText( "" );
                viewHodler.rightButton.setText( "取消订单" );
            } else if (models.getConfirm_button() == 1) {

                viewHodler.rightButton.setText( "" );
                viewHodler.rightButton.setText( "确认收货" );
            }
        } else if (models.getConfirm_button() == 0 && models.getCancel_button() == 0) {

            viewHodler.rightButton.setVisibility( View.GONE );
        }
        // New listeners are set on every bind so that a recycled row's buttons act on this row's
        // position and model, not those of the order it showed before.
        viewHodler.rightButton.setOnClickListener(
                new OrderConfirmClickListener( MallOrderAdapter.this, position, models ) );
        viewHodler.leftButton.setOnClickListener(
                new OrderPayClickListener( MallOrderAdapter.this, position, models ) );
        return convertView;
    }

    public void setButtonOnClick( OrderButtonListener buttonOnClick ){
        this.buttonOnClick = buttonOnClick;
    }

    public void setMallOrderListModelses( List mallOrderListModelses ){
        // The given list object is used directly; later addList calls append to it.
        this.mallOrderListModelses = mallOrderListModelses;
        notifyDataSetChanged();
    }


}
