/*
 * Groups one MallOrderDetailInfo with two lists, stored as given and read back through getters.
 * toString delegates to each part's own toString.
 */
package com.bellabex.car.shopmall.models;

import java.io.Serializable;
import java.util.List;

public class MallGetDetailDataModels implements Serializable{
    private MallOrderDetailInfo dataOrder;
    /**
     * Raw Lists. The constructor stores the references it receives, so later changes to those
     * lists by the caller show through the getters.
     */
    private List listGoods;
    private List listLogs;

    public MallGetDetailDataModels(MallOrderDetailInfo dataOrder, List listGoods, List listLogs) {
        this.dataOrder = dataOrder;
        this.listGoods = listGoods;
        this.listLogs = listLogs;
    }

    public MallOrderDetailInfo getDataOrder() {
        return dataOrder;
    }

    public List getListGoods() {
        return listGoods;
    }

    public List getListLogs() {
        return listLogs;
    }

    @Override
    public String toString() {
        return "MallGetDetailDataModels{" + "dataOrder=" + dataOrder + ", listGoods=" + listGoods +
              ", listLogs=" + listLogs + '}';
    }
}
