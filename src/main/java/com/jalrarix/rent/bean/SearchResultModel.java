/*
 * Holds one search result in mutable fields and builds a map LatLng from its string coordinates on
 * demand. Equality is by name: two results with the same non-empty xiaoqu_name count as equal, and
 * isHistory flags whether a result came from locally saved history.
 */
package com.jalrarix.rent.bean;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class SearchResultModel implements Serializable {
    private String id ;
    private String xiaoqu_id;
    /**
     * An int, so an unset type reads 0 rather than null.
     */
    private int type; //类型
    private String count;   //count，该小区下的房源数量
    private String xdistrict;   //地区id
    private String xdistrictname; //地区名
    private String xstreet; //商圈id
    private String xstreetname; //商圈名
    private String lng;   //经度
    private String lat;   //纬度
    private String xiaoqu_name;  //小区名称
    private String xiaoqu_address;   //小区或地址的名称
    /**
     * Defaults to false. Its accessors are isHistory and setHistory.
     */
    private boolean isHistory;   //本地是否保存的历史搜索纪录
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getXdistrict() {
        return xdistrict;
    }

    public void setXdistrict(String xdistrict) {
        this.xdistrict = xdistrict;
    }

    public String getXdistrictname() {
        return xdistrictname;
    }

    public void setXdistrictname(String xdistrictname) {
        this.xdistrictname = xdistrictname;
    }

    public String getXstreet() {
        return xstreet;
    }

    public void setXstreet(String xstreet) {
        this.xstreet = xstreet;
    }

    public String getXstreetname() {
        return xstreetname;
    }

    public void setXstreetname(String xstreetname) {
        this.xstreetname = xstreetname;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Parses lat and lng afresh on every call, so a null value throws NullPointerException and a
     * non-numeric one throws NumberFormatException. Latitude comes first: lat "39.9" and lng
     * "116.4" give LatLng(39.9, 116.4).
     */
    public LatLng getLatLng() {
        return new LatLng(Double.valueOf(lat), Double.valueOf(lng));
    }

    public String getXiaoqu_name() {
        return xiaoqu_name;
    }

    public void setXiaoqu_name(String xiaoqu_name) {
        this.xiaoqu_name = xiaoqu_name;
    }

    public void setXiaoqu_address(String xiaoqu_address) {
        this.xiaoqu_address = xiaoqu_address;
    }

    public String getXiaoqu_address() {
        return xiaoqu_address;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    /**
     * Matches by name only, so two results named "A" with different ids are equal, and
     * List.contains or remove will treat them as the same entry. If either name is null or empty,
     * Object.equals decides, which is identity.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof  SearchResultModel){
            String xuqu_name=((SearchResultModel) obj).getXiaoqu_name();
            // TextUtils.isEmpty is true only for null or a zero-length string. A name of a single
            // space is still compared.
            if(!TextUtils.isEmpty(xuqu_name)&&!TextUtils.isEmpty(xiaoqu_name)
                    &&xuqu_name.equals(xiaoqu_name)){
                return true;
            }else{
                return super.equals(obj);
            }
        }else {
            return super.equals(obj);
        }
    }
}
