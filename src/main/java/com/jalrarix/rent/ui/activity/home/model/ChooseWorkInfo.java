/*
 * Holds a chosen work or school point used as the anchor of a house search: a travel time, two
 * type codes, a target position and name, and an id built from those values. The class is
 * Parcelable. writeToParcel and the Parcel constructor handle time, type, houseType, target,
 * targetName and typeName in the same order. Only these six fields are written; inherited fields
 * are not.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class ChooseWorkInfo extends HousePointInfoModel implements
        Parcelable {
    /**
     * Starts at 15 until a caller sets it, so getPointId includes 15 for an instance whose time
     * was never set.
     */
    public int time = 15;//分钟
    public int type;
    public int houseType;//公司，学校类型
    public LatLng target;//点
    public String targetName = "";//公司，学校名
    private String typeName;//自定义

    public ChooseWorkInfo() {
    }

    protected ChooseWorkInfo(Parcel in) {
        time = in.readInt();
        type = in.readInt();
        houseType = in.readInt();
        target = in.readParcelable(LatLng.class.getClassLoader());
        targetName = in.readString();
        typeName = in.readString();
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getPointId() {
        // Joins the four values with no separator. For example, targetName "A", type 1, time 15
        // and houseType 2 give "A1152".
        return targetName + String.valueOf(type) + String.valueOf(time) + String.valueOf(houseType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeInt(type);
        dest.writeInt(houseType);
        dest.writeParcelable(target, flags);
        dest.writeString(targetName);
        dest.writeString(typeName);
    }

    public static final Creator<ChooseWorkInfo> CREATOR = new Creator<ChooseWorkInfo>() {
        @Override
        public ChooseWorkInfo createFromParcel(Parcel in) {
            return new ChooseWorkInfo(in);
        }

        @Override
        public ChooseWorkInfo[] newArray(int size) {
            return new ChooseWorkInfo[size];
        }
    };
}
