/*
 * Carries one entry of an appointment list. It combines viewing-appointment fields (dates, times,
 * status) with details of a room or house and a nested XiaoquInfoBean of place names and
 * coordinates. Every method only reads or writes one field, so the class enforces no rules and
 * derives no values; consistency depends on whatever fills it.
 */
package com.jalrarix.rent.bean;

/**
 * Unlike MonthPayInfoModel and MyCouponModel, this class does not implement Serializable. Passing
 * an instance to ObjectOutputStream throws NotSerializableException.
 */
public class MyAppointmentListResponse {

    private int id;
    /**
     * This is a long rather than an int because int tops out at 2,147,483,647, so an 11-digit
     * value such as 12345678901 would not fit. As a number it also drops any leading zero and
     * cannot hold separators, unlike the String phone field.
     */
    private long telephone;
    /**
     * The planned date is text while plan_look_time is an int, so the two use different forms and
     * the caller must combine them.
     */
    private String plan_look_date;
    private int plan_look_time;
    /**
     * sure_look_time is a String whereas plan_look_time is an int, so a planned and a confirmed
     * time cannot be compared without converting one of them.
     */
    private String sure_look_time;
    private int h_id;
    private int r_id;
    /**
     * status is a bare int with no constants or checks, so any integer is accepted and an unset
     * value reads as 0.
     */
    private int status;
    private int house_comefrom;
    private String house_title;
    private String r_description;
    private String detail;
    private int renovation_id;
    private String r_detail_images;
    private String list_images;
    private String r_list_images;
    /**
     * edit_time is an int, so it reads as 0 when never set.
     */
    private int edit_time;
    private int area_id;
    private int plate_id;
    private int xiaoqu_id;
    private String r_special;
    /**
     * lease_mode, floor_mode, orientation_id and renovation_id are plain ints with no validation
     * here. Any integer is accepted, including 0 when the field was never set.
     */
    private int lease_mode;
    private int room;
    private int hall;
    private int floor_mode;
    /**
     * floor_low, floor_high and floor_altogether are independent ints. Nothing here enforces
     * floor_low <= floor_high, or that either falls within floor_altogether.
     */
    private int floor_low;
    private int floor_high;
    private int floor_altogether;
    private int orientation_id;
    private String facilities;
    private String username;
    private String phone;
    private String r_name;
    /**
     * Area appears in mixed types: acreage and all_acreage are Strings and r_acreage is an int.
     * Text like "35.5" fits the Strings, but the int holds whole numbers only.
     */
    private String acreage;
    private int r_acreage;
    private String all_acreage;
    /**
     * Rent likewise mixes types: all_rent is an int while rent and r_rent are Strings, so each
     * must be parsed before sums or comparisons.
     */
    private int all_rent;
    private String rent;
    private String r_rent;
    private int r_rental_status;
    private int c_id;
    /**
     * companyid is a String while c_id is an int, so the two cannot be compared without converting
     * one of them.
     */
    private String companyid;
    private String logo;
    private String remark;
    private int online;
    /**
     * This stays null until it is set, so callers must check it before reading coordinates or
     * names from it.
     */
    private XiaoquInfoBean xiaoqu_info;
    /**
     * Unlike most ids in this class, l_id is a String, so it can be null and is not numerically
     * checked.
     */
    private String l_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This returns a primitive, so it is never null; an absent value reads as 0.
     */
    public long getTelephone() {
        return telephone;
    }

    public void setTelephone(long telephone) {
        this.telephone = telephone;
    }

    public String getPlan_look_date() {
        return plan_look_date;
    }

    public void setPlan_look_date(String plan_look_date) {
        this.plan_look_date = plan_look_date;
    }

    public int getPlan_look_time() {
        return plan_look_time;
    }

    public void setPlan_look_time(int plan_look_time) {
        this.plan_look_time = plan_look_time;
    }

    public String getSure_look_time() {
        return sure_look_time;
    }

    public void setSure_look_time(String sure_look_time) {
        this.sure_look_time = sure_look_time;
    }

    public int getH_id() {
        return h_id;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }

    public int getR_id() {
        return r_id;
    }

