/*
 * Holds the detail record for one rental listing, with whole-unit, shared-room and apartment
 * fields side by side, and turns some of those fields into display text. Most accessors pass raw
 * server strings through, but a few getters substitute defaults for empty values or blank out a
 * zero coordinate. The hd_ methods build plain strings or styled CharSequences with SpanUtils.
 * They read room and hall through those defaulting getters, floor text through getLevel, and
 * orientation or renovation names by index from the global config lists in AppRentFileConfig.
 * Static nested classes model the list items, and every type implements Serializable so nested
 * entities serialize with the parent.
 */
package com.jalrarix.rent.bean;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.params.AppRentFileConfig;

import java.io.Serializable;
import java.util.List;

/**
 * description：整租房源详情信息,合租增加了累积面积，合租房间总数，其他字段不变  <br>
 */
public class HouseDetailModel implements Serializable {
    /**
     * 整租字段
     */
    private String h_id;//'整租编号'
    private String r_id;//合租编号
    private String house_title;//标题',
    private String r_description;//合租描述
    private String detail;//描述',
    /**
     * Parsed as an integer index into the global config's renovation list by hd_getHouseShareInfo
     * and hd_getHouseInfo4; if it is empty or not numeric, no renovation name is shown.
     */
    private String renovation_id;//装修记录',
    private String detail_images;//详情图集String集合',
    private String r_detail_images;//合租详情图片
    private String edit_time;//刷新时间',
    private String area_id;//区id',
    private String plate_id;//板块id',
    private String l_id;//'户型编号'
    private String a_id;//'公寓表id'
    private String xiaoqu_id;//小区id',
    private String rent;//整租租金',
    /**
     * Shared-room rent as received; unlike all_rent, its getter applies no default and no hd_
     * method reads it.
     */
    private String r_rent;
    /**
     * getAll_rent turns an empty or null value into "0", and hd_getHousePrice shows that value
     * whatever the lease mode.
     */
    private String all_rent;//合租租金',
    private String r_special;//合租亮点标签',
    /**
     * hd_getHousePrice compares this with "1" to choose h_pay_type; any other value selects
     * r_pay_type, so it must be non-null before that method runs.
     */
    private String lease_mode;//出租方式 0不限1整租2合租',
    /**
     * getRoom returns "1" when this is empty, so the room count in every house-info string is
     * never blank.
     */
    private String room;//室',
    private String xaddress;//小区位置',
    /**
     * getHall returns "0" when this is empty.
     */
    private String hall;//厅',
    private String acreage;//整租套内面积',
    private String r_acreage;//合租套内面积
    /**
     * Both house-info strings read it through getAll_acreage, which applies no default, and print
     * it before "m²".
     */
    private String all_acreage;//累积面积',
    /**
     * getLevel puts this after the slash in all three of its formats.
     */
    private String floor_altogether;//累积层',
    /**
     * Parsed as an integer index into the global config's orientation list by hd_getHouseInfo and
     * hd_getHouseShareInfo.
     */
    private String orientation_id;//整租朝向',
    private String facilities;//整租配套设施',
    private String username;//姓名',
    private String phone;//电话',
    private String r_name;//所属品牌
    private String r_rental_status;//合租租赁状态
    private String c_id;//员工id
    private String xname;//小区名字',
    /**
     * getLng returns null when this is exactly "0".
     */
    private String lng;//经度',
    /**
     * getLat returns null when this is exactly "0".
     */
    private String lat;//纬度',
    private String xdistrict;//小区所属区域',
    private String xstreet;//小区所属板块',
    private String companyid;//整租录入房源公司id',
    private String remark;//部门简称',
    private String logo;//公司logo',
    private int online;//电话状态',
    private String xdistrict_name;
    private String xstreet_name;
    private String service_description;//服务字段
    private String service_image;//服务图片
    private int hasCollected;//是否收藏
    private int hasSubscribed;//是否预约

    /**
     * hd_getHousePrice maps "1" to "5" onto bracketed payment labels; any other value, null
     * included, gets the unrestricted label.
     */
    private String h_pay_type;//整租 1月付 2季付 3半年 4年 5面 6不限',
    /**
     * Goes through the same label mapping as h_pay_type, but only when lease_mode is not "1".
     */
    private String r_pay_type;//合租 付款方式')

    private String list_images;//'合租图片（英文，分割）',
    private String r_list_images;//房源图集英文逗号隔开

