/*
 * Shows a list of coupons, or an empty-state view in its place when there are none, and owns the
 * adapter that fills the list. onCreateView must run before showCoupons, because it finds both
 * views and keeps the inflater the adapter uses for rows.
 */
package com.bellabex.car.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bellabex.car.R;
import com.bellabex.car.flagment.BaseFragment;

import java.util.List;

public class UnuseableCouponFragment extends BaseFragment {
    ListView couponList;
    UnuseableCouponAdapter adapter;
    LayoutInflater inflater;
    LinearLayout emptyView;

    public void showCoupons(List coupons){
        // An empty list only toggles visibility, and any existing adapter keeps its previous data.
        // A null list throws here.
        if(coupons.size() != 0) {
            couponList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The first non-empty call builds and attaches the adapter. Later calls reuse it and
            // trigger a redraw.
            if (adapter == null) {
                adapter = new UnuseableCouponAdapter(this, coupons);
                couponList.setAdapter(adapter);
            } else {
                adapter.updateData(coupons);
                adapter.notifyDataSetChanged();
            }
        }else{
            couponList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_coupon, null);
        couponList = (ListView) rootView.findViewById(R.id.coupon_list);
        emptyView = (LinearLayout)rootView.findViewById(R.id.empty_view);
        this.inflater = inflater;
        return rootView;
    }

}
