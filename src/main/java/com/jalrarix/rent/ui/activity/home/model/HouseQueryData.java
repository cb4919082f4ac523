/*
 * Collects what a house list query needs: filter results, a search keyword or picked place, a work
 * point with distance settings, and an earlier result page with its condition and total.
 * saveFilter copies choices from a HouseFilterData, saveSearchData applies one search suggestion,
 * and clearCondition resets only the filter part. The Parcel constructor reads fields in the order
 * writeToParcel writes them. That order differs from the declaration order, so both must change
 * together.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.jalrarix.rent.bean.HouseConditionModel;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.SearchNewModel;
import com.jalrarix.rent.ui.activity.home.bar.FilterModel;

import java.util.List;

/**
 * 房源列表参数
 */
public class HouseQueryData implements Parcelable {
    public boolean hasSearchInputUI = true;//是否在ui上显示关键字（楼盘，小区，地铁，板块名）
    public String c_Id;//频道参数
    public String pageIdExpand = "";//页面id扩展
    //筛选结果
    public int houseType;
    public int leaseType;
    public ConditionMoneyModel houseMoney;
    public String area_id;
    public String area_id_name;
    public String plate_id;
    public String plate_id_name;
    public String ss_id;
    public String ss_id_name;
    public String sl_id;
    public String sl_id_name;
    public String area_subway;//区域地铁结果
    public FilterModel.KeyValue roomTypeData;
    public FilterModel.KeyValue roomSizeData;
    public FilterModel.KeyValue orientationData;
    public List<FilterModel.KeyValue> specialList;
    public List<FilterModel.KeyValue> facilitiesList;
    //搜索结果
    public String houseName;
    public LatLng houseLatLng;
    public String sound;
    public String searchText;//语音搜索关键词
    /**
     * The previous results and their condition travel with the query, so every listed
     * HouseInfoModel is written into the Parcel.
     */
    public List<HouseInfoModel> record_res;
    public HouseConditionModel record_condition;
    public int record_total;
    public String xiaoqu_id;
    //工作点
    public boolean needWorkTime = false;
    public ChooseWorkInfo work;//人上班时间
    public LatLng pointLatLng;//查询点经纬度
    public String distance;//距离
    public boolean distanceOrder = false;

    public HouseQueryData() {
    }

    protected HouseQueryData(Parcel in) {
        // Booleans are stored as one byte, where nonzero means true.
        this.hasSearchInputUI = in.readByte() != 0;
        this.pageIdExpand = in.readString();
        this.searchText = in.readString();
        this.houseName = in.readString();
        this.houseLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.sound = in.readString();
        // Needs HouseInfoModel.CREATOR to rebuild each element, and gives null when null was
        // written.
        this.record_res = in.createTypedArrayList(HouseInfoModel.CREATOR);
        this.record_condition = in.readParcelable(HouseConditionModel.class.getClassLoader());
        this.record_total = in.readInt();
        this.xiaoqu_id = in.readString();
        this.c_Id = in.readString();
        this.needWorkTime = in.readByte() != 0;
        this.work = in.readParcelable(ChooseWorkInfo.class.getClassLoader());
        this.pointLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.distance = in.readString();
        this.distanceOrder = in.readByte() != 0;
        this.houseType = in.readInt();
        this.leaseType = in.readInt();
        this.houseMoney = in.readParcelable(ConditionMoneyModel.class.getClassLoader());
        this.area_id = in.readString();
        this.area_id_name = in.readString();
        this.plate_id = in.readString();
        this.plate_id_name = in.readString();
        this.ss_id = in.readString();
        this.ss_id_name = in.readString();
        this.sl_id = in.readString();
        this.sl_id_name = in.readString();
        this.area_subway = in.readString();
        this.roomTypeData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.roomSizeData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.orientationData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.specialList = in.createTypedArrayList(FilterModel.KeyValue.CREATOR);
        this.facilitiesList = in.createTypedArrayList(FilterModel.KeyValue.CREATOR);
    }

