/*
 * Holds the choices made in the house list filter bar and turns them into request values. Each
 * choice is kept as a FilterModel.KeyValue or a list of them. The matching getter derives an int
 * or string from it, stores that in a private cache field and returns it; NO_NUM (0) means no
 * choice. exitAnyFilter and exitMoreFilter report whether choices are active, and
 * HouseQueryData.saveFilter copies choices out. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrarix.rent.ui.activity.home.bar.FilterModel;

import java.util.List;

public class HouseFilterData implements Parcelable {
    public String order_by;
    /**
     * Value each int getter returns when its KeyValue is null, and the starting value of each
     * cached int field.
     */
    private final static int NO_NUM = 0;
    /**
     * This field and the other private int and string fields below are caches that only their
     * getters set. writeToParcel writes them without calling the getters, so a parceled copy holds
     * the values from the last getter calls, or the defaults if none ran.
     */
    private int houseType = NO_NUM;
    private int leaseType = NO_NUM;
    public FilterModel.KeyValue houseTypeData;
    public FilterModel.KeyValue leaseTypeData;
    public ConditionMoneyModel money;
    private String rent;
    public int locationType = 1;
    public String area_id;
    public FilterModel.KeyValue plateData;
    public String plate_id;
    public String sl_id;
    public String ss_id;
    private int roomType = NO_NUM;
    public FilterModel.KeyValue roomTypeData;
    private int renovation = NO_NUM;
    public FilterModel.KeyValue renovationData;
    private int orientation = NO_NUM;
    public FilterModel.KeyValue orientationData;
    private int view360 = NO_NUM;
    public FilterModel.KeyValue view360Data;
    private String roomSize;
    public FilterModel.KeyValue roomSizeData;
    private String special;
    public List<FilterModel.KeyValue> specialList;
    private String facilities;
    public List<FilterModel.KeyValue> facilitiesList;

    public HouseFilterData() {
    }


    /**
     * Reads in the same order writeToParcel writes. Each typed list comes back as a new ArrayList,
     * or as null if null was written.
     */
    protected HouseFilterData(Parcel in) {
        this.order_by = in.readString();
        this.houseType = in.readInt();
        this.houseTypeData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.leaseType = in.readInt();
        this.leaseTypeData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.money = in.readParcelable(ConditionMoneyModel.class.getClassLoader());
        this.rent = in.readString();
        this.locationType = in.readInt();
        this.area_id = in.readString();
        this.plate_id = in.readString();
        this.plateData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.sl_id = in.readString();
        this.ss_id = in.readString();
        this.roomType = in.readInt();
        this.roomTypeData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.renovation = in.readInt();
        this.renovationData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.orientation = in.readInt();
        this.orientationData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.view360 = in.readInt();
        this.view360Data = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.roomSize = in.readString();
        this.roomSizeData = in.readParcelable(FilterModel.KeyValue.class.getClassLoader());
        this.special = in.readString();
        this.specialList = in.createTypedArrayList(FilterModel.KeyValue.CREATOR);
        this.facilities = in.readString();
        this.facilitiesList = in.createTypedArrayList(FilterModel.KeyValue.CREATOR);
    }

    /**
     * Joins the keys with commas; for example, keys 3 and 5 give "3,5". An empty list gives null.
     * Callers must pass a non-null list, as getFacilities and getSpecial do.
     */
    private String getSendData(List<FilterModel.KeyValue> lists) {
        if (lists.size() <= 0) return null;
        StringBuilder builder = new StringBuilder();
        for (FilterModel.KeyValue keyValue : lists) {
            builder.append(keyValue.key);
            builder.append(",");
        }
        String temp = builder.toString();
        // The loop leaves a comma after the last key, and this removes it.
        if (temp.endsWith(",")) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }


    public String getFacilities() {
        if (facilitiesList != null) {
            facilities = getSendData(facilitiesList);
        } else {
            facilities = null;
        }
        return facilities;
    }


    public String getSpecial() {
        if (specialList != null) {
            special = getSendData(specialList);
        } else {
            special = null;
        }
        return special;
    }


    /**
     * roomSize   室内面积
     */
    public String getRoomSize() {
        if (roomSizeData != null) {
            // For example, min 50 and max 90 give "50,90".
            roomSize = roomSizeData.getMin() + "," + roomSizeData.getMax();
        } else {
            roomSize = null;
        }
        return roomSize;
    }

    public int getRenovation() {
        if (renovationData != null) {
            renovation = renovationData.key;
        } else {
            renovation = NO_NUM;
        }
        return renovation;
    }

    public int getOrientation() {
        if (orientationData != null) {
            orientation = orientationData.key;
        } else {
            orientation = NO_NUM;
        }
        return orientation;
    }

    public int getView360() {
        if (view360Data != null) {
            view360 = view360Data.key;
        } else {
            view360 = NO_NUM;
        }
        return view360;
    }

    public int getHouseType() {
        if (houseTypeData != null) {
            houseType = houseTypeData.key;
        } else {
            houseType = NO_NUM;
        }
        return houseType;
    }


    public int getLeaseType() {
        if (leaseTypeData != null) {
            leaseType = leaseTypeData.key;
        } else {
            leaseType = NO_NUM;
        }
        return leaseType;
    }


    public int getRoomType() {
        if (roomTypeData != null) {
            roomType = roomTypeData.key;
        } else {
            roomType = NO_NUM;
        }
        return roomType;
    }

    /**
     * Delegates to ConditionMoneyModel.getRentRang, so an open range, or a money model with
     * needReset set, also gives null.
     */
    public String getRent() {
        if (money != null) {
            rent = money.getRentRang();
        } else {
            rent = null;
        }
        return rent;
    }

    /**
     * Reports no filter only when house type, lease type and plate are all unset and money is
     * either null or has index -1 with max -1 and min 0 or -1. For example, money with index -1,
     * min 0 and max -1 counts as none, while index 2 with max 3000 counts. When that first group
     * is empty, the result comes from exitMoreFilter.
     */
    public boolean exitAnyFilter() {
        boolean exitFilter = true;
        if (houseTypeData == null && leaseTypeData == null && plateData == null &&
                (money == null || (money.index == -1 && ((money.getMaxMoney() == -1 && money.getMinMoney() == 0) || (money.getMaxMoney() == -1 && money.getMinMoney() == -1))))) {
            exitFilter = false;
        }
        return exitFilter ? exitFilter : exitMoreFilter();
    }

    public boolean exitMoreFilter() {
        // Only these five choices count here; renovation and view360 are checked by neither
        // method.
        return roomTypeData != null || roomSizeData != null || orientationData != null || facilitiesList != null || specialList != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a new field must be added at
        // the same place in both.
        dest.writeString(this.order_by);
        dest.writeInt(this.houseType);
        dest.writeParcelable(this.houseTypeData, flags);
        dest.writeInt(this.leaseType);
        dest.writeParcelable(this.leaseTypeData, flags);
        dest.writeParcelable(this.money, flags);
        dest.writeString(this.rent);
        dest.writeInt(this.locationType);
        dest.writeString(this.area_id);
        dest.writeString(this.plate_id);
        dest.writeParcelable(this.plateData, flags);
        dest.writeString(this.sl_id);
        dest.writeString(this.ss_id);
        dest.writeInt(this.roomType);
        dest.writeParcelable(this.roomTypeData, flags);
        dest.writeInt(this.renovation);
        dest.writeParcelable(this.renovationData, flags);
        dest.writeInt(this.orientation);
        dest.writeParcelable(this.orientationData, flags);
        dest.writeInt(this.view360);
        dest.writeParcelable(this.view360Data, flags);
        dest.writeString(this.roomSize);
        dest.writeParcelable(this.roomSizeData, flags);
        dest.writeString(this.special);
        dest.writeTypedList(this.specialList);
        dest.writeString(this.facilities);
        dest.writeTypedList(this.facilitiesList);
    }

    public static final Creator<HouseFilterData> CREATOR = new Creator<HouseFilterData>() {
        @Override
        public HouseFilterData createFromParcel(Parcel source) {
            return new HouseFilterData(source);
        }

        @Override
        public HouseFilterData[] newArray(int size) {
            return new HouseFilterData[size];
        }
    };
}
