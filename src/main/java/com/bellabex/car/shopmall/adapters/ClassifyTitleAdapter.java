/*
 * RecyclerView adapter for a list of category titles in which one position is highlighted. Each
 * row shows the model's category name. The row at selectedPosition gets green text and a green
 * image background; the other rows get black text on white. setTitleList, setItemListener and
 * setSelectedPosition each redraw all rows. Title taps go through a ClassifyTitleClickListener to
 * the OnClassifyTitleListener, and a tap alone does not move the highlight; only
 * setSelectedPosition does.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallClassifyTitleSaleCateGorylistModel;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTitleAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List titleList;
    OnClassifyTitleListener itemListener;
    private Context context;
    /**
     * Starts at 0, so the first title is highlighted until told otherwise; a value outside the
     * list highlights no row.
     */
    private int selectedPosition = 0;

	public ClassifyTitleAdapter(Context context) {
		
		inflater = LayoutInflater.from(context);
		titleList = new ArrayList();
		this.context = context;
	}
	
	@Override
    public int getItemCount() {
	    return titleList.size();
    }
	
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitleItem((ClassifyTitleViewHolder) holder, position);
    }
	
	public void setItemListener(OnClassifyTitleListener listener) {
	
	    this.itemListener = listener;
	    // Redraws so that rows already bound get click handlers, because bindTitleItem attaches
	    // them only when a listener exists.
	    notifyDataSetChanged();
	}
	
	public void setTitleList(List list) {
		
		this.titleList = list;
		notifyDataSetChanged();
	}
	
	public ClassifyTitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
	    
	    View v = inflater.inflate(R.layout.item_goods_calssify_title, null);
	    
	    return new ClassifyTitleViewHolder(this, v);
	}
	
	public void bindTitleItem(ClassifyTitleViewHolder viewHolder, final int position) {
        
        viewHolder.titleText.setText(((MallClassifyTitleSaleCateGorylistModel)titleList.get(position))
                .getCategory_name());
        // Both branches set both colors, so a recycled holder never keeps the previous row's
        // highlight.
        if(position == selectedPosition) {
            
            viewHolder.titleText.setTextColor(context.getResources().
                    getColor(R.color.tiant_mall_green));
            viewHolder.iconImage.setBackgroundColor(context.getResources()
                    .getColor(R.color.tiant_mall_green));
        } else {
            viewHolder.titleText.setTextColor(context.getResources().
                    getColor(R.color.tiant_mall_black));
            viewHolder.iconImage.setBackgroundColor(context.getResources()
                    .getColor(R.color.tiant_mall_white));
        }
        if(itemListener != null) {
            
            // Only the title text gets the click handler, not the whole row view.
            viewHolder.titleText.setOnClickListener(new ClassifyTitleClickListener(this, position));
        }
	}
	
	public void setSelectedPosition(int position) {
	    
	    this.selectedPosition = position;
	    // A full redraw resets the colors of both the old and the new selected rows.
	    notifyDataSetChanged();
	}

}
