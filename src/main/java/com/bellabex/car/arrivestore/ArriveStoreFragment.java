/*
 * Shows the store list in a pull-to-refresh list view. The fragment handles row taps, which open
 * ArriveStoreDetailActivity, and per-row actions that ArriveStoreListAdapter reports through
 * OnStoreActionListener as an action string plus position.
 */
package com.bellabex.car.arrivestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellabex.car.R;
import com.bellabex.car.adapter.ArriveStoreListAdapter;
import com.bellabex.car.adapter.OnStoreActionListener;

public class ArriveStoreFragment extends Fragment implements AdapterView.OnItemClickListener,OnStoreActionListener{

    private ArriveStoreListAdapter listAdapter;
    private PullToRefreshListView listView;

    private void initListView(View view){
        listView = (PullToRefreshListView) view.findViewById(R.id.arrive_store_list_view);
        listView.setOnItemClickListener(this);
        listAdapter = new ArriveStoreListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        // Registers this fragment for the adapter's button actions, which arrive in onAction.
        listAdapter.setOnClickLisener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the root of
        // fragment_arriveore_layout are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_arriveore_layout,null);
        initListView(view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        startActivity(new Intent(getActivity(),ArriveStoreDetailActivity.class));

    }

    @Override
    public void onAction(int position, String action) {

        // Only "into_store" navigates; "call" and "navigation" just log, and any other string is
        // ignored. action must be non-null or equals throws.
        if(action.equals("call")) {
            Log.e("call","call");
        }else if(action.equals("navigation")) {
            Log.e("navigation","navigation");
        }else if(action.equals("into_store")) {
            Log.e("进入门店","进入门店");
            startActivity(new Intent(getActivity(),ArriveStoreDetailActivity.class));
        }

    }
}
