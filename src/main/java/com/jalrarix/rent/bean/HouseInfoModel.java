/*
 * Holds one housing listing as strings, together with a few UI flags, and carries it between
 * Android components as a Parcelable. Most getters return the raw field. The rent, r_rent,
 * rent_intro, special, r_special and hasYh getters replace a null or empty value with a fixed
 * default, so display code gets a usable string. The Parcel constructor must read values in
 * exactly the order and types that writeToParcel writes them. Each nested XiaoquInfoEntity goes
 * through the same write/read pairing, and the ViewHouse entries travel inside a list written with
 * writeList.
 */
package com.jalrarix.rent.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalrarix.rent.ui.activity.home.model.ChooseWorkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源相关信息（ 房源/整租/求租/合租/室友）
 */
public class HouseInfoModel implements Parcelable {
    /**
     * Starts at 1 and is not written to the parcel. A copy rebuilt from a Parcel therefore holds 1
     * again, whatever the sender had set.
     */
    public int lineType=1;
    /**
     * First value in the parcel layout. Both writeToParcel and the Parcel constructor handle it
     * before the two boolean flags.
     */
    public String pageIdExpand;
    /**
     * Sent as one byte, 1 or 0, and read back as true when the byte is non-zero.
     */
    public boolean showDelete=false; //是否显示自己房源标记
    public boolean showWorkTime=false; //职住时间编辑弹窗
    /**
     * getWorkTypeHint reads this object without a null check, so it has to be assigned before that
     * getter is called. It is parcelled with ChooseWorkInfo's class loader, and a null value is
     * written and read back as null.
     */
    public ChooseWorkInfo workInfo; //选择的商圈信息

    /**
     * Every listing attribute from here on is kept as the string it arrived as. Nothing in this
     * class parses or validates them as numbers, so a value like "abc" is stored and passed on
     * unchanged.
     */
    private String h_id;
    private String r_id;
    private String house_type;
    private String address;
    private String c_id;
    private String s_id;
    private String xiaoqu_id;
    private String xiaoqu_name;
    private String lease_mode;
    private String room;
    private String hall;
    private String kitchen;
    private String toilet;
    private String acreage;
    private String r_acreage;
    /**
     * Read through getRent, which returns "0" instead of null or an empty string.
     */
    private String rent;
    private String r_rent;
    private String rent_intro;
    private String renovation_id;
    private String orientation_id;
    private String special;
    private String r_special;
    private String detail;
    private String r_description;
    private String list_images;
    private String r_list_images;
    private String detail_images;
    private String r_detail_images;
    private String facilities;
    private String r_facilities;
    private String add_time;
    private String h_detail_info;
    private String city;
    private String rooms_num;
    private String pay_monthly;
    private String h_pay_type;
    private String r_name;
    private String house_title;
    /**
     * getHasYh returns "0" when this is null or empty, so callers always receive a string.
     */
    private String hasYh; //是否优惠
    private String house_comefrom;
    private String xiaoqu_address;
    private String online;
    private String distance_subway;
    private String l_id;
    /**
     * Nested object that is parcelled with its own class loader. Its fields partly overlap the
     * top-level xiaoqu_name, xiaoqu_address and distance_subway, but the two copies are separate
     * values.
     */
    private XiaoquInfoEntity xiaoqu_info;
    /**
     * After a round trip through a Parcel this is always a non-null ArrayList, because the
     * constructor creates the list before readList fills it.
     */
    private List<ViewHouse> panorama;
    /**
     * Has a getter but no setter here, and it is not part of the parcel. A copy rebuilt from a
     * Parcel holds null.
     */
    private String hasPanorama;

    //----------职住信息---------
    private String work_transit; //出行方式
    /**
     * Used as-is in getWorkHint with no numeric check.
     */
    private String work_minutes; //通勤分钟数
    private String c_business; //商圈

    /**
     * 职住 展示用
     */
    public String getWorkHint(){
        // Joins the raw minutes string with the unit. For example, "25" gives "25分钟". A null field
        // becomes "null分钟", because Java string concatenation turns null into the text "null".
        return  work_minutes+"分钟";
    }

