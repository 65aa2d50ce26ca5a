/*
 * Backs a shopping-cart list: getView inflates or reuses a row, reads the
 * MallCartSaleGoodsListModels at that position, and fills the checkbox, title, style, price, count
 * and a Glide-loaded picture. On each bind, new click listeners go on the checkbox and on the plus
 * and minus buttons, each given this adapter and the row position. The list starts empty. setLists
 * replaces it without notifying, while removeItem deletes by index and refreshes. The listener
 * passed to setIModifyLisenter is only stored here, in a package-visible field.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallCartSaleGoodsListModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 商城购物车的adapter
 */
public class MallCartAdapter extends BaseAdapter {

    private Context context;
    private List list;
    private LayoutInflater inflater;
    /**
     * Holds the holder of the row bound most recently. Because it is a field reset on every
     * getView call, it only means something within one call.
     */
    CartViewHolder viewHodler;
    CartCountChangeListener modifyCount;

    public MallCartAdapter( Context context ){
        this.context = context;
        inflater = LayoutInflater.from( context );
        list = new ArrayList();
    }

    @Override
    public int getCount(){
        return list.size();
    }

    @Override
    public Object getItem( int position ){
        return list.get( position );
    }

    @Override
    public long getItemId( int position ){
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ){
        MallCartSaleGoodsListModels models;
        if (convertView == null) {
            // A new row gets its holder filled once from the inflated views and stored as the tag,
            // so a recycled row skips the findViewById lookups.
            viewHodler = new CartViewHolder( this );
            convertView = inflater.inflate( R.layout.adapter_mall_cart_item, null );
            viewHodler.checkBox = (CheckBox) convertView.findViewById( R.id.cb_mall_adapter_cart_checkbox );
            viewHodler.picture = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_cart_picture );
            viewHodler.titleText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_cart_title );
            viewHodler.styleText = (TextView) convertView.findViewById( R.id.tv_tv_mall_adapter_cart_style );
            viewHodler.priceText = (TextView) convertView.findViewById( R.id.tv_tv_mall_adapter_cart_price );
            viewHodler.minusButton = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_cart_reduce );
            viewHodler.countText = (TextView) convertView.findViewById( R.id.tv_tv_mall_adapter_cart_num );
            viewHodler.plusButton = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_cart_add );
            convertView.setTag( viewHodler );
        } else {
            viewHodler = (CartViewHolder) convertView.getTag();
        }
        models = (MallCartSaleGoodsListModels) list.get( position );
        viewHodler.checkBox.setChecked( models.isChecked() );
        // Listeners are replaced on every bind, so a recycled row never keeps the listener built
        // for its previous position.
        viewHodler.checkBox.setOnClickListener( new CartCheckListener( this, models, position ) );
        viewHodler.plusButton.setOnClickListener( new CartModifyAddClickListener( MallCartAdapter.this, position ) );
        viewHodler.minusButton.setOnClickListener( new CartModifyReduceClickListener( MallCartAdapter.this, position ) );

        viewHodler.titleText.setText( models.getGoods_name() );

        viewHodler.styleText.setText( "规格:" + models.getStyle_name() );

        viewHodler.priceText.setText( "¥" + models.getGoods_price() );

        viewHodler.countText.setText( models.getGoods_num() );
        Glide.with( context ).load( models.getMain_picture() ).error( R.drawable.load_fail ).into( viewHodler.picture );

        return convertView;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the ListView redraws only
     * when a later refresh is triggered.
     */
    public void setLists( List list ){
        this.list = list;
    }

    public void setIModifyLisenter( CartCountChangeListener modifyCount ){
        this.modifyCount = modifyCount;
    }

    /**
     * Deletes by index through List.remove(int), and an index outside 0..size-1 throws
     * IndexOutOfBoundsException. After a removal, the id from getItemId drops by one for every
     * later row.
     */
    public void removeItem( int position ){
        if (list != null) {
            list.remove( position );
            notifyDataSetChanged();
        }
    }
}
