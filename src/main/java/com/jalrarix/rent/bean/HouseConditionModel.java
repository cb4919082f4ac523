/*
 * Carries a set of house search filters: values for area, plate, ss, city, room, rent and lease
 * mode, each paired with a display name, plus a xiaoqu id and name. The class exposes getters
 * only; apart from the empty constructor, the Parcel constructor is the only code here that
 * assigns the fields. As a Parcelable, it relies on writeToParcel and the Parcel constructor
 * sharing one field order.
 */
package com.jalrarix.rent.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源查询条件模型
 */
public class HouseConditionModel implements Parcelable {

    /**
     * area_id
     */
    private String area_id;

    /**
     * plate_id
     */
    private String plate_id;

    /**
     * ss_id
     */
    private String ss_id;

    /**
     * city
     */
    private String city;

    /**
     * 居室
     */
    private String room;

    /**
     * 租金
     */
    private String rent;

    /**
     * 租赁方式
     */
    private String lease_mode;

    /**
     * area_id 名称
     */
    private String area_id_name;

    /**
     * plate_id 名称
     */
    private String plate_id_name;

    /**
     * ss_id 名称
     */
    private String ss_id_name;

    /**
     * lease_mode名称
     */
    private String lease_mode_name;

    /**
     * room 名称
     */
    private String room_name;

    /**
     * rent 名称
     */
    private String rent_name;

    /**
     * The xiaoqu fields have no separate name field and are written last in the parcel.
     */
    private String xiaoqu_name;

    private String xiaoqu_id;

    /**
     * Getters return stored values unchanged, and any of them may be null.
     */
    public String getRent() {
        return rent;
    }


    public String getLease_mode() {
        return lease_mode;
    }

    public String getSs_id() {
        return ss_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getPlate_id() {
        return plate_id;
    }

    public String getRoom() {
        return room;
    }

    public String getArea_id_name() {
        return area_id_name;
    }

    public String getPlate_id_name() {
        return plate_id_name;
    }

    public String getSs_id_name() {
        return ss_id_name;
    }

    public String getLease_mode_name() {
        return lease_mode_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRent_name() {
        return rent_name;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public String getXiaoqu_name() {
        return xiaoqu_name;
    }


    /**
     * Wire order is city, rent, lease_mode, ss_id, area_id, plate_id, room, then the six names and
     * the two xiaoqu fields, which differs from declaration order; the Parcel constructor must
     * read them in exactly this order, since swapping the rent and lease_mode lines here alone
     * would put the rent value into lease_mode on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.rent);
        dest.writeString(this.lease_mode);
        dest.writeString(this.ss_id);
        dest.writeString(this.area_id);
        dest.writeString(this.plate_id);
        dest.writeString(this.room);
        dest.writeString(this.area_id_name);
        dest.writeString(this.plate_id_name);
        dest.writeString(this.ss_id_name);
        dest.writeString(this.lease_mode_name);
        dest.writeString(this.room_name);
        dest.writeString(this.rent_name);
        dest.writeString(this.xiaoqu_name);
        dest.writeString(this.xiaoqu_id);
    }

    /**
     * Leaves every filter null.
     */
    public HouseConditionModel() {
    }

    /**
     * Reads the 15 strings back in writeToParcel order, not declaration order; null values come
     * back as null.
     */
    protected HouseConditionModel(Parcel in) {
        this.city = in.readString();
        this.rent = in.readString();
        this.lease_mode = in.readString();
        this.ss_id = in.readString();
        this.area_id = in.readString();
        this.plate_id = in.readString();
        this.room = in.readString();
        this.area_id_name = in.readString();
        this.plate_id_name = in.readString();
        this.ss_id_name = in.readString();
        this.lease_mode_name = in.readString();
        this.room_name = in.readString();
        this.rent_name = in.readString();
        this.xiaoqu_name = in.readString();
        this.xiaoqu_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator is the nested Parcelable.Creator type, visible here because the class implements
     * Parcelable; the framework uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HouseConditionModel> CREATOR = new Creator<HouseConditionModel>() {
        @Override
        public HouseConditionModel createFromParcel(Parcel source) {
            return new HouseConditionModel(source);
        }

        @Override
        public HouseConditionModel[] newArray(int size) {
            return new HouseConditionModel[size];
        }
    };
}