    /**
     * A null argument changes nothing. The two ints go through the getters, which also refresh the
     * filter's caches. Money, the KeyValues and the lists are copied as references, so later edits
     * to those objects show in both. Area, plate, renovation and view360 choices are not copied
     * here.
     */
    public void saveFilter(HouseFilterData filterData) {
        if (filterData == null)
            return;
        houseType = filterData.getHouseType();
        leaseType = filterData.getLeaseType();
        houseMoney = filterData.money;
        roomTypeData = filterData.roomTypeData;
        roomSizeData = filterData.roomSizeData;
        orientationData = filterData.orientationData;
        specialList = filterData.specialList;
        facilitiesList = filterData.facilitiesList;
    }

    /**
     * A null model or an unlisted type leaves all fields unchanged. Each listed branch nulls
     * searchText and/or houseName so that the keyword shown comes from the new selection, and all
     * but the community branch null xiaoqu_id so that a picked community does not stay.
     */
    public void saveSearchData(SearchNewModel data) {
        if (data == null) return;
        int type = data.getType();
        // Type -11 keeps the name as searchText only.
        if (type == -11) {
            searchText = data.getName();
            houseName = null;
            xiaoqu_id = null;
        } else if (type == 2) {
            xiaoqu_id = String.valueOf(data.getId());
            houseName = data.getName();
            searchText = null;
        } else if (type == 4) {
            sl_id = data.getParent_id();
            ss_id = String.valueOf(data.getId());
            ss_id_name = data.getName();
            searchText = null;
            houseName = null;
            xiaoqu_id = null;
        } else if (type == 6) {
            area_id = data.getParent_id();
            plate_id = String.valueOf(data.getId());
            plate_id_name = data.getName();
            houseName = null;
            searchText = null;
            xiaoqu_id = null;
        }
    }

    /**
     * Resets the filter fields to 0 or null. The search fields, work point, distance settings,
     * area_subway and stored results are kept.
     */
    public void clearCondition() {
        houseType = 0;
        leaseType = 0;
        houseMoney = null;
        area_id = null;
        area_id_name = null;
        plate_id = null;
        plate_id_name = null;
        ss_id = null;
        ss_id_name = null;
        sl_id = null;
        sl_id_name = null;
        roomTypeData = null;
        roomSizeData = null;
        orientationData = null;
        specialList = null;
        facilitiesList = null;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor above, so a field added in one
        // must go in the same place in the other.
        dest.writeByte(this.hasSearchInputUI ? (byte) 1 : (byte) 0);
        dest.writeString(this.pageIdExpand);
        dest.writeString(this.searchText);
        dest.writeString(this.houseName);
        dest.writeParcelable(this.houseLatLng, flags);
        dest.writeString(this.sound);
        dest.writeTypedList(this.record_res);
        dest.writeParcelable(this.record_condition, flags);
        dest.writeInt(this.record_total);
        dest.writeString(this.xiaoqu_id);
        dest.writeString(this.c_Id);
        dest.writeByte(this.needWorkTime ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.work, flags);
        dest.writeParcelable(this.pointLatLng, flags);
        dest.writeString(this.distance);
        dest.writeByte(this.distanceOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.houseType);
        dest.writeInt(this.leaseType);
        dest.writeParcelable(this.houseMoney, flags);
        dest.writeString(this.area_id);
        dest.writeString(this.area_id_name);
        dest.writeString(this.plate_id);
        dest.writeString(this.plate_id_name);
        dest.writeString(this.ss_id);
        dest.writeString(this.ss_id_name);
        dest.writeString(this.sl_id);
        dest.writeString(this.sl_id_name);
        dest.writeString(this.area_subway);
        dest.writeParcelable(this.roomTypeData, flags);
        dest.writeParcelable(this.roomSizeData, flags);
        dest.writeParcelable(this.orientationData, flags);
        dest.writeTypedList(this.specialList);
        dest.writeTypedList(this.facilitiesList);
    }

    public static final Creator<HouseQueryData> CREATOR = new Creator<HouseQueryData>() {
        @Override
        public HouseQueryData createFromParcel(Parcel source) {
            return new HouseQueryData(source);
        }

        @Override
        public HouseQueryData[] newArray(int size) {
            return new HouseQueryData[size];
        }
    };
}
