/*
 * Plain bean with three String fields, a_id, companyId and apartmentName, each with a getter and
 * setter and no logic; every field starts as null.
 */
package com.jalrarix.rent.bean;

/**
 * 公寓房源更多
 */

public class HouseApartmentMoreModel {

    private String a_id;
    private String companyId;
    private String apartmentName;

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }
}
