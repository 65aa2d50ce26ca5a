/*
 * RecyclerView adapter that shows one cell per category model: Glide loads the model's icon into a
 * square image sized from the screen width, and the category name fills the title. The list starts
 * empty, and setIconList swaps in a new list and redraws every row. Each bound row passes taps
 * through its own CateIconClickListener, but a row gets one only if a listener was set before it
 * was bound.
 */
package com.bellabex.car.shopmall.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallCateIconModles;
import com.bellabex.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CateIconAdapter extends RecyclerView.Adapter {
    
    private LayoutInflater inflater;
    private Context context;
    OnCateIconClickListener itemListener;
    /**
     * Holds MallCateIconModles items; the list is raw, so each bind casts them.
     */
    private List iconList;

    public CateIconAdapter(Context context) {
        
        this.context = context;
        inflater = LayoutInflater.from(context);
        iconList = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return iconList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCateIconViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCateIcon((CateIconViewHolder) holder, position);
    }
    
    public void setItemListener(OnCateIconClickListener listener) {
        
        this.itemListener = listener;
    }
    
    public void setIconList(List list) {
        
        // The list is kept by reference, not copied, so later changes made to it outside need
        // another notify call.
        this.iconList = list;
        notifyDataSetChanged();
    }
    
    public void bindCateIcon(CateIconViewHolder viewHolder,final int position) {
        
        // square icons, five per row of the screen width less 60px
        viewHolder.iconImage.getLayoutParams().width = (DensityUtils.getScreenWidth((Activity) context) - 60) / 5;
        // Example: on a 1080px-wide screen each side is (1080 - 60) / 5 = 204px, and integer
        // division drops any remainder. The context must be an Activity or the cast fails.
        viewHolder.iconImage.getLayoutParams().height = (DensityUtils.getScreenWidth((Activity) context) - 60) / 5;
        
        com.bumptech.glide.Glide.with(context)
        .load(((MallCateIconModles)iconList.get(position)).getIcon())
        .into(viewHolder.iconImage);
        viewHolder.titleText.setText(((MallCateIconModles)iconList.get(position)).getCategory_name());
        
        // With no listener set, no click handler is attached, so rows bound before setItemListener
        // stay unclickable until they are bound again.
        if(itemListener != null) viewHolder.itemView.setOnClickListener(new CateIconClickListener(this, position));
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }
    
    public CateIconViewHolder createCateIconViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_goods_cate_icon, null);
        
        return new CateIconViewHolder(this, v);
    }

}
