/*
 * One tab page of the store detail pager: it shows a MyListView of services through
 * StoreDetailServiceListAdapter and opens ArriveStoreConfirmOrderActivity when any row's service
 * button is tapped, whatever its position.
 */
package com.bellabex.car.arrivestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.customutil.MyListView;

public class FragmentContent extends Fragment implements OnServiceClickListener {

    private StoreDetailServiceListAdapter serviceAdapter;
    private MyListView serviceList;

    /**
     * Factory used by MyPagerAdapter; arguments set through setArguments survive the system
     * recreating the fragment.
     */
    public static Fragment newInstance(Bundle b) {
        FragmentContent fragment = new FragmentContent();
        fragment.setArguments(b);
        return fragment;
    }


    private void initServiceList(View view){
        serviceList = (MyListView) view.findViewById(R.id.service_list_view);
        serviceAdapter = new StoreDetailServiceListAdapter(getActivity());
        serviceList.setAdapter(serviceAdapter);
        serviceAdapter.setOnClick(this);
    }


    @Override
    public void onServiceClick(int position) {
        startActivity(new Intent(getActivity(),ArriveStoreConfirmOrderActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_store_detail_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is wired here, once the view hierarchy returned by onCreateView exists.
        initServiceList(view);
    }

}
