/*
 * An apartment brand's id, company field, logo, description and number of unit types; an absent
 * total reads as 0.
 */
package com.jalrarix.rent.bean;

/**
 * 公寓品牌详情
 */
public class HouseApartmentDetailModel {
    private String a_id;
    private String companyid;//公寓名称
    private String logo;
    private String remark;//公寓介绍
    private int total;//户型总数

    public String getA_id() {
        return a_id;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getLogo() {
        return logo;
    }

    public String getRemark() {
        return remark;
    }

    public int getTotal() {
        return total;
    }
}
