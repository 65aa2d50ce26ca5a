/*
 * Shows the goods' detail pictures as a vertical list, one full-width image per row. Each row
 * reads its URL from list and a size pair from picture_desc_sizes at the same position. The image
 * height is scaled from that pair, so the row keeps the pair's ratio at screen width. The two
 * lists are set independently, each refreshing the view, and getCount follows only the URL list.
 */
package com.bellabex.car.shopmall.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 最下方的商品图片详情界面
 */
public class MallGoodsPicDetailAdapter extends BaseAdapter {

    private List list;
    private LayoutInflater inflater;
    private GoodsPicViewHolder viewHodler;
    private Context context;

    public MallGoodsPicDetailAdapter( Context context ){
        this.context = context;
        list = new ArrayList();
        inflater = LayoutInflater.from( context );
        picture_desc_sizes = new ArrayList();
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

        if (convertView == null) {
            viewHodler = new GoodsPicViewHolder( this );
            convertView = LayoutInflater.from( context ).inflate( R.layout.adapter_mall_goods_pic_detail_item, null );
            viewHodler.picture = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_goods_pic_detail_item );
            convertView.setTag( viewHodler );
        } else {
            viewHodler = (GoodsPicViewHolder) convertView.getTag();
        }
        // Any failure while binding is caught and printed, such as a size list shorter than the
        // URL list, a wrong element type, a zero in i[0][0], or a non-Activity context. The row is
        // then returned with whatever layout and image it already had.
        try {

            String url = (String) list.get( position );
            Log.e( "url", "url=" + url + list.size() );

            int i[][] = (int[][]) picture_desc_sizes.get( position );
            Log.e( "url", "url=" + url + list.size() + "i[]=" + i[0][0] + "*" + i[0][1] );

            int width = DensityUtils.getScreenWidth( (Activity) context );
            // Height is width * i[0][1] / i[0][0] in integer math. With a 1080-pixel width and a
            // pair of 750 and 1500, the row is 1080 by 2160.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( width, width * i[0][1] / i[0][0] );
            viewHodler.picture.setLayoutParams( lp );

            Glide.with( context ).load( url ).error( R.drawable.load_fail ).into( viewHodler.picture );

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void setList( List list ){
        this.list = list;
        notifyDataSetChanged();
    }

    private List picture_desc_sizes;

    public void setPicture_desc_sizes( List picture_desc_sizes ){
        this.picture_desc_sizes = picture_desc_sizes;
        notifyDataSetChanged();
    }
}
