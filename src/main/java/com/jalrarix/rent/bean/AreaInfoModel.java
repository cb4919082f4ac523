/*
 * Holds one area record with region ids, street and xiaoqu fields, coordinates kept as text, rent
 * figures and a listing count, on top of HousePointInfoModel. Display getters swap blank property
 * fees or turn time for the placeholder "暂无数据", and getLatLng parses the text coordinates into a
 * map point. It is a Parcelable, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and CREATOR hands that constructor to the framework.
 */
package com.jalrarix.rent.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.jalrarix.rent.ui.activity.home.model.HousePointInfoModel;

/**
 * 区域信息
 */
public class AreaInfoModel extends HousePointInfoModel implements Parcelable {

    private String area;
    private String area_id;
    private String street;

    private String street_id;
    private String xprovince;
    private String xcity;
    private String xdistrict;
    private String xstreet;
    /**
     * Coordinates are stored as text; getLatLng converts them only when both are non-empty.
     */
    private String lng;
    private String lat;

    private String xiaoqu_id;
    private String xiaoqu_name;
    private String xiaoqu_address;

    private String min_rent;
    private String average_rent;
    /**
     * count is the only primitive field, so it reads as 0 when unset and is parcelled with
     * writeInt rather than writeString.
     */
    private int count;
    private String xdistrictname;
    private String xstreetname;

    /**
     * These two fields have no setters here and are read only through the placeholder-aware
     * getters below.
     */
    private String b_property_fees;
    private String turn_time;

    /**
     * Returns the fee text unchanged, or "暂无数据" when it is null or empty; no unit is appended.
     */
    public String getB_property_frees() {
        if (TextUtils.isEmpty(b_property_fees)) {
            return "暂无数据";
        }
        return b_property_fees;
    }

    /**
     * isEmpty runs first, so a null turn_time never reaches equals. Example: "5" gives "5年", while
     * null, "" or "0" give "暂无数据".
     */
    public String getTurn_time() {
        if (TextUtils.isEmpty(turn_time) || turn_time.equals("0")) {
            return "暂无数据";
        }
        return turn_time + "年";
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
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

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getXiaoqu_name() {
        return xiaoqu_name;
    }

    /**
     * Latitude goes first in the LatLng constructor. Returns null when either string is null or
     * empty, so callers must check; text that is not a number makes Double.valueOf throw
     * NumberFormatException.
     */
    public LatLng getLatLng() {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            return new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        }
        return null;
    }

    public AreaInfoModel() {
    }

    public String getXdistrictname() {
        return xdistrictname;
    }

    public String getXstreetname() {
        return xstreetname;
    }

    public String getXiaoqu_address() {
        return xiaoqu_address;
    }

    public String getStreet() {
        return street;
    }

    public String getStreet_id() {
        return street_id;
    }

    public String getAverage_rent() {
        return average_rent;
    }

    public void setAverage_rent(String average_rent) {
        this.average_rent = average_rent;
    }

    public String getMin_rent() {
        return min_rent;
    }

    public void setMin_rent(String min_rent) {
        this.min_rent = min_rent;
    }

    /**
     * Write order is the wire format: the Parcel constructor reads these 20 values in this exact
     * order, so adding, removing or moving a field here needs the same change there, or every
     * later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.area_id);
        dest.writeString(this.street);
        dest.writeString(this.street_id);
        dest.writeString(this.xprovince);
        dest.writeString(this.xcity);
        dest.writeString(this.xdistrict);
        dest.writeString(this.xstreet);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.xiaoqu_id);
        dest.writeString(this.xiaoqu_name);
        dest.writeString(this.xiaoqu_address);
        dest.writeString(this.min_rent);
        dest.writeString(this.average_rent);
        dest.writeInt(this.count);
        dest.writeString(this.xdistrictname);
        dest.writeString(this.xstreetname);
        dest.writeString(this.b_property_fees);
        dest.writeString(this.turn_time);
    }

    /**
     * Mirrors writeToParcel; count is read with readInt at the same position among the strings.
     */
    protected AreaInfoModel(Parcel in) {
        this.area = in.readString();
        this.area_id = in.readString();
        this.street = in.readString();
        this.street_id = in.readString();
        this.xprovince = in.readString();
        this.xcity = in.readString();
        this.xdistrict = in.readString();
        this.xstreet = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.xiaoqu_id = in.readString();
        this.xiaoqu_name = in.readString();
        this.xiaoqu_address = in.readString();
        this.min_rent = in.readString();
        this.average_rent = in.readString();
        this.count = in.readInt();
        this.xdistrictname = in.readString();
        this.xstreetname = in.readString();
        this.b_property_fees = in.readString();
        this.turn_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<AreaInfoModel> CREATOR = new Parcelable.Creator<AreaInfoModel>() {
        @Override
        public AreaInfoModel createFromParcel(Parcel source) {
            return new AreaInfoModel(source);
        }

        @Override
        public AreaInfoModel[] newArray(int size) {
            return new AreaInfoModel[size];
        }
    };
}
