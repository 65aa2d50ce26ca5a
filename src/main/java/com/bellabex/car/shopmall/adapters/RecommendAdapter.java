/*
 * RecyclerView adapter for recommended goods: each row loads the model's main picture with Glide
 * and shows its price and name. The list is taken by reference in the constructor and is never
 * replaced, so it must not be null, and the caller has to notify the adapter after changing it.
 * Row taps reach the OnRecommendItemListener through a RecommendItemClickListener, which is
 * attached only if a listener was already set when the row was bound.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallCommendListModels;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    
    private LayoutInflater inflater;
    /**
     * Holds MallCommendListModels items; the list is raw, so each bind casts them.
     */
    private List goodsList;
    private Context context;
    OnRecommendItemListener itemListener;

    public RecommendAdapter(Context context, List goodslist) {
        inflater = LayoutInflater.from(context);
        this.goodsList = goodslist;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecommendItem((RecommendViewHolder) holder, position);
    }

    public RecommendViewHolder createRecommendViewHolder(ViewGroup parent,
            int viewType) {
        View v = inflater.inflate(R.layout.item_recommend_goods, null);
        return new RecommendViewHolder(this, v);
    }

    public void bindRecommendItem(RecommendViewHolder viewHolder, final int position) {
        com.bumptech.glide.Glide.with(context)
        .load(((MallCommendListModels)goodsList.get(position)).getMain_picture())
        .into(viewHolder.picture);
        viewHolder.priceText.setText(((MallCommendListModels)goodsList
                .get(position)).getPrice());
        viewHolder.nameText.setText(((MallCommendListModels) goodsList
                .get(position)).getGoods_name());
        
        if(itemListener != null) {
            // The whole row is clickable; rows bound before setItemListener stay without a handler
            // until they are bound again.
            viewHolder.itemView.setOnClickListener(new RecommendItemClickListener(this, position));
        }
    }
    
    public void setItemListener(OnRecommendItemListener listener) {
        this.itemListener = listener;
    }

}