    /**
     * 路线类型 展示用
     */
    public String getWorkTypeHint(){
        // Throws NullPointerException when workInfo is null. Otherwise the output is the type name
        // from ChooseWorkInfo with "路线" appended.
        return workInfo.getTypeName()+"路线";
    }

    /**
     * Leaves every string field null, lineType at 1 and both flags false. Values are then filled
     * in through the setters.
     */
    public HouseInfoModel() {
    }

    public String getH_id() {
        return h_id;
    }

    public void setH_id(String h_id) {
        this.h_id = h_id;
    }

    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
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

    public void setXiaoqu_name(String xiaoqu_name) {
        this.xiaoqu_name = xiaoqu_name;
    }

    public String getLease_mode() {
        return lease_mode;
    }

    public void setLease_mode(String lease_mode) {
        this.lease_mode = lease_mode;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getKitchen() {
        return kitchen;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public String getToilet() {
        return toilet;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getR_acreage() {
        return r_acreage;
    }

    public void setR_acreage(String r_acreage) {
        this.r_acreage = r_acreage;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getRent() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gives "0". A
        // value made only of spaces, such as " ", is not empty and is returned unchanged.
        if(TextUtils.isEmpty(rent)){
            return "0";
        }else
            return rent;
    }

    public String getR_rent() {
        // Uses the same fallback as getRent: null or "" becomes "0", and anything else is returned
        // as stored.
        if(TextUtils.isEmpty(r_rent)){
            return "0";
        }else
            return r_rent;
    }

    public void setR_rent(String r_rent) {
        this.r_rent = r_rent;
    }

    public String getRent_intro() {
        // When no unit text was supplied, falls back to "元/月". So a stored null or "" is shown as
        // "元/月", while "元/天" is passed through unchanged.
        if(TextUtils.isEmpty(rent_intro)){
            return "元/月";
        }else
            return rent_intro;
    }

    public void setRent_intro(String rent_intro) {
        this.rent_intro = rent_intro;
    }

    public String getRenovation_id() {
        return renovation_id;
    }

    public void setRenovation_id(String renovation_id) {
        this.renovation_id = renovation_id;
    }

    public String getOrientation_id() {
        return orientation_id;
    }

    public void setOrientation_id(String orientation_id) {
        this.orientation_id = orientation_id;
    }

    public String getSpecial() {
        // Turns null into "" so that callers can concatenate or measure the result without
        // checking for null. Non-empty text is returned as stored.
        if(TextUtils.isEmpty(special)){
            return "";
        }else
            return special;
    }

    public String getR_special() {
        // Same null-to-empty rule as getSpecial, applied to r_special.
        if(TextUtils.isEmpty(r_special)){
            return "";
        }else
            return r_special;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getR_description() {
        return r_description;
    }

    public void setR_description(String r_description) {
        this.r_description = r_description;
    }

    public String getList_images() {
        return list_images;
    }

    public void setList_images(String list_images) {
        this.list_images = list_images;
    }

    public String getR_list_images() {
        return r_list_images;
    }

    public void setR_list_images(String r_list_images) {
        this.r_list_images = r_list_images;
    }

    public String getDetail_images() {
        return detail_images;
    }

    public void setDetail_images(String detail_images) {
        this.detail_images = detail_images;
    }

    public String getR_detail_images() {
        return r_detail_images;
    }

    public void setR_detail_images(String r_detail_images) {
        this.r_detail_images = r_detail_images;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getR_facilities() {
        return r_facilities;
    }

    public void setR_facilities(String r_facilities) {
        this.r_facilities = r_facilities;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getH_detail_info() {
        return h_detail_info;
    }

    public void setH_detail_info(String h_detail_info) {
        this.h_detail_info = h_detail_info;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRooms_num() {
        return rooms_num;
    }

    public void setRooms_num(String rooms_num) {
        this.rooms_num = rooms_num;
    }

    public String getPay_monthly() {
        return pay_monthly;
    }

    public String getH_pay_type() {
        return h_pay_type;
    }

    public void setH_pay_type(String h_pay_type) {
        this.h_pay_type = h_pay_type;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getHasYh() {
        // Defaults to "0" when the value is null or empty. Any other text, such as "1", is
        // returned without interpretation.
        if(TextUtils.isEmpty(hasYh)){
            return "0";
        }else
            return hasYh;
    }

    public String getHouse_comefrom() {
        return house_comefrom;
    }

    public void setHouse_comefrom(String house_comefrom) {
        this.house_comefrom = house_comefrom;
    }

    public String getXiaoqu_address() {
        return xiaoqu_address;
    }

    public void setXiaoqu_address(String xiaoqu_address) {
        this.xiaoqu_address = xiaoqu_address;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setR_special(String r_special) {
        this.r_special = r_special;
    }

    public void setPay_monthly(String pay_monthly) {
        this.pay_monthly = pay_monthly;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public void setHasYh(String hasYh) {
        this.hasYh = hasYh;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Returns the same public field that code can also read directly. Both paths see one value.
     */
    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public String getDistance_subway() {
        return distance_subway;
    }

    public void setDistance_subway(String distance_subway) {
        this.distance_subway = distance_subway;
    }

    public XiaoquInfoEntity getXiaoqu_info() {
        return xiaoqu_info;
    }

    public void setXiaoqu_info(XiaoquInfoEntity xiaoqu_info) {
        this.xiaoqu_info = xiaoqu_info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this model.
     */
    public List<ViewHouse> getPanorama() {
        return panorama;
    }

    public void setPanorama(List<ViewHouse> panorama) {
        this.panorama = panorama;
    }

    public void setWork_transit(String work_transit) {
        this.work_transit = work_transit;
    }

    public void setWork_minutes(String work_minutes) {
        this.work_minutes = work_minutes;
    }

    public void setC_business(String c_business) {
        this.c_business = c_business;
    }

    public String getC_business() {
        return c_business;
    }

    public String getL_id() {
        return l_id;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    /**
     * Returns whatever value the field holds. Nothing shown here assigns it, so it stays null
     * unless it is filled from outside this class.
     */
    public String getHasPanorama() {
        return hasPanorama;
    }


    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of null slots of the requested
     * size.
     */
    public static final Creator<HouseInfoModel> CREATOR = new Creator<HouseInfoModel>() {
        @Override
        public HouseInfoModel createFromParcel(Parcel in) {
            return new HouseInfoModel(in);
        }

        @Override
        public HouseInfoModel[] newArray(int size) {
            return new HouseInfoModel[size];
        }
    };

    /**
     * Reads fields in the exact sequence writeToParcel writes them, because a Parcel has no field
     * names. Adding, removing or reordering a field on one side only shifts every later read and
     * corrupts the restored object. Any change must be made at the same position in both methods.
     */
    protected HouseInfoModel(Parcel in) {
        pageIdExpand = in.readString();
        // Each flag was written as a single byte of 1 or 0, so any non-zero byte is read as true.
        showDelete = in.readByte() != 0;
        showWorkTime = in.readByte() != 0;
        // The class loader is passed so the framework can instantiate ChooseWorkInfo from the
        // class name written alongside its data.
        workInfo = in.readParcelable(ChooseWorkInfo.class.getClassLoader());
        h_id = in.readString();
        r_id = in.readString();
        house_type = in.readString();
        address = in.readString();
        c_id = in.readString();
        s_id = in.readString();
        xiaoqu_id = in.readString();
        xiaoqu_name = in.readString();
        lease_mode = in.readString();
        room = in.readString();
        hall = in.readString();
        kitchen = in.readString();
        toilet = in.readString();
        acreage = in.readString();
        r_acreage = in.readString();
        rent = in.readString();
        r_rent = in.readString();
        rent_intro = in.readString();
        renovation_id = in.readString();
        orientation_id = in.readString();
        special = in.readString();
        r_special = in.readString();
        detail = in.readString();
        r_description = in.readString();
        list_images = in.readString();
        r_list_images = in.readString();
        detail_images = in.readString();
        r_detail_images = in.readString();
        facilities = in.readString();
        r_facilities = in.readString();
        add_time = in.readString();
        h_detail_info = in.readString();
        city = in.readString();
        rooms_num = in.readString();
        pay_monthly = in.readString();
        h_pay_type = in.readString();
        r_name = in.readString();
        house_title = in.readString();
        hasYh = in.readString();
        house_comefrom = in.readString();
        xiaoqu_address = in.readString();
        online = in.readString();
        distance_subway = in.readString();
        l_id = in.readString();
        // Must stay between l_id and the panorama list, matching the position where writeToParcel
        // emits xiaoqu_info.
        xiaoqu_info =  in.readParcelable(XiaoquInfoEntity.class.getClassLoader());
        // The list is allocated first because readList appends into an existing list rather than
        // returning a new one. The class loader is supplied so the ViewHouse elements can be
        // resolved.
        panorama = new ArrayList<ViewHouse>();
        in.readList( panorama, ViewHouse.class.getClassLoader() );
        // The three commute fields come last in the layout. A new field placed after them must
        // also be written after c_business.
        work_transit = in.readString();
        work_minutes = in.readString();
        c_business = in.readString();
    }



    /**
     * Writes every parcelled field in a fixed order that the Parcel constructor mirrors. lineType
     * and hasPanorama are not in this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageIdExpand);
        // Parcel has no direct boolean call here, so each flag is encoded as a byte: true becomes
        // 1 and false becomes 0.
        dest.writeByte((byte) (showDelete ? 1 : 0));
        dest.writeByte((byte) (showWorkTime ? 1 : 0));
        // The flags value is passed down so the nested object is written under the same write
        // conditions as this one.
        dest.writeParcelable(workInfo, flags);
        dest.writeString(h_id);
        dest.writeString(r_id);
        dest.writeString(house_type);
        dest.writeString(address);
        dest.writeString(c_id);
        dest.writeString(s_id);
        dest.writeString(xiaoqu_id);
        dest.writeString(xiaoqu_name);
        dest.writeString(lease_mode);
        dest.writeString(room);
        dest.writeString(hall);
        dest.writeString(kitchen);
        dest.writeString(toilet);
        dest.writeString(acreage);
        dest.writeString(r_acreage);
        dest.writeString(rent);
        dest.writeString(r_rent);
        dest.writeString(rent_intro);
        dest.writeString(renovation_id);
        dest.writeString(orientation_id);
        dest.writeString(special);
        dest.writeString(r_special);
        dest.writeString(detail);
        dest.writeString(r_description);
        dest.writeString(list_images);
        dest.writeString(r_list_images);
        dest.writeString(detail_images);
        dest.writeString(r_detail_images);
        dest.writeString(facilities);
        dest.writeString(r_facilities);
        dest.writeString(add_time);
        dest.writeString(h_detail_info);
        dest.writeString(city);
        dest.writeString(rooms_num);
        dest.writeString(pay_monthly);
        dest.writeString(h_pay_type);
        dest.writeString(r_name);
        dest.writeString(house_title);
        dest.writeString(hasYh);
        dest.writeString(house_comefrom);
        dest.writeString(xiaoqu_address);
        dest.writeString(online);
        dest.writeString(distance_subway);
        dest.writeString(l_id);
        // Written with the same flags as workInfo. A null xiaoqu_info is written as null and read
        // back as null.
        dest.writeParcelable(xiaoqu_info,flags);
        // writeList records the list size and then each element as a generic value. This is why
        // ViewHouse has to be marshallable as a Serializable.
        dest.writeList(panorama);
        dest.writeString(work_transit);
        dest.writeString(work_minutes);
        dest.writeString(c_business);
    }

    /**
     * Returns 0 because no field holds a file descriptor or another special object that would need
     * a content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 小区/商铺 信息
     */
    public static class XiaoquInfoEntity implements Parcelable {

        /**
         * Coordinates are kept as strings. No conversion to numbers takes place in this class.
         */
        private String lng;
        private String lat;
        private String xiaoqu_address;
        private String xiaoqu_name;
        private String xiaoqu_id;
        private String xdistrict;
        private String xdistrict_name;
        private String xstreet;
        private String xstreet_name;
        private String distance_subway;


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

        public String getXiaoqu_address() {
            return xiaoqu_address;
        }

        public void setXiaoqu_address(String xiaoqu_address) {
            this.xiaoqu_address = xiaoqu_address;
        }

        public String getXiaoqu_name() {
            return xiaoqu_name;
        }

        public void setXiaoqu_name(String xiaoqu_name) {
            this.xiaoqu_name = xiaoqu_name;
        }

        public String getXiaoqu_id() {
            return xiaoqu_id;
        }

        public void setXiaoqu_id(String xiaoqu_id) {
            this.xiaoqu_id = xiaoqu_id;
        }

        public String getXdistrict() {
            return xdistrict;
        }

        public void setXdistrict(String xdistrict) {
            this.xdistrict = xdistrict;
        }

        public String getXdistrict_name() {
            return xdistrict_name;
        }

        public void setXdistrict_name(String xdistrict_name) {
            this.xdistrict_name = xdistrict_name;
        }

        public String getXstreet() {
            return xstreet;
        }

        public void setXstreet(String xstreet) {
            this.xstreet = xstreet;
        }

        public String getXstreet_name() {
            return xstreet_name;
        }

        public void setXstreet_name(String xstreet_name) {
            this.xstreet_name = xstreet_name;
        }

        public String getDistance_subway() {
            return distance_subway;
        }

        public void setDistance_subway(String distance_subway) {
            this.distance_subway = distance_subway;
        }

        /**
         * Writes the ten string fields in declaration order. The Parcel constructor below reads
         * them back in the same order, so the two methods must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lng);
            dest.writeString(lat);
            dest.writeString(xiaoqu_address);
            dest.writeString(xiaoqu_name);
            dest.writeString(xiaoqu_id);
            dest.writeString(xdistrict);
            dest.writeString(xdistrict_name);
            dest.writeString(xstreet);
            dest.writeString(xstreet_name);
            dest.writeString(distance_subway);
        }

        @Override
        public int describeContents() {
            // Returns 0 because every field is a plain string, with no file descriptors to report.
            return 0;
        }

        /**
         * Needed so that the outer class's readParcelable can rebuild this entity. It delegates to
         * the Parcel constructor.
         */
        public static final Parcelable.Creator<XiaoquInfoEntity> CREATOR = new Parcelable.Creator<XiaoquInfoEntity>() {

            @Override
            public XiaoquInfoEntity createFromParcel(Parcel source) {

                return new XiaoquInfoEntity(source);
            }

            @Override
            public XiaoquInfoEntity[] newArray(int size) {

                return new XiaoquInfoEntity[ size ];
            }
        };

        /**
         * Leaves all ten fields null until the setters or a deserializer fill them.
         */
        public XiaoquInfoEntity() {

        }

        /**
         * Reads the ten strings in the same order writeToParcel writes them. A field added to one
         * method without the other shifts every later value into the wrong field.
         */
        protected XiaoquInfoEntity(Parcel in) {
            this.lng = in.readString();
            this.lat = in.readString();
            this.xiaoqu_address = in.readString();
            this.xiaoqu_name = in.readString();
            this.xiaoqu_id = in.readString();
            this.xdistrict = in.readString();
            this.xdistrict_name = in.readString();
            this.xstreet = in.readString();
            this.xstreet_name = in.readString();
            this.distance_subway = in.readString();
        }
    }

    // Serializable so that Parcel.writeList can marshal the panorama entries
    public static class ViewHouse implements Serializable {
        /**
         * Both fields are public and carried by default Java serialization when the panorama list
         * is written to a Parcel.
         */
        public String pic;
        public String roomtype;
    }

}
