/*
 * ListView adapter for picking a region in three levels: provinces, cities and districts. It keeps
 * one list per level, and regionLevel chooses which list getCount, getItem and getView read.
 * setList stores a list for a level and switches to that level in one step. setII only switches
 * the level, so going back shows the list stored earlier. Each row shows the region name of a
 * MallRegionModels item.
 */
package com.bellabex.car.shopmall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellabex.car.R;
import com.bellabex.car.shopmall.models.MallRegionModels;

import java.util.ArrayList;
import java.util.List;

public class MallRegionAdapter extends BaseAdapter {
    
    private List provinceList;
    private List cityList;
    private List districtList;
    private int pendingLevel;
    // 0 shows provinceList, 1 cityList, 2 districtList
    private int regionLevel;
    private LayoutInflater inflater;
    
    private RegionViewHolder viewHodler;

    public MallRegionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        provinceList = new ArrayList();
        cityList = new ArrayList();
        districtList = new ArrayList();
    }

    @Override
    public int getCount() {
        // Any level outside 0 to 2 falls back to the province list's size.
        return (regionLevel ==
                0) ? provinceList.size() : (
                        (regionLevel ==
                        1) ? cityList.size() : (
                                (regionLevel ==
                                2)  ? districtList.size() : provinceList.size()));
    }

    @Override
    public Object getItem(int postion) {
        // Uses the same fallback as getCount, so the count and the items agree for any level.
        return (regionLevel ==
                0) ? provinceList.get(postion) : (
                        (regionLevel ==
                        1) ? cityList.get(postion) : (
                                (regionLevel ==
                                2)  ? districtList.get(postion) : provinceList.get(postion)));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        
        MallRegionModels models;
        
        // A new row is inflated once and carries its holder as a tag; a recycled row gets the
        // holder back from the tag and skips findViewById.
        if(convertView == null) {
            
            viewHodler = new RegionViewHolder(this);
            convertView = inflater.inflate(R.layout.arrayadapter_region, null);
            viewHodler.nameText = (TextView) convertView
                    .findViewById(R.id.item_region_name_text);
            
            convertView.setTag(viewHodler);
            
        } else {
            viewHodler = (RegionViewHolder) convertView.getTag();
        }
        
        // For a level outside 0 to 2 no branch runs, so the row's text is left as it was.
        if(regionLevel == 0) {
            
            models = (MallRegionModels) provinceList.get(postion);
            viewHodler.nameText.setText(models.getRegion_name());
        } else if(regionLevel == 1) {
            models = (MallRegionModels) cityList.get(postion);
            viewHodler.nameText.setText(models.getRegion_name());
        } else if(regionLevel == 2) {
            models = (MallRegionModels) districtList.get(postion);
            viewHodler.nameText.setText(models.getRegion_name());
        }
        return convertView;
    }
    
    /**
     * Switches the level shown without touching any list. Example: setII(0) while cities are shown
     * brings back the provinces stored before.
     */
    public void setII(int l) {
        
        this.regionLevel = l;
        notifyDataSetChanged();
    }
    
    public void setList(List list, int level) {
        // The level is set even when it is not 0, 1 or 2; in that case no list is stored and the
        // count falls back to the provinces.
        this.regionLevel = level;
        if(level == 0) {
            // Each list is kept by reference, and a later setList for the same level replaces it.
            this.provinceList = list;
        } else if(level ==1) {
            this.cityList = list;
        } else if(level == 2) {
            this.districtList = list;
        }
        this.notifyDataSetChanged();
    }
}
