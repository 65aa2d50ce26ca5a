/*
 * Lists the places in ChooseAddressActivity.nearbyPois as a title row, one row per place and, when
 * there are more than maxNum places, a fold row last. While folded only the first maxNum places
 * are listed. A place row selects the place through PoiSelectListener, and for a signed-in user
 * its collection button opens PoiItemDialogListener with the same list index.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bellabex.car.session.SessionManager;

public class NearbyPoiLvAdapter extends BaseAdapter {

/**
 * The activity owns the list these rows read and the adapter keeps no copy, so changes to it show
 * up on the next getCount and getView calls.
 */
final	ChooseAddressActivity	activity;
		LayoutInflater inflater;
		/**
		 * Starts folded, so a long list first shows only maxNum places.
		 */
		private boolean isFolded = true;
        /**
         * Both the fold threshold and the number of places shown while folded.
         */
        private int maxNum = 3;
        
		NearbyPoiLvAdapter(
				ChooseAddressActivity chooseAddressActivity , Context context ) {
			activity = chooseAddressActivity ;
			inflater = LayoutInflater.from(context);
		}

		// A title row, the items, and a fold toggle row when there are more than maxNum items.
		@Override
		public int getCount() {
			if (activity.nearbyPois.size() == 0) {
                return 0;
            } else {
                // With 5 places, folded gives 3 + 2 = 5 rows (title, 3 places, fold row) and
                // unfolded gives 5 + 2 = 7; with 2 places there is no fold row, so 2 + 1 = 3.
                if (activity.nearbyPois.size() > maxNum) {
                    if (isFolded) {
                        return maxNum + 2;
                    } else {
                        return activity.nearbyPois.size() + 2;
                    }
                } else {
                    return activity.nearbyPois.size() + 1;
                }
            }
		}

		@Override
		public Object getItem(int position) {
			 // Returns the position itself, not a place; row data comes from nearbyPois.
			 return position;
		}

		@Override
		public long getItemId(int position) {
			   return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 View view;
		        // convertView is ignored: each call inflates a fresh row from one of three
		        // layouts, chosen by position.
		        if (position == 0) {
		            view = inflater.inflate(R.layout.item_choose_nearby_address_title, null);
		            TextView titleTV = (TextView) view.findViewById(R.id.item_choose_nearby_title);
		            titleTV.setText(activity.getString(R.string.nearby_address));
		            titleTV.setTextColor(activity.getResources().getColor(R.color.dark_gray));
		        } else if (activity.nearbyPois.size() > maxNum && position == getCount() - 1) {
		            view = inflater.inflate(R.layout.item_choose_nearby_address_fold, null);
		            TextView titleTV = (TextView) view.findViewById(R.id.item_fold_tv);
		            ImageView foldStatusIcon = (ImageView) view.findViewById(R.id.item_fold_iv);
		            // The text and arrow follow isFolded: a down arrow while folded, an up arrow
		            // while expanded.
		            if (isFolded) {
		                titleTV.setText(activity.getString(R.string.fold_all));
		                foldStatusIcon.setImageResource(R.drawable.down);
		            } else {
		                titleTV.setText(activity.getString(R.string.fold_part));
		                foldStatusIcon.setImageResource(R.drawable.up);
		            }
		            // PoiFoldListener receives this adapter, whose isFolded and setFolded are the
		            // only access to the fold state.
		            view.setOnClickListener(new PoiFoldListener(this));
		        } else {
		            view = inflater.inflate(R.layout.item_choose_nearby_address_content, null);
		            TextView titleTV = (TextView) view.findViewById(R.id.item_choose_nearby_address);
		            ImageButton collectionBtn = (ImageButton) view
		                    .findViewById(R.id.item_choose_nearby_collection_btn);
		            // Rows from 1 on map to list indexes from 0 on, so position 3 shows
		            // nearbyPois.get(2); while folded the fold row sits at maxNum + 1, so the
		            // index stays below maxNum.
		            final int index = position - 1;
		            // An empty title leaves the layout's default text in the row.
		            if (!TextUtils.isEmpty(((PoiItem) activity.nearbyPois.get(index)).getTitle())) {
		                titleTV.setText(((PoiItem) activity.nearbyPois.get(index)).getTitle());
		            }
		            // INVISIBLE rather than GONE keeps the button's space, so rows line up whether
		            // or not a user is signed in.
		            if (SessionManager.getInstance().getUser() != null) {
		                collectionBtn.setVisibility(View.VISIBLE);
		                collectionBtn.setOnClickListener(new PoiItemDialogListener(this,index));
		            } else {
		                collectionBtn.setVisibility(View.INVISIBLE);
		            }
		            view.setOnClickListener(new PoiSelectListener(this,index));
		        }
		        return view;
			}

		public boolean isFolded() {
			return isFolded;
		}

		/**
		 * Setting this does not redraw the list; the row count changes only on the next getCount,
		 * so the caller must notify the adapter.
		 */
		public void setFolded(boolean isFolded) {
			this.isFolded = isFolded;
		}
		
		
}
