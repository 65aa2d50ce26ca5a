/*
 * Supplies list rows for a set of goods records. Each row is inflated from the order-detail item
 * layout, with its child views cached in a DetailViewHolder that is stored as the view's tag. The
 * row is then filled from the MallGetDetailListGoods at that position. The list starts empty and
 * is replaced as a whole by setListGoods, which asks the attached view to redraw. Item ids are
 * just positions.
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
import com.bellabex.car.shopmall.models.MallGetDetailListGoods;

import java.util.ArrayList;
import java.util.List;

public class MallOrderDetailAdapter extends BaseAdapter {
    
    private List listGoods;
    private LayoutInflater inflater;
    private Context context;
    
    private DetailViewHolder viewHodler;

    public MallOrderDetailAdapter(Context context) {
        super();
        
        this.context = context;
        inflater = LayoutInflater.from(context);
        listGoods = new ArrayList();

    }

    @Override
    public int getCount() {
        return listGoods.size();
    }

    @Override
    public Object getItem(int arg0) {
        return listGoods.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup group) {
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only when a new row is inflated.
        if(convertView == null) {
            
            viewHodler = new DetailViewHolder(this);
            convertView = inflater.inflate(R.layout.item_order_detail, null);
            
            viewHodler.goodsImage = (ImageView) convertView
                    .findViewById(R.id.item_order_detail_image);
            viewHodler.goodsName = (TextView) convertView
                    .findViewById(R.id.item_order_detail_goods);
            viewHodler.styleText = (TextView) convertView
                    .findViewById(R.id.item_order_detail_style);
            viewHodler.countText = (TextView) convertView
                    .findViewById(R.id.item_order_detail_count);
            viewHodler.priceText = (TextView) convertView
                    .findViewById(R.id.item_order_detail_price);
            viewHodler.descText = (TextView) convertView
                    .findViewById(R.id.item_order_detail_desc);
            
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (DetailViewHolder) convertView.getTag();
        }
        
        // The list is raw, so the element is cast here; an element of any other type fails with
        // ClassCastException.
        MallGetDetailListGoods goods = (MallGetDetailListGoods) listGoods.get(postion);
        
        // Glide loads the main picture into the image view, showing the small empty drawable if
        // the load fails.
        com.bumptech.glide.Glide.with(context)
        .load(goods.getMain_picture())
        .error(R.drawable.tiant_mall_ic_empty_small)
        .into(viewHodler.goodsImage);
        
        viewHodler.goodsName.setText(goods.getGoods_name());
        viewHodler.descText.setText(goods.getSimple_desc());
        
        // The style line gets its prefix only when a style name exists; otherwise it is cleared so
        // a recycled row does not keep the previous item's text.
        if(!goods.getGoods_style_name().equals("")) {
            viewHodler.styleText.setText("规格:" + goods.getGoods_style_name());            
        } else {
            viewHodler.styleText.setText("");
        }

        viewHodler.countText.setText(goods.getGoods_num());
        viewHodler.priceText.setText("¥" + goods.getTotal_price());
        
        return convertView;
    }
    
    /**
     * Stores the caller's list reference as is, without copying it; notifyDataSetChanged makes the
     * attached view rebuild its rows from it.
     */
    public void setListGoods(List goodsList) {
        
        this.listGoods = goodsList;
        notifyDataSetChanged();
    }
}
