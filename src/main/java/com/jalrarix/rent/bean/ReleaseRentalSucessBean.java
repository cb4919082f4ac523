/*
 * Holds a total and a list of listing records, each of which can carry a nested location record.
 * Everything is stored in plain mutable fields behind getters and setters, with no logic of its
 * own. A caller fills an instance through the setters and reads it back through the getters.
 * Nothing here validates, parses or links one field to another. The outer class, DataBean and
 * XiaoquInfoBean all implement Serializable, so the whole object graph can go through Java
 * serialization.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in either nested class, so the JVM derives one from each
 * class's shape. Adding, removing or renaming a field therefore makes earlier serialized copies
 * fail to read, with InvalidClassException.
 */
public class ReleaseRentalSucessBean implements Serializable {

    /**
     * Set on its own and never checked against data.size(). It reads 0 until setTotal is called.
     */
    private int total;
    /**
     * Null until setData is called. Every element must be serializable for this object to
     * serialize, which DataBean is.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, or null if setData was never called, so callers that loop
     * over it need a null check first.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list show through getData
     * and in any serialized form of this bean.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean holds no reference to an outer instance and can be built and
     * serialized on its own. Every field is independent and starts as null, except hasYh, which
     * starts at 0.
     */
    public static class DataBean implements Serializable {

        /**
         * Identifiers are held as String, so comparing two of them needs equals rather than ==,
         * and a missing one is null rather than 0.
         */
        private String h_id;
        private String r_id;
        private String house_type;
        private String c_id;
        private String s_id;
        /**
         * xiaoqu_id, xiaoqu_name and xiaoqu_address repeat values that also exist inside
         * xiaoqu_info. The two copies are set separately and nothing keeps them in agreement.
         */
        private String xiaoqu_id;
        private String xiaoqu_name;
        private String lease_mode;
        /**
         * rent and r_rent are separate fields, and no code here copies one into the other. The
         * same holds for each plain and r_ pair below, such as facilities, acreage,
         * orientation_id, special and the image fields. Values are text, so any arithmetic needs
         * the caller to parse them and to cope with null or non-numeric content.
         */
        private String rent;
        private String r_rent;
        private String rent_intro;
        /**
         * h_pay_type and pay_monthly are independent strings; neither is derived from the other.
         */
        private String h_pay_type;
        private String pay_monthly;
        private String facilities;
        private String r_facilities;
        /**
         * rooms_num is kept apart from room, hall, kitchen and toilet. Nothing here sums those
         * four or checks them against it.
         */
        private String rooms_num;
        private String room;
        private String hall;
        private String kitchen;
        private String toilet;
        private String acreage;
        private String r_acreage;
        private String orientation_id;
        private String r_orientation_id;
        private String renovation_id;
        private String special;
        private String r_special;
        private String detail;
        private String r_description;
        /**
         * Each image field is a single String, not a list. How several images are packed into it
         * is left to whoever fills and reads it.
         */
        private String detail_images;
        private String r_detail_images;
        private String list_images;
        private String r_list_images;
        private String h_detail_info;
        private String c_business;
        private String c_business_key;
        private String xiaoqu_address;
        private String city;
        private String r_name;
        private String house_title;
        /**
         * hasYh is the only primitive in DataBean, so an unset value cannot be told apart from an
         * explicit 0.
         */
        private int hasYh;
        /**
         * address is separate from xiaoqu_address; neither is derived from the other.
         */
        private String address;
        private String distance_subway;
        /**
         * Null until setXiaoqu_info is called, so callers must check for null before reading its
         * fields.
         */
        private XiaoquInfoBean xiaoqu_info;
        private String house_comefrom;
        private String panorama;
        private String work_transit;
        private String work_minutes;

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

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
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

        public String getRent_intro() {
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

        public String getR_orientation_id() {
            return r_orientation_id;
        }

        public void setR_orientation_id(String r_orientation_id) {
            this.r_orientation_id = r_orientation_id;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getR_special() {
            return r_special;
        }

        public void setR_special(String r_special) {
            this.r_special = r_special;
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

        /**
         * add_time is declared among the accessors but is still an ordinary instance field. Its
         * place in the source has no effect on default serialization, which orders fields itself.
         */
        private String add_time;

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

        public void setPay_monthly(String pay_monthly) {
            this.pay_monthly = pay_monthly;
        }

        public String getC_business() {
            return c_business;
        }

        public void setC_business(String c_business) {
            this.c_business = c_business;
        }

        public String getC_business_key() {
            return c_business_key;
        }

        public void setC_business_key(String c_business_key) {
            this.c_business_key = c_business_key;
        }

        public String getH_pay_type() {
            return h_pay_type;
        }

        public void setH_pay_type(String h_pay_type) {
            this.h_pay_type = h_pay_type;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getHouse_title() {
            return house_title;
        }

        public void setHouse_title(String house_title) {
            this.house_title = house_title;
        }

        public int getHasYh() {
            return hasYh;
        }

        public void setHasYh(int hasYh) {
            this.hasYh = hasYh;
        }

        public String getDistance_subway() {
            return distance_subway;
        }

        public void setDistance_subway(String distance_subway) {
            this.distance_subway = distance_subway;
        }

        public String getHouse_comefrom() {
            return house_comefrom;
        }

        public void setHouse_comefrom(String house_comefrom) {
            this.house_comefrom = house_comefrom;
        }

        public String getPanorama() {
            return panorama;
        }

        public void setPanorama(String panorama) {
            this.panorama = panorama;
        }

        public String getXiaoqu_address() {
            return xiaoqu_address;
        }

        public void setXiaoqu_address(String xiaoqu_address) {
            this.xiaoqu_address = xiaoqu_address;
        }

        public XiaoquInfoBean getXiaoqu_info() {
            return xiaoqu_info;
        }

        /**
         * Keeps the given object itself, so edits made to it afterwards are visible through
         * getXiaoqu_info.
         */
        public void setXiaoqu_info(XiaoquInfoBean xiaoqu_info) {
            this.xiaoqu_info = xiaoqu_info;
        }

        public String getWork_transit() {
            return work_transit;
        }

        public void setWork_transit(String work_transit) {
            this.work_transit = work_transit;
        }

        public String getWork_minutes() {
            return work_minutes;
        }

        public void setWork_minutes(String work_minutes) {
            this.work_minutes = work_minutes;
        }

        /**
         * Static and Serializable in its own right. Default serialization of DataBean needs this,
         * because DataBean holds one as a field. Without it, writing a DataBean whose xiaoqu_info
         * is non-null would throw NotSerializableException.
         */
        public static class XiaoquInfoBean implements Serializable {

            private String xiaoqu_id;
            private String xiaoqu_name;
            private String xiaoqu_address;
            private String xdistrict;
            private String xdistrict_name;
            private String xstreet;
            private String xstreet_name;
            /**
             * Coordinates stay as strings and nothing in this class parses them. A null or
             * malformed value only surfaces where a caller converts it.
             */
            private String lng;
            private String lat;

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
        }
    }
}
