/*
 * Models a result made of a total count plus a list of ListBean entries, each holding one record's
 * region codes, address, coordinates, price fields, flags and times. Both levels are plain getter
 * and setter beans with no logic, so whatever fills them sets each field directly. Unlike
 * AreaInfoModel, the region fields here are ints, the coordinates are doubles, and b_property_fees
 * and turn_time come back raw with no placeholder.
 */
package com.jalrarix.rent.bean;

import java.util.List;

public class CommunityResponse {

    //返回数据总数
    private int count;

    /**
     * Stays null until setList is called, so callers that iterate it should check for null first.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One list entry; primitive fields read as 0 or 0.0 when never set, while String fields read
     * as null.
     */
    public static class ListBean {
        private int id;
        private String xname;
        /**
         * xprovince through xstreet are held as int here, whereas AreaInfoModel keeps fields of
         * the same names as String, so values moved between the two need conversion.
         */
        private int xprovince;
        private int xcity;
        private int xdistrict;
        private int xstreet;
        private String xaddress;
        /**
         * As doubles, unset coordinates read as 0.0 rather than null, so a missing point cannot be
         * told apart from a real zero.
         */
        private double lng;
        private double lat;
        private int disable;
        /**
         * xaddtime is an int while updatetime is a String, so the two time values need different
         * handling.
         */
        private int xaddtime;
        private String add_city;
        private int add_sellid;
        private String add_area;
        private int add_averprice;
        private int add_forumid;
    /**
     * These fields belong to ListBean like the ones above it; add_averprice above and
     * add_newhouseid here are ints, while the remaining add_ text fields are Strings.
     */
    private int add_newhouseid;
    private String add_bi_s;
    private String add_bi_spell;
    private int esta;
    private String updatetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getXname() {
            return xname;
        }

        public void setXname(String xname) {
            this.xname = xname;
        }

        public int getXprovince() {
            return xprovince;
        }

        public void setXprovince(int xprovince) {
            this.xprovince = xprovince;
        }

        public int getXcity() {
            return xcity;
        }

        public void setXcity(int xcity) {
            this.xcity = xcity;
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

        public String getXaddress() {
            return xaddress;
        }

        public void setXaddress(String xaddress) {
            this.xaddress = xaddress;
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

        public int getDisable() {
            return disable;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }

        public int getXaddtime() {
            return xaddtime;
        }

        public void setXaddtime(int xaddtime) {
            this.xaddtime = xaddtime;
        }

        public String getAdd_city() {
            return add_city;
        }

        public void setAdd_city(String add_city) {
            this.add_city = add_city;
        }

        public int getAdd_sellid() {
            return add_sellid;
        }

        public void setAdd_sellid(int add_sellid) {
            this.add_sellid = add_sellid;
        }

        public String getAdd_area() {
            return add_area;
        }

        public void setAdd_area(String add_area) {
            this.add_area = add_area;
        }

        public int getAdd_averprice() {
            return add_averprice;
        }

        public void setAdd_averprice(int add_averprice) {
            this.add_averprice = add_averprice;
        }

        public int getAdd_forumid() {
            return add_forumid;
        }

        public void setAdd_forumid(int add_forumid) {
            this.add_forumid = add_forumid;
        }

        public int getAdd_newhouseid() {
            return add_newhouseid;
        }

        public void setAdd_newhouseid(int add_newhouseid) {
            this.add_newhouseid = add_newhouseid;
        }

        public String getAdd_bi_s() {
            return add_bi_s;
        }

        public void setAdd_bi_s(String add_bi_s) {
            this.add_bi_s = add_bi_s;
        }

        public String getAdd_bi_spell() {
            return add_bi_spell;
        }

        public void setAdd_bi_spell(String add_bi_spell) {
            this.add_bi_spell = add_bi_spell;
        }

        public int getEsta() {
            return esta;
        }

        public void setEsta(int esta) {
            this.esta = esta;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Declared after the other accessors but part of the same bean; these getters return the
         * stored text unchanged, with no "暂无数据" substitution and no unit appended as AreaInfoModel
         * does.
         */
        private String b_property_fees;
        private String turn_time;

        public String getB_property_fees() {
            return b_property_fees;
        }

        public void setB_property_fees(String b_property_fees) {
            this.b_property_fees = b_property_fees;
        }

        public String getTurn_time() {
            return turn_time;
        }

        public void setTurn_time(String turn_time) {
            this.turn_time = turn_time;
        }
    }
}
