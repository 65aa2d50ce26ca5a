/*
 * Backs a list for choosing a delivery address: each row shows the consignee, mobile and address
 * text from a MallAddressListModels. The left picture shows the checked drawable only when
 * is_default is exactly the string "1". On every bind, the right-hand check icon gets an
 * AddressEditClickListener and the picture gets an AddressDeleteClickListener, each given this
 * adapter and the row index. setListModelses swaps the data and invalidates the list, and the
 * AddressActionListener is only stored by its setter.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallAddressListModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 选择收货地址的adapter
 */
public class MallChooseAddressAdapter extends BaseAdapter {

    private Context context;
    private List listModelses;
    private LayoutInflater inflater;
    private AddressViewHolder viewHodler;
    AddressActionListener iImageViewClick;

    public MallChooseAddressAdapter( Context context ){
        this.context = context;
        listModelses = new ArrayList();
        inflater = LayoutInflater.from( context );
    }

    @Override
    public int getCount(){
        return listModelses.size();
    }

    @Override
    public Object getItem( int index ){
        return listModelses.get( index );
    }

    @Override
    public long getItemId( int index ){
        return index;
    }

    @Override
    public View getView( int index, View convertView, ViewGroup parent ){

        // Views are looked up once per inflated row and cached in the tag, and recycled rows reuse
        // that holder.
        if (convertView == null) {
            viewHodler = new AddressViewHolder( this );
            convertView = inflater.inflate( R.layout.adapter_mall_choose_address_item, null );
            viewHodler.picture = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_address_choose );
            viewHodler.nameText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_address_name );
            viewHodler.phoneText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_address_phone );
            viewHodler.addressText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_address_name_info );
            viewHodler.checkIcon = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_address_right );
            convertView.setTag( viewHodler );
        } else {
            viewHodler = (AddressViewHolder) convertView.getTag();
        }

        MallAddressListModels models = (MallAddressListModels) listModelses.get( index );

        viewHodler.nameText.setText( models.getConsignee() );
        viewHodler.phoneText.setText( models.getMobile() );
        //地址
        viewHodler.addressText.setText( models.getAddress_info() );
        viewHodler.checkIcon.setOnClickListener( new AddressEditClickListener( MallChooseAddressAdapter.this, index ) );

        // equals is called on the model's value, so a null is_default throws NullPointerException.
        // Any non-null value other than "1" shows no_checked.
        if (models.getIs_default().equals( "1" )) {

            viewHodler.picture.setImageDrawable( context.getResources().getDrawable( R.drawable.checked ) );
        } else {
            viewHodler.picture.setImageDrawable( context.getResources().getDrawable( R.drawable.no_checked ) );
        }

        viewHodler.picture.setOnClickListener( new AddressDeleteClickListener( MallChooseAddressAdapter.this, index ) );

        return convertView;
    }

    public void setListModelses( List listModelses ){
        this.listModelses = listModelses;
        // notifyDataSetInvalidated, rather than notifyDataSetChanged, tells the ListView the old
        // data is no longer valid, so it rebuilds its rows from the new list.
        notifyDataSetInvalidated();
    }

    public void setiImageViewClick( AddressActionListener iImageViewClick ){
        this.iImageViewClick = iImageViewClick;
    }
}
