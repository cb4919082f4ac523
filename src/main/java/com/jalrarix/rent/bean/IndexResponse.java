/*
 * Holds the home-page payload as one object: a new-message flag, two advert lists, marquee
 * strings, hot areas, recommended houses and latest houses. Each list uses a bean type nested
 * here, except latestHouse, which uses HouseInfoModel. Every outer field has a plain getter, and
 * every one except recommendHouseNew also has a setter. The nested beans only hold data, and their
 * accessors return fields unchanged, with one exception: RecommendHouseBean.getHasYh substitutes
 * "0" for a null or empty value. Nothing in the class checks for null, so an absent list stays
 * null and callers must check it before iterating.
 */
package com.jalrarix.rent.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 首页数据
 */
public class IndexResponse {

    /**
     * Kept as a String rather than a boolean, and the getter hands back whatever was stored,
     * including null, so callers must compare the text themselves.
     */
    private String hasNewMessage;

    /**
     * Holds TopAdvertBean items. MidAdvertBean, used by midAdvert, declares the same thirteen
     * fields, but the two are separate types, so a field added to one does not appear on the
     * other.
     */
    private List<TopAdvertBean> topAdvert;

    private List<MidAdvertBean> midAdvert;
    /**
     * 跑马灯
     */
    private List<String> informations;
    /**
     * 热门
     */
    private List<HotAreaBean> hotArea;
    /**
     * 新推荐房源
     */
    private List<RecommendHouseBean> recommendHouseNew;
    /**
     * 最新房源
     */
    private List<HouseInfoModel> latestHouse;

