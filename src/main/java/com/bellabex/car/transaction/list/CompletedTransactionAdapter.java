/*
 * Supplies list rows for completed transactions from the shared CompletedTransactionCache
 * singleton, so adding, replacing or updating entries goes straight to that cache. getView
 * recycles rows through a view holder and fills the text fields from each Transaction. It then
 * styles an action button by the transaction's state code and sets top and bottom padding so the
 * first and last rows get extra spacing.
 */
package com.bellabex.car.transaction.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.model.Transaction;
import com.bellabex.util.DensityUtils;

import java.util.List;

public class CompletedTransactionAdapter extends BaseAdapter{

	final CompletedTransactionFragment fragment;
	
	private LayoutInflater inflater;
	/**
	 * All row data lives in the singleton, so any other holder of the cache sees and changes the
	 * same list this adapter counts and indexes.
	 */
	private CompletedTransactionCache cache =  CompletedTransactionCache.getInstance();
	/**
	 * Captured from the first inflated button, so a recycled row that last showed the state-60
	 * grey look can be restored to the original look for a state-50 item.
	 */
	private ColorStateList defaultActionTextColors;
	private Drawable.ConstantState defaultActionBackground;
	
	public CompletedTransactionAdapter(CompletedTransactionFragment fragment, Context context) {
		super();
		
		this.fragment = fragment;
		
		inflater = LayoutInflater.from(context);
	}
	
	public void addTransactionList(List list) {
		cache.addTransactions(list);
	}
	
	public void setTransactionList(List list) {
		cache.setTransactions(list);
	}
	
	public void updateTransaction(Transaction transaction){
		cache.updateTransaction(transaction);
	}
	
	public Transaction findTransaction(long id){
		return cache.findById(id);
	}

	@Override
	public int getCount() {
		return cache.getTransactions().size();
	}

	@Override
	public Object getItem(int position) {
		return cache.getTransactions().get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Transaction) cache.getTransactions().get(position)).getId();
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompletedViewHolder viewHolder;
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transaction_item, parent, false);
            viewHolder = new CompletedViewHolder(this);
            viewHolder.carPlateView = (TextView) convertView.findViewById(R.id.car_plate);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            viewHolder.serviceView = (TextView) convertView.findViewById(R.id.service_name);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.stateText);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.action_button);
            // Defaults are captured only once, from a freshly inflated button, before any
            // state-specific styling has touched it.
            if (defaultActionTextColors == null) {
            	defaultActionTextColors = viewHolder.actionButton.getTextColors();
            	Drawable background = viewHolder.actionButton.getBackground();
            	// The ConstantState is kept rather than the drawable, so each bind can create its
            	// own drawable instance with newDrawable.
            	defaultActionBackground = background == null ? null : background.getConstantState();
            }
            convertView.setTag(viewHolder);
        }
        
        // The listener is replaced on every bind, not only at inflation, because a recycled view
        // may now show a different position.
        convertView.setOnClickListener(new CompletedItemDetailClickListener(this, position));
        
        viewHolder = (CompletedViewHolder) convertView.getTag();
        Transaction item = (Transaction)cache.getTransactions().get(position);
        viewHolder.carPlateView.setText(item.getCarPlateString());
        viewHolder.stateView.setText(item.getState().getDesc());
        viewHolder.dateView.setText(item.getDateString());
        viewHolder.priceView.setText( "\uffe5" + item.getShowMoney());
        viewHolder.serviceView.setText(item.getServiceName());
        
        // A recycled view may have been hidden for a non-50/60 state, so visibility is reset
        // before the switch.
        viewHolder.actionButton.setVisibility(View.VISIBLE);
        // State code 50 shows a clickable button with the default look. Code 60 shows a grey,
        // non-clickable label with no background. Any other code hides the button.
        switch(item.getState().getState()){
        case 50:
        	viewHolder.actionButton.setText("去评价");
        	viewHolder.actionButton.setTextColor(defaultActionTextColors);
        	viewHolder.actionButton.setBackgroundDrawable(defaultActionBackground == null ? null : defaultActionBackground.newDrawable());
        	viewHolder.actionButton.setClickable(true);
        	viewHolder.actionButton.setOnClickListener(new CompletedItemReviewClickListener(this, position));
        	break;
        case 60:
        	viewHolder.actionButton.setText("已评价");
        	viewHolder.actionButton.setTextColor(Color.parseColor("#999999"));
        	// Resource id 0 clears the background.
        	viewHolder.actionButton.setBackgroundResource(0); //background="@android:color/transparent"
        	viewHolder.actionButton.setClickable(false);
        	break;
        default:
        	viewHolder.actionButton.setVisibility(View.GONE);
        	break;
        }
        
        // Both padding branches set a value, because recycled views keep the padding from their
        // last position. With a count of 1, row 0 gets 7.5dp at both top and bottom.
        if(position ==0)
			convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dpToPx(fragment.getActivity(), 7.5f), convertView.getPaddingRight(), convertView.getPaddingBottom());
		else
			convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dpToPx(fragment.getActivity(), 0), convertView.getPaddingRight(), convertView.getPaddingBottom());
        
        // Only the last row gets 7.5dp of bottom padding; every other row resets it to 0.
        if(position == this.getCount()-1)
			convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dpToPx(fragment.getActivity(), 7.5f));
		else
			convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dpToPx(fragment.getActivity(), 0));
        
        return convertView;
    }

}
