/*
 * Read-only record for one region entry, four strings set by the constructor and exposed through
 * getters. parent_id and region_type stay as text, and nothing here links entries together or
 * checks their values.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;

public class MallRegionModels implements Serializable{
    private String region_id;
    private String parent_id;
    private String region_name;
    private String region_type;

    public MallRegionModels(String region_id, String parent_id, String region_name,
          String region_type) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_type() {
        return region_type;
    }
}
