/*
 * Feeds a list view with the goods shown on the order confirmation screen. setList swaps in the
 * backing list and triggers a redraw. getView then binds each entry to a row layout, reusing
 * already inflated rows through a holder stored as the view's tag. Entries are cast from a raw
 * list, so every element passed to setList must be a MallCartSaleGoodsListModels.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 确认订单界面的适配器
 */
public class MallConfirmOrderAdapter extends BaseAdapter {

    private Context context;
    private List orderList;
    /**
     * Holder of the row currently being bound; it is overwritten on every getView call, so it is
     * only meaningful within one call.
     */
    private ConfirmOrderViewHolder viewHodler;

    public MallConfirmOrderAdapter( Context context ){
        this.context = context;
        // Starts empty so getCount returns 0 until setList is called.
        orderList = new ArrayList();
    }

    @Override
    public int getCount(){
        return orderList.size();
    }

    @Override
    public Object getItem( int position ){
        return orderList.get( position );
    }

    @Override
    public long getItemId( int position ){
        // The id is just the position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ){

        // A new row is inflated and its child views are looked up once; a recycled row takes them
        // back from its tag, so scrolling does not repeat findViewById.
        if (convertView == null) {
            viewHodler = new ConfirmOrderViewHolder( this );
            convertView = LayoutInflater.from( context ).inflate( R.layout.adapter_mall_confirm_order_item, null );
            viewHodler.picture = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_order_confirm_picture );
            viewHodler.nameText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_confirm_name );

            viewHodler.styleText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_order_confirm_style );
            viewHodler.priceText = (TextView) convertView.findViewById( R.id.tv_tv_mall_adapter_cart_style );
            viewHodler.countText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_confirm_order_pic_type );
            viewHodler.totalText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_confirm_order_info );
            convertView.setTag( viewHodler );
        } else {
            viewHodler = (ConfirmOrderViewHolder) convertView.getTag();
        }
        MallCartSaleGoodsListModels models = (MallCartSaleGoodsListModels) orderList.get( position );
        // The load_fail drawable is shown in place of the picture when loading fails.
        Glide.with( context ).load( models.getMain_picture() ).error( R.drawable.load_fail ).into( viewHodler.picture );

        viewHodler.nameText.setText( models.getGoods_name() );
        viewHodler.totalText.setText( "x " + models.getGoods_num() );
        viewHodler.countText.setText( "¥" + models.getGoods_price() );
        viewHodler.priceText.setText( "规格: " + models.getStyle_name() );
        viewHodler.styleText.setText( "适用范围: " + models.getSimple_desc() );
        viewHodler.nameText.setText( models.getGoods_name() );
        viewHodler.nameText.setText( models.getGoods_name() );

        return convertView;
    }

    public void setList( List orderList ){
        // The caller's list object itself is kept, not copied, and notifyDataSetChanged makes the
        // list view redraw with it.
        this.orderList = orderList;
        notifyDataSetChanged();
    }
}
