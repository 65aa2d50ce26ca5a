/*
 * RecyclerView holder for a category title row. It looks up the title text and the side image
 * once, when the row view is created, so binding only sets the text, the colors and the click
 * handler.
 */
package com.bellabex.car.shopmall.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.car.R;

class ClassifyTitleViewHolder extends RecyclerView.ViewHolder {
	
	final ClassifyTitleAdapter adapter;

	TextView titleText;
	ImageView iconImage;

    public ClassifyTitleViewHolder(ClassifyTitleAdapter adapter, View v) {
        
        super(v);
        
        this.adapter = adapter;
        
        titleText = (TextView) v.
                findViewById(R.id.item_classify_title_text);
        iconImage = (ImageView) v.
                findViewById(R.id.item_classify_title_img);
    }
}
