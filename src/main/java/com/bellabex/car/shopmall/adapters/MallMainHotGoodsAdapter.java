/*
 * Backs the grid at the bottom of the mall home screen. Each MallHotGoodsModles is bound to a
 * square Glide-loaded picture, its goods name, and its price prefixed with ¥. setList replaces the
 * data and refreshes the grid.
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

import com.bumptech.glide.Glide;
import com.bellabex.car.R;
import com.bellabex.util.DensityUtils;
import com.bellabex.car.shopmall.models.MallHotGoodsModles;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 商城主界面底部的网格的adapter
 */
public class MallMainHotGoodsAdapter extends BaseAdapter {

    private List list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the holder of the cell being bound, and is overwritten on each getView call.
     */
    private MainHotGoodsViewHolder viewHodler;

    public MallMainHotGoodsAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);
        list = new ArrayList();
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallHotGoodsModles modles;
        // Only a freshly inflated cell runs the findViewById lookups, while a recycled one takes
        // its holder from the tag.
        if ( convertView == null ) {
            viewHodler = new MainHotGoodsViewHolder( this );
            convertView = inflater.inflate( R.layout.adapter_mall_main_hot_goods_item, null );
            viewHodler.picture = (ImageView) convertView.findViewById( R.id.iv_mall_adapter_main_hot_goods_picture );
            viewHodler.nameText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_main_hot_goods_title );
            viewHodler.priceText = (TextView) convertView.findViewById( R.id.tv_mall_adapter_main_hot_goods_money );
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (MainHotGoodsViewHolder) convertView.getTag();
        }
        modles = (MallHotGoodsModles) list.get( position );
        // 改变图片的宽高
        int w = DensityUtils.getScreenWidth( (Activity) context ) / 2 - DensityUtils.dip2px( context, 2.0F );
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( w, w );
        viewHodler.picture.setLayoutParams( lp );
        Glide.with( context ).load( modles.getMain_picture() ).error( R.drawable.load_fail ).into( viewHodler.picture );
        viewHodler.nameText.setText( modles.getGoods_name() );
        viewHodler.priceText.setText( "¥" + modles.getPrice() );
        return convertView;
    }

    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
