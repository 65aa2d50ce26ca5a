/*
 * Lets the user pick a place for the caller by showing saved addresses, nearby points of interest
 * and live input tips from the AMap search services. onCreate runs initPoiSearch before initViews,
 * because the tips list and Inputtips object it creates are used by the text listener that
 * initViews registers. The async POI search answers in onPoiSearched, which builds the nearby
 * list. Each keystroke goes through onTextChanged to an async tips request, which is answered in
 * onGetInputtips. Choosing a tip ends the activity with result code 200 and a "poiId" extra, while
 * add and delete address HTTP results refresh the saved list.
 */
package com.bellabex.view;

import com.bellabex.car.R;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bellabex.app.AppHolder;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.httpaction.AddAddressHttpAction;
import com.bellabex.car.httpaction.DeleteAddressHttpAction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, ResultCallback {

    private ImageButton               backbtn;
    private EditText                searchkey;
    private ImageButton               clearkey;
    private ScrollView              ll_result;
    private ListView                    keywordlist;
    /**
     * Center of the nearby POI search; it is set only when the stored current location has
     * positive latitude and longitude.
     */
    private LatLonPoint searchCenter;
  
    /**
     * Saved addresses read from the app session; this is reassigned from the session after each
     * add or delete result.
     */
    List        userAddresses;
    /**
     * Input tips for the current search text; each successful tips callback replaces the whole
     * list, and every keystroke clears it in place.
     */
    List<Tip>              tips;
    private TipAdapter tipAdapter;
    private InputtipsQuery inputtipsQuery;
    private Inputtips				   inputTips;

    AddressListAdapter     addressAdapter;
    NearbyPoiLvAdapter  nearbyAdapter;
    private ListView                   hotlist;
    private ListView                    poilist;

    List<PoiItem> nearbyPois;

    AppHolder                    appSession;

    private PoiSearch 				poiSearch;
    
    
    
    /**
     * Loads the saved addresses, prepares the input tips and starts a
     * nearby POI search around the current location.
     */
    private void initPoiSearch() {
        userAddresses = appSession.getUserAddresses();
        nearbyPois = new ArrayList<PoiItem>();
        tips = new ArrayList<Tip>();
        inputTips = new Inputtips(this, this);
        
        // The keyword and type are empty, so results are limited only by the circular bound set
        // below, with at most 10 per page.
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(10);
         poiSearch = new PoiSearch(this, query);
        UserAddressEntity currLocation = appSession.getCurrentLocation();
        if(currLocation != null){
            double latitude = currLocation.getLatitude();
            double longitude = currLocation.getLongitude();
            // Both coordinates must be positive, so a location at 0,0 or with a negative
            // coordinate starts no search and the nearby list is never shown. For example, 24.5
            // and 118.1 pass and search within a radius of 200.
            if (latitude > 0 && longitude > 0) {
                searchCenter = new LatLonPoint (latitude, longitude);
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(searchCenter, 200);
                poiSearch.setBound(bound);
                // The listener is registered before the async call so that the result reaches
                // onPoiSearched.
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
    }

    /**
     * Binds the views and sets up the lists and the search box.
     */
    private void initViews() {
        backbtn = (ImageButton) findViewById(R.id.backbtn);
        searchkey = (EditText) findViewById(R.id.searchkey);
        clearkey = (ImageButton) findViewById(R.id.clearkey);
        ll_result = (ScrollView) findViewById(R.id.ll_result);
        hotlist = (ListView) findViewById(R.id.keywordlist);
        poilist = (ListView) findViewById(R.id.poilist);
        keywordlist = (ListView) findViewById(R.id.ll_auto_comp);
        initAddressList();
        initTipList();
        // The saved current address name is shown first, with the cursor placed at its end.
        searchkey.setText(appSession.getCurrentAddressName());
        searchkey.setSelection(searchkey.getText().length());
        searchkey.setSelectAllOnFocus(true);
        // Registered after setText, so the initial text does not fire onTextChanged and request
        // tips.
        searchkey.addTextChangedListener(this);
        backbtn.setOnClickListener(this);
        clearkey.setOnClickListener(this);
    }

    private void initAddressList() {
        UserAccount userInfo = SessionManager.getInstance().getUser();
        // Without a logged-in user the saved-address list is hidden and gets no adapter, so
        // adjustListHeights skips it.
        if (userInfo == null) {
            hotlist.setVisibility(View.GONE);
        } else {
            addressAdapter = new AddressListAdapter(this,this);
            hotlist.setAdapter(addressAdapter);
            adjustListHeights();
        }
    }

    private void initTipList(){
        tipAdapter = new TipAdapter(this, this);
        keywordlist.setAdapter(tipAdapter);
        keywordlist.setOnItemClickListener(this);
        // The tips list starts hidden; onTextChanged shows it once there is text.
        keywordlist.setVisibility(View.GONE);
    }

    private void initNearbyList() {
    	// Called only from a successful POI search, so the nearby list has no adapter until then.
    	nearbyAdapter = new NearbyPoiLvAdapter(this,this);
        poilist.setAdapter(nearbyAdapter);
        poilist.setVisibility(View.VISIBLE);
        adjustListHeights();
    }

    /**
     * Sizes both lists to show every row at full height. Each row view is built and measured
     * unconstrained, then the heights are summed and one divider is added between each pair. With
     * 3 rows of 60 px and a 2 px divider, the height is 180 + 2 × 2 = 184. A list without an
     * adapter is left unchanged.
     */
    final void adjustListHeights() {
        ListAdapter adapter = hotlist.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, hotlist);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = hotlist.getLayoutParams();
            params.height = totalHeight
                    + (hotlist.getDividerHeight() * (adapter.getCount() - 1));
            hotlist.setLayoutParams(params);
        }
        adapter = poilist.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, poilist);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = poilist.getLayoutParams();
            params.height = totalHeight
                    + (poilist.getDividerHeight() * (adapter.getCount() - 1));
            poilist.setLayoutParams(params);
        }
    }

    final void closeActivity() {
        this.finish();
        // Replaces the default exit transition with the close animation and no enter animation.
        this.overridePendingTransition(0, R.anim.activity_close);
    }

    private void clearTips(){
        // Empties the list in place; after a tips callback, this is the list object that was
        // passed to onGetInputtips.
        tips.clear();
        tipAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onResult(Object result, AbsHttpAction action) {
        // Both actions re-read the saved addresses from the session, refresh and re-measure the
        // list, show a toast and hide the loading indicator; other actions are ignored.
        if (action instanceof AddAddressHttpAction) {
            userAddresses = appSession.getUserAddresses();
            addressAdapter.notifyDataSetChanged();
            adjustListHeights();
            Toast.makeText(ChooseAddressActivity.this, getString(R.string.add_address_success), Toast.LENGTH_SHORT).show();
            hideLoading();
        } else if (action instanceof DeleteAddressHttpAction) {
            userAddresses = appSession.getUserAddresses();
            addressAdapter.notifyDataSetChanged();
            adjustListHeights();
            Toast.makeText(ChooseAddressActivity.this,getString(R.string.delete_address_success),Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    @Override
    public void onError(Object result, Throwable throwable) {
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, closeActivity applies the close animation.
        super.onBackPressed();
        closeActivity();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                closeActivity();
                break;
            case R.id.clearkey:
                // Clearing the text goes through onTextChanged, which shows the result view again
                // and hides the tips list.
                searchkey.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSession = AppHolder.getInstance();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.activity_choose_address, null);
        // The background comes from a bitmap left in the shared AppHolder, and it is set to null
        // after use so it is consumed only once.
        BitmapDrawable dw = new BitmapDrawable(appSession.backgroundBitmap);
        view.setBackgroundDrawable(dw);
        setContentView(view);
        appSession.backgroundBitmap = null;
        initPoiSearch();
        initViews();
    }

    @Override
    public void onGetInputtips(List tipList, int rCode) {
        
        // Only result code 1000 is handled; other codes leave the tips list as the last keystroke
        // cleared it.
        if (rCode == 1000) {
			this.tips = tipList;
			if (tipAdapter !=null ) {
				tipAdapter.notifyDataSetChanged();
			}

		}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
		// Only taps on the tips list return a result: the tip's POI id goes back under "poiId"
		// with result code 200.
		if (parent == keywordlist) {
			intent.putExtra("poiId", ((Tip) tips.get(position)).getPoiID());
			setResult(200, intent);
			closeActivity();
		}
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only code 1000 is handled. The list is built only while the activity is not finishing,
        // because the search answers asynchronously and may arrive after the screen closes.
        if (rCode == 1000) {
			nearbyPois = poiResult.getPois();
			if (!isFinishing()) {
				initNearbyList();
			}
		}
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every change clears the old tips first, so stale suggestions are never shown beside new
		// text.
		clearTips();
		if (s.length() == 0) {
			ll_result.setVisibility(View.VISIBLE);
			keywordlist.setVisibility(View.GONE);
		} else {
			// Each non-empty change sends a new async request limited to a fixed city argument;
			// its answer arrives in onGetInputtips.
			inputtipsQuery = new InputtipsQuery(s.toString(), "厦门");
			inputTips.setQuery(inputtipsQuery);
			inputTips.requestInputtipsAsyn();
			ll_result.setVisibility(View.GONE);
			keywordlist.setVisibility(View.VISIBLE);
		}
	}
}