    private String touchUrl;
    private String visitListCount;//总看房数
    /**
     * With floor_high and floor_mode, this is only combined into text inside getLevel.
     */
    private String floor_low;//楼层
    private String floor_high;
    /**
     * getLevel reads this only when house_comefrom is "2", and then calls equals on it, so it must
     * be non-null for that source.
     */
    private String floor_mode;//0区间楼层，1单一楼层
    private String pay_monthly;//押金
    /**
     * getLevel calls equals on this to choose between its floor formats, so hd_getHouseShareInfo
     * and hd_getHouseInfo3 need it non-null.
     */
    private String house_comefrom;//房源来源
    private String c_business;//经纪人所属部门信息
    private String hadReported;//是否已经被举报
    private List<RoomInfoEntity> roomInfo;
    private List<CardListEntity> cardList;
    private List<VisitListEntity> visitList;//看房记录
    private List<PanoramaEntity> panorama;//全景图
    private String sales_id;
    private String r_orientation_id;//合租朝向
    private String special;//亮点标签')
    private String r_facilities;//合租配套家具
    private String passport_uid;//合租哪个账号录入的房源
    /*公寓字段*/
    private OwersInfoEntity owersInfo;
    private String total;
    private String c_business_key;
    private String apartment_name;
    /**
     * getAll_total returns "0" when this is empty.
     */
    private String all_total;
    private String house_type_total;//公寓最大的门市房间数=》户型房间数
    /**
     * The getter returns "" for empty and swaps each comma for a line break.
     */
    private String distance_subway;//公寓距离地铁
    /**
     * hd_getHouseInfo2 adds it with the bath suffix only when it is non-empty.
     */
    private String toilet;//房间卫浴
    private List<HouseTypeListsEntity> house_type_lists;
    private String short_400;//合租400电话

    public String getHouse_comefrom() {
        return house_comefrom;
    }