    public String getHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(String hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public List<TopAdvertBean> getTopAdvert() {
        return topAdvert;
    }

    public void setTopAdvert(List<TopAdvertBean> topAdvert) {
        this.topAdvert = topAdvert;
    }

    public List<MidAdvertBean> getMidAdvert() {
        return midAdvert;
    }

    public void setMidAdvert(List<MidAdvertBean> midAdvert) {
        this.midAdvert = midAdvert;
    }

    public List<String> getInformations() {
        return informations;
    }

    public void setInformations(List<String> informations) {
        this.informations = informations;
    }

    public List<HotAreaBean> getHotArea() {
        return hotArea;
    }

    public void setHotArea(List<HotAreaBean> hotArea) {
        this.hotArea = hotArea;
    }

    /**
     * The getter name drops the New suffix of the field it reads. There is no matching setter, so
     * this private list changes only through code inside this class or reflection.
     */
    public List<RecommendHouseBean> getRecommendHouse() {
        return recommendHouseNew;
    }

    /**
     * Element type HouseInfoModel is not one of the beans nested here, unlike every other list in
     * this class.
     */
    public List<HouseInfoModel> getLatestHouse() {
        return latestHouse;
    }

    public void setLatestHouse(List<HouseInfoModel> latestHouse) {
        this.latestHouse = latestHouse;
    }


    /**
     * Advert entry for the topAdvert list, where every field has a getter and setter that pass the
     * value through unchanged. The numeric fields are ints, so a value never assigned reads as 0
     * rather than null.
     */
    public static class TopAdvertBean {

        private int advert_id;
        private int advert_status;
        private String advert_name;
        private int advert_sort;
        private String advert_url;
        private String advert_image;
        private int advert_editTime;
        private int advert_type;
        private String advert_detail;
        /**
         * Start and end are held as plain ints, and nothing here interprets or compares them, so
         * any range check belongs to the caller.
         */
        private int advert_start;
        private int advert_end;
        private int advert_client;
        /**
         * City is the one field these advert beans have that LoadingAdResponse lacks.
         */
        private String city;

        public int getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(int advert_id) {
            this.advert_id = advert_id;
        }

        public int getAdvert_status() {
            return advert_status;
        }

        public void setAdvert_status(int advert_status) {
            this.advert_status = advert_status;
        }

        public String getAdvert_name() {
            return advert_name;
        }

        public void setAdvert_name(String advert_name) {
            this.advert_name = advert_name;
        }

        public int getAdvert_sort() {
            return advert_sort;
        }

        public void setAdvert_sort(int advert_sort) {
            this.advert_sort = advert_sort;
        }

        public String getAdvert_url() {
            return advert_url;
        }

        public void setAdvert_url(String advert_url) {
            this.advert_url = advert_url;
        }

        public String getAdvert_image() {
            return advert_image;
        }

        public void setAdvert_image(String advert_image) {
            this.advert_image = advert_image;
        }

        public int getAdvert_editTime() {
            return advert_editTime;
        }

        public void setAdvert_editTime(int advert_editTime) {
            this.advert_editTime = advert_editTime;
        }

        public int getAdvert_type() {
            return advert_type;
        }

        public void setAdvert_type(int advert_type) {
            this.advert_type = advert_type;
        }

        public String getAdvert_detail() {
            return advert_detail;
        }

        public void setAdvert_detail(String advert_detail) {
            this.advert_detail = advert_detail;
        }

        public int getAdvert_start() {
            return advert_start;
        }

        public void setAdvert_start(int advert_start) {
            this.advert_start = advert_start;
        }

        public int getAdvert_end() {
            return advert_end;
        }

        public void setAdvert_end(int advert_end) {
            this.advert_end = advert_end;
        }

        public int getAdvert_client() {
            return advert_client;
        }

        public void setAdvert_client(int advert_client) {
            this.advert_client = advert_client;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Same thirteen fields and pass-through accessors as TopAdvertBean, declared as its own type
     * for the midAdvert list, so changes to one bean must be repeated on the other by hand.
     */
    public static class MidAdvertBean {

        private int advert_id;
        private int advert_status;
        private String advert_name;
        private int advert_sort;
        private String advert_url;
        private String advert_image;
        private int advert_editTime;
        private int advert_type;
        private String advert_detail;
        private int advert_start;
        private int advert_end;
        private int advert_client;
        private String city;

        public int getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(int advert_id) {
            this.advert_id = advert_id;
        }

        public int getAdvert_status() {
            return advert_status;
        }

        public void setAdvert_status(int advert_status) {
            this.advert_status = advert_status;
        }

        public String getAdvert_name() {
            return advert_name;
        }

        public void setAdvert_name(String advert_name) {
            this.advert_name = advert_name;
        }

        public int getAdvert_sort() {
            return advert_sort;
        }

        public void setAdvert_sort(int advert_sort) {
            this.advert_sort = advert_sort;
        }

        public String getAdvert_url() {
            return advert_url;
        }

        public void setAdvert_url(String advert_url) {
            this.advert_url = advert_url;
        }

        public String getAdvert_image() {
            return advert_image;
        }

        public void setAdvert_image(String advert_image) {
            this.advert_image = advert_image;
        }

        public int getAdvert_editTime() {
            return advert_editTime;
        }

        public void setAdvert_editTime(int advert_editTime) {
            this.advert_editTime = advert_editTime;
        }

        public int getAdvert_type() {
            return advert_type;
        }

        public void setAdvert_type(int advert_type) {
            this.advert_type = advert_type;
        }

        public String getAdvert_detail() {
            return advert_detail;
        }

        public void setAdvert_detail(String advert_detail) {
            this.advert_detail = advert_detail;
        }

        public int getAdvert_start() {
            return advert_start;
        }

        public void setAdvert_start(int advert_start) {
            this.advert_start = advert_start;
        }

        public int getAdvert_end() {
            return advert_end;
        }

        public void setAdvert_end(int advert_end) {
            this.advert_end = advert_end;
        }

        public int getAdvert_client() {
            return advert_client;
        }

        public void setAdvert_client(int advert_client) {
            this.advert_client = advert_client;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Hot-area entry whose ids come in singular and plural pairs: plate_id is an int while
     * plate_ids is a String, and the same holds for ss_id/ss_ids, with hot_name/hot_names both
     * Strings. The singular fields have getters and setters, the plural ones only getters, and
     * area_id and sl_id have no plural partner.
     */
    public static class HotAreaBean {
        private int plate_id;
        private int area_id;
        private int ss_id;
        private int sl_id;
        private String hot_name;
        private String list_img;
        private String hot_names;
        private String plate_ids;

        public int getPlate_id() {
            return plate_id;
        }

        public void setPlate_id(int plate_id) {
            this.plate_id = plate_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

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

        public String getHot_name() {
            return hot_name;
        }

        public void setHot_name(String hot_name) {
            this.hot_name = hot_name;
        }

        public String getList_img() {
            return list_img;
        }

        public void setList_img(String list_img) {
            this.list_img = list_img;
        }

        public String getHot_names() {
            return hot_names;
        }
        /**
         * Declared among the accessors rather than with the other fields, which makes no
         * difference in Java. Like hot_names and plate_ids, it has a getter but no setter.
         */
        private String ss_ids;
        public String getSs_ids() {
            return ss_ids;
        }

        public String getPlate_ids() {
            return plate_ids;
        }
    }

    /**
     * Recommended-house entry that mixes two styles: the ten public fields at the top are read and
     * written directly, while the private fields below go through accessors. Only id, r_id and
     * house_comefrom have setters, so hasYh, all_rent, list_images, house_title and l_id are
     * read-only from outside.
     */
    public static class RecommendHouseBean {
        public int detail_type;
        public int lease_type;
        public String plate_ids;
        public String ss_ids;
        public String hot_names;
        public int sl_id;
        public int area_id;
        public String hot_name;
        public String keyword;
        public String act_url;

        /**
         * Stored as text. The getter below maps null and empty to "0" and returns anything else as
         * is, e.g. null gives "0", "" gives "0" and "1" gives "1". Code inside this class that
         * reads the field directly sees the raw value instead.
         */
        private String hasYh;
        public String getHasYh() {
            if (TextUtils.isEmpty(hasYh)) {
                return "0";
            } else {
                return hasYh;
            }
        }

        private int house_comefrom;

        public int getHouse_comefrom() {
            return house_comefrom;
        }

        public void setHouse_comefrom(int house_comefrom) {
            this.house_comefrom = house_comefrom;
        }

        private int id;
        private int r_id;      //房间id
        private String all_rent = "";     //整租价格，json格式
        private String list_images;
        private String house_title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getR_id() {
            return r_id;
        }

        public void setR_id(int r_id) {
            this.r_id = r_id;
        }

        /**
         * Returns all_rent as stored. Its initializer makes it an empty string rather than null
         * until something replaces it.
         */
        public String getAll_rent() {
            return all_rent;
        }

        public String getList_images() {
            return list_images;
        }

        public String getHouse_title() {
            return house_title;
        }

        /**
         * Getter only, so it reads 0 whenever it was never assigned.
         */
        private int l_id;

        public int getL_id() {
            return l_id;
        }

    }
}
