/*
 * Holds a station record whose map coordinates and count are kept as strings. A record can also
 * carry a list of further MetroModel records in station. getCount turns a missing count into "0",
 * and getLatLng turns the coordinate strings into a map position. Unlike ChooseWorkInfo, it is not
 * Parcelable.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MetroModel extends HousePointInfoModel {
    private int ss_id;
    private int sl_id;
    private String ss_sitename;
    private String ss_district;
    private String ss_b_map_x;
    private String ss_b_map_y;
    private String count;
    private List<MetroModel> station;

    public int getSs_id() {
        return ss_id;
    }

    public void setSs_id(int ss_id) {
        this.ss_id = ss_id;
    }

    public int getSl_id() {
        return sl_id;
    }

    public void setSl_id(int sl_id) {
        this.sl_id = sl_id;
    }

    public String getSs_sitename() {
        return ss_sitename;
    }

    public void setSs_sitename(String ss_sitename) {
        this.ss_sitename = ss_sitename;
    }

    public String getSs_district() {
        return ss_district;
    }

    public void setSs_district(String ss_district) {
        this.ss_district = ss_district;
    }

    public String getSs_b_map_x() {
        return ss_b_map_x;
    }

    public void setSs_b_map_x(String ss_b_map_x) {
        this.ss_b_map_x = ss_b_map_x;
    }

    public String getSs_b_map_y() {
        return ss_b_map_y;
    }

    public void setSs_b_map_y(String ss_b_map_y) {
        this.ss_b_map_y = ss_b_map_y;
    }


    public String getCount() {
        // Null and empty both give "0", so callers can show the count without a null check.
        if (TextUtils.isEmpty(count)){
            return "0";
        }
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 地铁列
     */
    public List<MetroModel> getStation() {
        return station;
    }

    public void setStation(List<MetroModel> station) {
        this.station = station;
    }

    public LatLng getLatLng() {
        // Returns null if either coordinate is empty. y is used as latitude and x as longitude;
        // for example, y "31.2" and x "121.5" give LatLng(31.2, 121.5). A non-numeric string makes
        // Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(ss_b_map_y) || TextUtils.isEmpty(ss_b_map_x)) {
            return null;
        }
        return new LatLng(Double.valueOf(ss_b_map_y), Double.valueOf(ss_b_map_x));
    }
}
