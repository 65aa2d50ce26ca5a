/*
 * Lets the user drill down a region hierarchy, starting from the children of region "1", and hands
 * the final selection back to the calling screen. Each row tap stores the tapped id and name for
 * the current level, requests that region's children and raises selectedLevel. When a request
 * returns no children, the stored names are joined into a path and sent back with their ids, and
 * the screen closes. Taps, failed requests and the back button all change the shared
 * selectedLevel.
 */
package com.bellabex.car.shopmall.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.adapters.MallRegionAdapter;
import com.bellabex.car.shopmall.mallhttp.mallaction.GetRegionAction;
import com.bellabex.car.shopmall.mallhttp.mallresult.MallRegionResult;
import com.bellabex.car.shopmall.models.MallRegionModels;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;
import com.bellabex.view.BaseActivity;

public class MallAddRegionActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {
    private ListView regionListView;
    private ImageView backButton;
    private MallRegionAdapter regionAdapter;
    /**
     * Region whose children fill the first list; it is only used for the request made in
     * initViews.
     */
    private String parentRegionId = "1";
    /**
     * Only districtId starts as an empty string; provinceId and cityId stay null until a row at
     * their level is tapped.
     */
    private String provinceId, cityId, districtId = "";
    private String provinceName, cityName, districtName = "";
    private String regionPath = "";
    /**
     * Depth of the list being shown: 0 while picking a province, 1 a city, 2 a district.
     */
    private int selectedLevel = 0;

    /** 请求区域数据 */
    private void loadRegions(String id) {
        // The reply comes back through this activity's ResultCallback methods.
        GetRegionAction action = new GetRegionAction(id);
        action.setListener(this);
        HttpRequester.getInstance().send(action);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        regionListView = (ListView) findViewById(R.id.list_regions);
        backButton.setOnClickListener(this);
        regionAdapter = new MallRegionAdapter(this);
        regionListView.setAdapter(regionAdapter);
        regionListView.setOnItemClickListener(this);
        loadRegions(parentRegionId);
    }

    @Override
    public void onResult(Object object, AbsHttpAction action) {
        if (action instanceof GetRegionAction) {
            MallRegionResult result = (MallRegionResult) object;
            // The adapter gets selectedLevel as it stands when this reply is handled.
            regionAdapter.setList(result.getRegions(), selectedLevel);
            // A region without children ends the drill-down: after a province, city and district
            // are picked, the district's request returns an empty list, and the caller receives
            // the three names joined by tabs and the three ids under result code 1.
            if(result.getRegions().isEmpty()){
                regionPath += provinceName +"\t"+cityName+"\t"+districtName;
                Intent intent = new Intent();
                intent.putExtra("strRegion",regionPath);
                intent.putExtra("province_id",provinceId);
                intent.putExtra("city_id",cityId);
                intent.putExtra("district_id",districtId);
                setResult(1,intent);
                finish();
                overridePendingTransition(0,R.anim.right_remove);
            }
        }
    }

    @Override
    public void onError(Object object, Throwable e) {
        // onItemClick raised the level before its request finished, so a failure steps it back
        // down; the id and name stored for the tapped row are kept.
        if (selectedLevel > 0) {
            selectedLevel--;
        }
        Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // At the top level back closes the screen; at levels 1 and 2 it lowers the level,
            // clears the selection that led to the current list and passes the new level to the
            // adapter, without sending a new request; at higher levels it does nothing.
            if (selectedLevel == 0) {
                finish();
            } else if (selectedLevel == 1) {
                selectedLevel--;
                provinceId = "";
                regionAdapter.setII(0);
                provinceName = "";
            } else if (selectedLevel == 2) {
                selectedLevel--;
                regionAdapter.setII(1);
                cityId = "";
                cityName = "";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_region);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MallRegionModels model = (MallRegionModels) regionAdapter.getItem(position);
        // The child request is sent before the tapped row is stored and the level raised, so the
        // ids stored below are the ones onResult returns to the caller.
        loadRegions(model.getRegion_id());
        if (selectedLevel == 0) {
            provinceId = model.getRegion_id();
            provinceName = model.getRegion_name();
        } else if (selectedLevel == 1) {
            cityId = model.getRegion_id();
            cityName = model.getRegion_name();
        } else if (selectedLevel == 2) {
            districtId = model.getRegion_id();
            districtName = model.getRegion_name();
        }
        selectedLevel++;
    }
}