    public void setHouse_comefrom(String house_comefrom) {
        this.house_comefrom = house_comefrom;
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

    public String getRenovation_id() {
        return renovation_id;
    }

    public void setRenovation_id(String renovation_id) {
        this.renovation_id = renovation_id;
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

    public String getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getPlate_id() {
        return plate_id;
    }

    public void setPlate_id(String plate_id) {
        this.plate_id = plate_id;
    }

    public String getXiaoqu_id() {
        return xiaoqu_id;
    }

    public void setXiaoqu_id(String xiaoqu_id) {
        this.xiaoqu_id = xiaoqu_id;
    }

    public String getAll_rent() {
        // TextUtils.isEmpty covers both null and "", so a missing rent shows as "0" in the price
        // span instead of an empty first segment.
        return TextUtils.isEmpty(all_rent) ? "0" : all_rent;
    }

    public void setAll_rent(String all_rent) {
        this.all_rent = all_rent;
    }

    public String getR_special() {
        return r_special;
    }

    public void setR_special(String r_special) {
        this.r_special = r_special;
    }

    public String getLease_mode() {
        return lease_mode;
    }

    public void setLease_mode(String lease_mode) {
        this.lease_mode = lease_mode;
    }

    public String getRoom() {
        // Empty or null becomes "1", for example a record with no room value renders as "1室"
        // followed by the hall count.
        return TextUtils.isEmpty(room) ? "1" : room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getXaddress() {
        return xaddress;
    }

    public void setXaddress(String xaddress) {
        this.xaddress = xaddress;
    }

    public String getHall() {
        // Empty or null becomes "0", so a missing hall renders as "0厅".
        return TextUtils.isEmpty(hall) ? "0" : hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getR_acreage() {
        return r_acreage;
    }

    public void setR_acreage(String r_acreage) {
        this.r_acreage = r_acreage;
    }

    public String getAll_acreage() {
        return all_acreage;
    }

    public void setAll_acreage(String all_acreage) {
        this.all_acreage = all_acreage;
    }

    public String getFloor_altogether() {
        return floor_altogether;
    }

    public void setFloor_altogether(String floor_altogether) {
        this.floor_altogether = floor_altogether;
    }

    public String getOrientation_id() {
        return orientation_id;
    }

    public void setOrientation_id(String orientation_id) {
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

    public String getR_rental_status() {
        return r_rental_status;
    }

    public void setR_rental_status(String r_rental_status) {
        this.r_rental_status = r_rental_status;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getXname() {
        return xname;
    }

    public void setXname(String xname) {
        this.xname = xname;
    }

    public String getLng() {
        // Only the exact string "0" maps to null; null and "" pass through unchanged, and a value
        // such as "0.0" is returned as is.
        if (!TextUtils.isEmpty(lng) && lng.equals("0"))
            return null;
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        // Same rule as getLng: exactly "0" becomes null, every other value is returned unchanged.
        if (!TextUtils.isEmpty(lat) && lat.equals("0"))
            return null;
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getXdistrict() {
        return xdistrict;
    }

    public void setXdistrict(String xdistrict) {
        this.xdistrict = xdistrict;
    }

    public String getXstreet() {
        return xstreet;
    }

    public void setXstreet(String xstreet) {
        this.xstreet = xstreet;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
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

    public String getService_description() {
        return service_description;
    }

    public void setService_description(String service_description) {
        this.service_description = service_description;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public int getHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(int hasCollected) {
        this.hasCollected = hasCollected;
    }

    public int getHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(int hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public String getH_pay_type() {
        return h_pay_type;
    }

    public void setH_pay_type(String h_pay_type) {
        this.h_pay_type = h_pay_type;
    }

    public String getR_pay_type() {
        return r_pay_type;
    }

    public void setR_pay_type(String r_pay_type) {
        this.r_pay_type = r_pay_type;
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

    public String getTouchUrl() {
        return touchUrl;
    }

    public void setTouchUrl(String touchUrl) {
        this.touchUrl = touchUrl;
    }

    public String getVisitListCount() {
        return visitListCount;
    }

    public void setVisitListCount(String visitListCount) {
        this.visitListCount = visitListCount;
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

    public String getHadReported() {
        return hadReported;
    }

    public void setHadReported(String hadReported) {
        this.hadReported = hadReported;
    }

    public List<RoomInfoEntity> getRoomInfo() {
        return roomInfo;
    }

    public List<CardListEntity> getCardList() {
        return cardList;
    }

    public List<VisitListEntity> getVisitList() {
        return visitList;
    }

    public List<PanoramaEntity> getPanorama() {
        return panorama;
    }

    public String getSales_id() {
        return sales_id;
    }

    public void setSales_id(String sales_id) {
        this.sales_id = sales_id;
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

    public String getR_facilities() {
        return r_facilities;
    }

    public void setR_facilities(String r_facilities) {
        this.r_facilities = r_facilities;
    }

    public String getPassport_uid() {
        return passport_uid;
    }

    public void setPassport_uid(String passport_uid) {
        this.passport_uid = passport_uid;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getR_rent() {
        return r_rent;
    }

    public void setR_rent(String r_rent) {
        this.r_rent = r_rent;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getShort_400() {
        return short_400;
    }

    public void setShort_400(String short_400) {
        this.short_400 = short_400;
    }

    public OwersInfoEntity getOwersInfo() {
        return owersInfo;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getC_business_key() {
        return c_business_key;
    }

    public void setC_business_key(String c_business_key) {
        this.c_business_key = c_business_key;
    }

    public String getL_id() {
        return l_id;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public String getApartment_name() {
        return apartment_name;
    }

    public void setApartment_name(String apartment_name) {
        this.apartment_name = apartment_name;
    }

    public String getAll_total() {
        // Empty or null becomes "0", so callers always receive a non-empty string.
        return TextUtils.isEmpty(all_total) ? "0" : all_total;
    }

    public void setAll_total(String all_total) {
        this.all_total = all_total;
    }

    public String getHouse_type_total() {
        return house_type_total;
    }

    public List<HouseTypeListsEntity> getHouse_type_lists() {
        return house_type_lists;
    }

    public String getDistance_subway() {
        // An empty or null value returns "" rather than null, so callers can set the text
        // directly.
        if (TextUtils.isEmpty(distance_subway))
            return "";
        else if (distance_subway.contains(","))
            return distance_subway.replace(",", "\n");
        return distance_subway;
    }


    public String getToilet() {
        return toilet;
    }

    /**
     * Builds an unstyled summary of layout, area and orientation, separated by double spaces.
     */
    public String hd_getHouseInfo() {
        StringBuilder sb = new StringBuilder();
        // With room "2", hall "1" and area "80" this yields "2室1厅  80m²  ", leaving the trailing
        // spaces before any orientation name that follows.
        sb.append(getRoom()).append("室").append(getHall()).append("厅").append(" ").append(" ").append(getAll_acreage()).append("m²").append(" ").append(" ");

        // When orientation_id is empty the string ends after the area and its trailing spaces.
        if (!TextUtils.isEmpty(orientation_id)) {
            List<String> orientation = AppRentFileConfig.getInstance().getGlobalConfig().getOrientation();
            try {
                // The id is the list position, so "3" selects the fourth configured orientation;
                // only a NumberFormatException is caught, and it leaves the string without a name.
                String name = orientation.get(Integer.parseInt(orientation_id));
                sb.append(name);
            } catch (NumberFormatException e) {

            }
        }
        return sb.toString();
    }

    /**
     * Builds a pipe-separated summary of layout, area, floor, orientation and renovation for the
     * shared-room view.
     */
    public String hd_getHouseShareInfo() {
        StringBuilder sb = new StringBuilder();
        // With room "2", hall "1", area "80" and getLevel giving "5/18" this yields "2室1厅 | 80m² |
        // 5/18楼 | "; the separator before orientation is written even if no orientation name
        // follows.
        sb.append(getRoom()).append("室").append(getHall()).append("厅").append(" | ").append(getAll_acreage()).append("m²").append(" | ").append(getLevel()).append("楼").append(" | ");
        // Orientation is appended directly after the last separator, with no prefix of its own.
        if (!TextUtils.isEmpty(orientation_id)) {
            List<String> orientation = AppRentFileConfig.getInstance().getGlobalConfig().getOrientation();
            try {
                String name = orientation.get(Integer.parseInt(orientation_id));
                sb.append(name);
            } catch (NumberFormatException e) {

            }
        }
        // Renovation carries its own " | " prefix, so it is separated only when its name is
        // actually resolved.
        if (!TextUtils.isEmpty(renovation_id)) {
            List<String> renovation = AppRentFileConfig.getInstance().getGlobalConfig().getRenovation();
            try {
                // The id is used as a zero-based position in the configured renovation list, the
                // same way orientation_id is.
                String name = renovation.get(Integer.parseInt(renovation_id));
                sb.append(" | ").append(name);
            } catch (NumberFormatException e) {

            }
        }
        return sb.toString();
    }

    /**
     * Returns a styled price line: the rent in bold, a unit suffix, then a bracketed payment-term
     * label.
     */
    public CharSequence hd_getHousePrice() {
        SpanUtils spanUtils = new SpanUtils();
        // Sizes are converted with SizeUtils.dp2px, so the rent is 20dp and bold regardless of
        // screen density.
        spanUtils.append(getAll_rent()).setBold().setFontSize(SizeUtils.dp2px(20));
        // The unit suffix is 13dp and takes its color from R.color.orange_1, resolved through the
        // application context from Utils.getApp().
        spanUtils.append("元/月").setFontSize(SizeUtils.dp2px(13)).setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.orange_1));
        // A single space separates the unit from the payment label.
        spanUtils.append(" ");
        String tip = "";
        String h_pay_type;
        // Lease mode "1" uses the whole-unit payment type; anything else falls to the shared-room
        // branch.
        if (lease_mode.equals("1")) {//整租
            h_pay_type = this.h_pay_type;
        } else {//合租
            h_pay_type = r_pay_type;
        }
        // A switch on a null String throws, so null is mapped to "" first, which reaches the
        // default label.
        switch (h_pay_type == null ? "" : h_pay_type) {
            case "1":
                tip = "(月付)";
                break;
            case "2":
                tip = "(季付)";
                break;
            case "3":
                tip = "(半年付)";
                break;
            case "4":
                tip = "(年付)";
                break;
            case "5":
                tip = "(面议)";
                break;
            // Covers "6", empty and any unexpected code, all shown as the unrestricted label.
            default:
                tip = "(不限)";
                break;
        }
        // The payment label uses the same 13dp size and orange color as the unit suffix.
        spanUtils.append(tip).setFontSize(SizeUtils.dp2px(13)).setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.orange_1));
        return spanUtils.create();
    }

    /**
     * Returns a two-color "编号：" line: the label in R.color.text_common_4 and the whole-unit id
     * from getH_id in R.color.text_common_2.
     */
    public CharSequence hd_getHouseInfo1() {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("编号：").setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_4));
        spanUtils.append(getH_id()).setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_2));
        return spanUtils.create();
    }

    /**
     * Returns the layout line, label in text_common_4 and value in text_common_2, built from the
     * defaulting room and hall getters plus an optional bath count.
     */
    public CharSequence hd_getHouseInfo2() {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("户型：").setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_4));
        // Room "3" and hall "2" give "3室2厅", and a toilet of "2" extends this to "3室2厅2卫".
        String houseInfo = getRoom() + "室" + getHall() + "厅";
        if (!TextUtils.isEmpty(toilet)) {
            houseInfo = houseInfo + toilet + "卫";
        }
        spanUtils.append(houseInfo).setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_2));
        return spanUtils.create();
    }

    /**
     * Returns the floor line, taking its value from getLevel, so it has the same non-null needs as
     * that method.
     */
    public CharSequence hd_getHouseInfo3() {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("楼层：").setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_4));
        // The value span takes whatever format getLevel picks, for example "3-5/30" for a source
        // "2" listing with a floor range.
        spanUtils.append(getLevel()).setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_2));
        return spanUtils.create();
    }

    /**
     * Returns the renovation line; the label is always present, while the name is appended only
     * when renovation_id parses to an index.
     */
    public CharSequence hd_getHouseInfo4() {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("装修：").setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_4));
        if (!TextUtils.isEmpty(renovation_id)) {
            List<String> renovation = AppRentFileConfig.getInstance().getGlobalConfig().getRenovation();
            try {
                String name = renovation.get(Integer.parseInt(renovation_id));
                // The resolved name is colored like the other value spans so all four info lines
                // look alike.
                spanUtils.append(name).setForegroundColor(ContextCompat.getColor(Utils.getApp(), R.color.text_common_2));
            } catch (NumberFormatException e) {

            }
        }
        return spanUtils.create();
    }

    // 来源为 2 时按楼层模式显示单一楼层或区间楼层，其余来源显示低楼层/总楼层
    private String getLevel() {
        // Source "2" with mode "1" gives floor_high over the total, for example "12/30"; source
        // "2" with any other mode gives a range such as "3-5/30"; every other source gives
        // floor_low over the total, such as "3/30".
        return house_comefrom.equals("2") ? floor_mode.equals("1") ? floor_high + "/" + floor_altogether :
                floor_low + "-" + floor_high + "/" + floor_altogether : floor_low + "/" + floor_altogether;
    }

    /**
     * One room of a shared listing; server fields are read-only here, while isCurrentRoom and h_id
     * are public fields for callers to set.
     */
    public static class RoomInfoEntity implements Serializable {

        private String r_rent;
        private String rid;
        private String r_name;
        private String r_acreage;
        private String r_rental_status;//0预定1已出租2待出租
        private String r_sign_status;//签约状态-1创建 1待审 2审核通过 3审核失败 4退租待审 5退租通过6退租失败7终止
        /**
         * Starts false for every room; nothing in this class sets it.
         */
        public boolean isCurrentRoom = false;
        /**
         * Public and without accessors, unlike the private fields above, so callers write it
         * directly.
         */
        public String h_id;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getR_name() {
            return r_name;
        }

        public String getR_acreage() {
            return r_acreage;
        }

        public String getR_rent() {
            return r_rent;
        }

        public String getR_rental_status() {
            return r_rental_status;
        }

        public String getR_sign_status() {
            return r_sign_status;
        }


    }

    /**
     * One card attached to a listing, with key and time ranges held as raw strings.
     */
    public static class CardListEntity implements Serializable {

        private String card_id;
        private String card_name;
        private String card_description;
        private String card_keyStart;
        private String card_keyEnd;
        private String card_startTime;
        private String card_endTime;
        private String hasActived;//当前房源是否已激活当前卡1是，0否
        /**
         * Public and without accessors, so callers assign the owning listing id directly.
         */
        public String h_id;

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getCard_description() {
            // Empty or null becomes "", so callers can show the description without a null check.
            return TextUtils.isEmpty(card_description) ? "" : card_description;
        }

        public void setCard_description(String card_description) {
            this.card_description = card_description;
        }

        public String getCard_keyStart() {
            return card_keyStart;
        }

        public void setCard_keyStart(String card_keyStart) {
            this.card_keyStart = card_keyStart;
        }

        public String getCard_keyEnd() {
            return card_keyEnd;
        }

        public void setCard_keyEnd(String card_keyEnd) {
            this.card_keyEnd = card_keyEnd;
        }

        public String getCard_startTime() {
            return card_startTime;
        }

        public void setCard_startTime(String card_startTime) {
            this.card_startTime = card_startTime;
        }

        public String getCard_endTime() {
            return card_endTime;
        }

        public void setCard_endTime(String card_endTime) {
            this.card_endTime = card_endTime;
        }

        public String getHasActived() {
            // Empty or null becomes "0", so a missing value reads as not activated and callers can
            // compare against "1" directly.
            return TextUtils.isEmpty(hasActived) ? "0" : hasActived;
        }

        public void setHasActived(String hasActived) {
            this.hasActived = hasActived;
        }
    }

    /**
     * One viewing record; type and update time are held as ints and the phone as a string.
     */
    public static class VisitListEntity implements Serializable {

        private int visit_type;
        private String passport_phone;
        private int update_time;

        public int getVisit_type() {
            return visit_type;
        }

        public void setVisit_type(int visit_type) {
            this.visit_type = visit_type;
        }

        public String getPassport_phone() {
            return passport_phone;
        }

        public void setPassport_phone(String passport_phone) {
            this.passport_phone = passport_phone;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * One panorama image with the room it belongs to.
     */
    public static class PanoramaEntity implements Serializable {
        /**
         * roomtype : 房间名
         * pic : 图片
         */
        private String roomtype;
        private String pic;
        /**
         * Public selection flag that starts false and is only changed by callers.
         */
        public boolean checked = false;

        public String getRoomtype() {
            return roomtype;
        }

        public void setRoomtype(String roomtype) {
            this.roomtype = roomtype;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Owner details for the listing, returned by getOwersInfo; the class has no setter for that
     * field.
     */
    public static class OwersInfoEntity implements Serializable {
        private String logo;
        private String add_time;
        private String edit_time;
        private String username;
        /**
         * Typed as Object, so callers must check its runtime type before treating it as text.
         */
        private Object phone;
        private String short_400;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getEdit_time() {
            return edit_time;
        }

        public void setEdit_time(String edit_time) {
            this.edit_time = edit_time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public String getShort_400() {
            return short_400;
        }

        public void setShort_400(String short_400) {
            this.short_400 = short_400;
        }
    }

    /**
     * One house type in an apartment listing, with rent held as a low and high bound.
     */
    public static class HouseTypeListsEntity implements Serializable {

        private String l_id;
        private String l_name;
        /**
         * Held as an int, unlike the outer all_total and house_type_total, which are strings.
         */
        private int total;
        private String l_room;
        private String l_hall;
        private String l_acreage;
        private String l_orientation_id;
        /**
         * With l_rent_high, holds the rent range for this house type as two raw strings with no
         * defaults.
         */
        private String l_rent_low;
        private String l_rent_high;
        private String l_list_images;
        /**
         * isIs_current and setIs_current expose this flag; it is false until set or supplied.
         */
        private boolean is_current;

        private String a_id;
        private String l_acreage_low;
        private String l_acreage_high;

        public String getL_id() {
            return l_id;
        }

        public void setL_id(String l_id) {
            this.l_id = l_id;
        }

        public String getL_name() {
            return l_name;
        }

        public void setL_name(String l_name) {
            this.l_name = l_name;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getL_room() {
            return l_room;
        }

        public void setL_room(String l_room) {
            this.l_room = l_room;
        }

        public String getL_hall() {
            return l_hall;
        }

        public void setL_hall(String l_hall) {
            this.l_hall = l_hall;
        }

        public String getL_acreage() {
            return l_acreage;
        }

        public void setL_acreage(String l_acreage) {
            this.l_acreage = l_acreage;
        }

        public String getL_orientation_id() {
            return l_orientation_id;
        }

        public void setL_orientation_id(String l_orientation_id) {
            this.l_orientation_id = l_orientation_id;
        }

        public String getL_rent_low() {
            return l_rent_low;
        }

        public void setL_rent_low(String l_rent_low) {
            this.l_rent_low = l_rent_low;
        }

        public String getL_rent_high() {
            return l_rent_high;
        }

        public void setL_rent_high(String l_rent_high) {
            this.l_rent_high = l_rent_high;
        }

        public String getL_list_images() {
            return l_list_images;
        }

        public void setL_list_images(String l_list_images) {
            this.l_list_images = l_list_images;
        }

        public boolean isIs_current() {
            return is_current;
        }

        public void setIs_current(boolean is_current) {
            this.is_current = is_current;
        }
    }
}