    public void setR_id(int r_id) {
        this.r_id = r_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHouse_comefrom() {
        return house_comefrom;
    }

    public void setHouse_comefrom(int house_comefrom) {
        this.house_comefrom = house_comefrom;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getR_description() {
        return r_description;
    }

    public void setR_description(String r_description) {
        this.r_description = r_description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getRenovation_id() {
        return renovation_id;
    }

    public void setRenovation_id(int renovation_id) {
        this.renovation_id = renovation_id;
    }

    public String getR_detail_images() {
        return r_detail_images;
    }

    public void setR_detail_images(String r_detail_images) {
        this.r_detail_images = r_detail_images;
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

    public int getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(int edit_time) {
        this.edit_time = edit_time;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getPlate_id() {
        return plate_id;
    }

    public void setPlate_id(int plate_id) {
        this.plate_id = plate_id;
    }

    public int getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(int xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getR_special() {
        return r_special;
    }

    public void setR_special(String r_special) {
        this.r_special = r_special;
    }

    public int getLease_mode() {
        return lease_mode;
    }

    public void setLease_mode(int lease_mode) {
        this.lease_mode = lease_mode;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getFloor_mode() {
        return floor_mode;
    }

    public void setFloor_mode(int floor_mode) {
        this.floor_mode = floor_mode;
    }

    public int getFloor_low() {
        return floor_low;
    }

    public void setFloor_low(int floor_low) {
        this.floor_low = floor_low;
    }

    public int getFloor_high() {
        return floor_high;
    }

    public void setFloor_high(int floor_high) {
        this.floor_high = floor_high;
    }

    public int getFloor_altogether() {
        return floor_altogether;
    }

    public void setFloor_altogether(int floor_altogether) {
        this.floor_altogether = floor_altogether;
    }

    public int getOrientation_id() {
        return orientation_id;
    }

    public void setOrientation_id(int orientation_id) {
        this.orientation_id = orientation_id;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public int getR_acreage() {
        return r_acreage;
    }

    public void setR_acreage(int r_acreage) {
        this.r_acreage = r_acreage;
    }

    public String getAll_acreage() {
        return all_acreage;
    }

    public void setAll_acreage(String all_acreage) {
        this.all_acreage = all_acreage;
    }

    public int getAll_rent() {
        return all_rent;
    }

    public void setAll_rent(int all_rent) {
        this.all_rent = all_rent;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getR_rent() {
        return r_rent;
    }

    public void setR_rent(String r_rent) {
        this.r_rent = r_rent;
    }

    public int getR_rental_status() {
        return r_rental_status;
    }

    public void setR_rental_status(int r_rental_status) {
        this.r_rental_status = r_rental_status;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * This returns the stored reference itself, so changes made through the returned object alter
     * this entry's nested data.
     */
    public XiaoquInfoBean getXiaoqu_info() {
        return xiaoqu_info;
    }

    /**
     * The given object is kept by reference, not copied, so later edits by the caller show up
     * here.
     */
    public void setXiaoqu_info(XiaoquInfoBean xiaoqu_info) {
        this.xiaoqu_info = xiaoqu_info;
    }

    public String getL_id() {
        return l_id;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    /**
     * Being static, it needs no enclosing MyAppointmentListResponse instance and can be created
     * with new XiaoquInfoBean() on its own.
     */
    public static class XiaoquInfoBean {

        private String xstreet_name;
        private String xname;
        /**
         * xstreet and xdistrict are numeric ids stored beside xstreet_name and xdistrict_name, and
         * setting one does not update its partner.
         */
        private int xstreet;
        private int xdistrict;
        /**
         * lat and lng are doubles that default to 0.0, which is itself a valid coordinate pair, so
         * a missing location reads as a real point rather than as absent.
         */
        private double lat;
        private String xdistrict_name;
        private double lng;

        public String getXname() {
            return xname;
        }

        public void setXname(String xname) {
            this.xname = xname;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getXdistrict() {
            return xdistrict;
        }

        public void setXdistrict(int xdistrict) {
            this.xdistrict = xdistrict;
        }

        public int getXstreet() {
            return xstreet;
        }

        public void setXstreet(int xstreet) {
            this.xstreet = xstreet;
        }

        public String getXdistrict_name() {
            return xdistrict_name;
        }

        public void setXdistrict_name(String xdistrict_name) {
            this.xdistrict_name = xdistrict_name;
        }

        public String getXstreet_name() {
            return xstreet_name;
        }

        public void setXstreet_name(String xstreet_name) {
            this.xstreet_name = xstreet_name;
        }
    }
}
