/*
 * Binds the shared UncompletedTransactionCache list to the rows of the uncompleted list. Every
 * count, item and id lookup reads the cache, so changes made through the cache show after
 * notifyDataSetChanged. getView inflates a row only when nothing is being recycled and keeps its
 * view holder in the row's tag. It fills in the texts, hides the action button, and gives only the
 * first and last rows extra outer padding.
 */
package com.bellabex.car.transaction.list;

import android.content.Context;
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

public class UncompletedTransactionAdapter extends BaseAdapter{
    
	final UncompletedTransactionFragment fragment;
	
	private LayoutInflater inflater;
	/**
	 * The cache is a singleton, so every adapter instance shows, and changes, the same list.
	 */
	private UncompletedTransactionCache cache = UncompletedTransactionCache.getInstance();
	
	public UncompletedTransactionAdapter(UncompletedTransactionFragment fragment,Context context) {
		super();
		
		this.fragment = fragment;
		
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Appends a page to the cache. The caller must then call notifyDataSetChanged for the rows to
	 * redraw.
	 */
	public void addTransactionList(List list) {
		cache.addTransactions(list);
	}
	
	/**
	 * Replaces the cache's list with the given list object, as a refresh does.
	 */
	public void setTransactionList(List list) {
		cache.setTransactions(list);
	}
	
	public void updateTransaction(Transaction transaction){
		cache.updateTransaction(transaction);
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
		// The row id is the transaction id, which loadMore sends as the cursor for the next page.
		return ((Transaction) cache.getTransactions().get(position)).getId();
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UncompletedViewHolder viewHolder;
        
        // Child views are looked up only for a newly inflated row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transaction_item, parent, false);
            viewHolder = new UncompletedViewHolder(this);
            viewHolder.carPlateView = (TextView) convertView.findViewById(R.id.car_plate);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);
            viewHolder.serviceView = (TextView) convertView.findViewById(R.id.service_name);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.stateText);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.action_button);
            convertView.setTag(viewHolder);
        }
        
        viewHolder = (UncompletedViewHolder) convertView.getTag();
        Transaction item = (Transaction)cache.getTransactions().get(position);
        viewHolder.carPlateView.setText(item.getCarPlateString());
        viewHolder.stateView.setText(item.getState().getDesc());
        viewHolder.dateView.setText(item.getDateString());
        viewHolder.serviceView.setText(item.getServiceName());
    	// The action button is hidden on every row of this list.
    	viewHolder.actionButton.setVisibility(View.GONE);
        
        // The amount is shown after a fullwidth yen sign.
        viewHolder.priceView.setText( "\uffe5" + item.getShowMoney());
        
        // Top padding is 7.5dp for the first row and 0 otherwise. Both branches are needed because
        // recycled rows keep their old padding, so a row reused from position 0 at position 5
        // would otherwise keep the 7.5dp.
        if(position ==0)
			convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dpToPx(fragment.getActivity(), 7.5f), convertView.getPaddingRight(), convertView.getPaddingBottom());
		else
			convertView.setPadding(convertView.getPaddingLeft(), DensityUtils.dpToPx(fragment.getActivity(), 0), convertView.getPaddingRight(), convertView.getPaddingBottom());
        
        // Checked separately from the top padding and reading the top value just set, so the only
        // row of a one-row list gets both paddings.
        if(position == this.getCount()-1)
			convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dpToPx(fragment.getActivity(), 7.5f));
		else
			convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), DensityUtils.dpToPx(fragment.getActivity(), 0));

        return convertView;
    }

}
