/*
 * Generic wrapper pairing a typed list with a total, a map level and two nested models. map_level
 * and xiaoqu_info have no setter, so they stay at 0 and null unless filled by means other than
 * these methods.
 */
package com.jalrarix.rent.bean;

import java.util.List;

public class TotalData<T> {
    private int total;
    private List<T> data;
    private float map_level;
    private AreaInfoModel xiaoqu_info; //小区信息
    private HouseConditionModel condition;
    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
    /**
     * Returns the xiaoqu_info field despite the shorter getter name.
     */
    public AreaInfoModel getXiaoqu() {
        return xiaoqu_info;
    }

    public HouseConditionModel getCondition() {
        return condition;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public float getMap_level() {
        return map_level;
    }

    public void setCondition(HouseConditionModel condition) {
        this.condition = condition;
    }
}
