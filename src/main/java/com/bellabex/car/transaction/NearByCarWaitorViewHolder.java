/*
 * Holds the name, distance and time text views of one NearByCarWaitorAdapter row, with a back
 * reference.
 */
package com.bellabex.car.transaction;

import android.widget.TextView;

class NearByCarWaitorViewHolder {

     TextView nameText;
     TextView distanceText;
     TextView timeText;
	
     final NearByCarWaitorAdapter adapter;
     
     NearByCarWaitorViewHolder(NearByCarWaitorAdapter adapter){
        this.adapter = adapter;
    }
     
}
