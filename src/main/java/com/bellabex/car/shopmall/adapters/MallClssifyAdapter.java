/*
 * Backs a grid of goods in a classification: each cell shows the goods name, the price prefixed
 * with ¥, and the main picture loaded by Picasso. The cell and image sizes are computed from the
 * screen width once, in the constructor. The same two LayoutParams objects are then applied to
 * every cell on each bind. setList replaces the data without notifying.
 */
package com.bellabex.car.shopmall.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;
import com.bellabex.car.shopmall.models.MallClassifySaleListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 商品/服务的具体一些商品
 */
public class MallClssifyAdapter extends BaseAdapter {

    private ClassifyViewHolder viewHodler;

    private List listModels;
    private Context context;
    private LayoutInflater inflater;
    private int width;
    private ViewGroup.LayoutParams lp;
    private LinearLayout.LayoutParams imgLp;

    public MallClssifyAdapter( Context context ){
        this.context = context;
        inflater = LayoutInflater.from( context );
        listModels = new ArrayList();
        // The context is cast to Activity here, so building the adapter from any other Context
        // throws ClassCastException.
        width = DensityUtils.getScreenWidth( (Activity) context );
        // Integer division truncates. For a 1080-pixel width the cell is 1080*175/375 = 504 by
        // 1080*235/375 = 676 pixels, and the icon below is 1080*15/39 = 415 pixels square.
        lp = new ViewGroup.LayoutParams( width * 175 / 375, width * 235 / 375 );
        imgLp = new LinearLayout.LayoutParams( width * 15 / 39, width * 15 / 39 );
    }

    @Override
    public int getCount(){
        return listModels.size();
    }

    @Override
    public Object getItem( int position ){
        return listModels.get( position );
    }

    @Override
    public long getItemId( int position ){
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ){

        if (convertView == null) {
            viewHodler = new ClassifyViewHolder( this );
            convertView = inflater.inflate( R.layout.adapter_mall_classify_item, null );
            viewHodler.container = (LinearLayout) convertView.findViewById( R.id.ll_mall_adapter_classify_container );

            viewHodler.icon = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_classify_icon );
            viewHodler.nameText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_classify_title );
            viewHodler.subText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_classify_subtitle );


            convertView.setTag( viewHodler );

        } else {
            viewHodler = (ClassifyViewHolder) convertView.getTag();
        }

        // Set on every bind, not only on inflation, so recycled cells also carry the size computed
        // in the constructor.
        viewHodler.container.setLayoutParams( lp );

        MallClassifySaleListModel listModel = (MallClassifySaleListModel) listModels.get( position );
        viewHodler.nameText.setText( listModel.getGoods_name() );
        viewHodler.subText.setText( "¥" + listModel.getPrice() );

        viewHodler.icon.setLayoutParams( imgLp );
        Picasso.with( context ).load( listModel.getMain_picture() ).error(R.drawable.load_fail).into(viewHodler.icon );

        return convertView;
    }

    public void setList( List listModels ){
        this.listModels = listModels;
    }
}
