/*
 * Carries one house listing record as plain mutable state. Each field has a public getter and
 * setter that read or replace it with no checks or conversion, so negatives, empty strings and
 * null are stored as given. A separate set of r_-prefixed fields sits beside the house-level
 * fields in the same object, and nothing keeps the two sets in step. Unset String and enum fields
 * read null and unset numeric fields read 0, so a caller cannot tell an explicit 0 from a missing
 * value. Many fields are declared after the accessors that use them, which Java allows for
 * instance fields.
 */
package com.jalrarix.rent.bean;

public class MyReleaseHouseResponse {
    /**
     * Like every int field here, this reads 0 until it is set, because a primitive cannot be null,
     * so a stored 0 and a missing value look the same to callers.
     */
    private int id;
    private int c_id;
    private String s_id;
    private String city;
    private int area_id;
    private int plate_id;
    /**
     * The id and the name are independent fields: setting xiaoqu_id does not look up or change
     * xiaoqu_name, so callers must set both to keep them consistent.
     */
    private int xiaoqu_id;
    private String xiaoqu_name;
    private int house_type;//	小区/单间类型
    private String address;//小区/单间地址
    /**
     * newid is an int while apart_id further down is a String, and the class neither converts
     * between them nor keeps them equal.
     */
    private int newid;      //单间ID
    /**
     * Building, unit and number are Strings stored exactly as passed, with no trimming or numeric
     * parsing, so null and an empty string stay distinct.
     */
    private String h_building;//号楼
    private String h_unit;//单元
    private String h_number;//门牌号
    private int orientation_id;//	户型朝向标签
    private String title;//信息标题

    /**
     * Each image set is a single String that this class never splits or counts, and img_num is a
     * separate int that is not derived from these values.
     */
    private String list_images;//列表图集
    private String detail_images;//详情图片
    private String facilities;//配套设施
    private String detail;//详细描述
    private String recommended;//推荐标签
    private String special;//特别说明
    private int sort;// 排序
    private int add_uid;//添加人
    private int add_time;//添加时间
    /**
     * The setters store any int without checks, and no other setter in the class updates
     * edit_time, so it changes only when setEdit_time is called.
     */
    private int edit_time;//修改时间
    private String panorama;//全景链接
    private int follow_time;//跟进时间
    private int lease_mode;//租赁方式
    private String apart_id;//单间id
    private String l_id;
    private int zu_status;//整租状态
    /**
     * sales_id and sell_id are separate ints with separate accessors, and changing one leaves the
     * other as it was.
     */
    private int sales_id;//整租房源ID
    private int first_lease_date;//最早可入住日期
    private int passport_uid;//通行证uid
    private int sell_uid;//销售uid
    /**
     * sell_status and sell_status_note are independent, so a status change does not clear or
     * replace the note.
     */
    private int sell_status;//销售录入状态
    /**
     * The explicit initializer gives the same 0 that an int field gets by default, so a new
     * instance reads 0 here either way.
     */
    private int sell_id = 0;
    /**
     * username is a plain String with no link to add_uid, sell_uid or passport_uid; setting it
     * changes none of them.
     */
    private String username;
    private String remark;//备注
    /**
     * A long is needed because an 11-digit number exceeds int's maximum of 2,147,483,647. Being
     * numeric, it cannot hold leading zeros, spaces or a plus sign, and it reads 0 when unset.
     */
    private long phone;//手机号码
    private int add_from;//添加来源
    /**
     * Nothing in the class decrements or resets this count; it changes only through
     * setLeftFreshNum, and negative values are stored as given.
     */
    private int leftFreshNum;//剩余刷新次数
    private String sell_status_note;
    /**
     * house_title and title are separate Strings, and setting one does not fill the other.
     */
    private String house_title;
    private String house_no;
    private int short_400;
    public int getLeftFreshNum() {
        return leftFreshNum;
    }

    public void setLeftFreshNum(int leftFreshNum) {
        this.leftFreshNum = leftFreshNum;
    }

    public int getNewid() {
        return newid;
    }

    public void setNewid(int newid) {
        this.newid = newid;
    }

    /**
     * Declared between accessors rather than with the other fields; a field's position in the
     * class body does not affect access, and house_comefrom is independent of add_from.
     */
    private int house_comefrom;

    public int getHouse_comefrom() {
        return house_comefrom;
    }

    public void setHouse_comefrom(int house_comefrom) {
        this.house_comefrom = house_comefrom;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessor names keep the field's underscore, so under JavaBeans naming getHouse_no and
     * setHouse_no form the property house_no, which matches the field name.
     */
    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public int getHouse_type() {
        return house_type;
    }

    public void setHouse_type(int house_type) {
        this.house_type = house_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getXiaoqu_name() {
        return xiaoqu_name;
    }

    public void setXiaoqu_name(String xiaoqu_name) {
        this.xiaoqu_name = xiaoqu_name;
    }

    public String getH_building() {
        return h_building;
    }

    public void setH_building(String h_building) {
        this.h_building = h_building;
    }

    public String getH_unit() {
        return h_unit;
    }

    public void setH_unit(String h_unit) {
        this.h_unit = h_unit;
    }

    public String getH_number() {
        return h_number;
    }

    public void setH_number(String h_number) {
        this.h_number = h_number;
    }

    public int getLease_mode() {
        return lease_mode;
    }

    public void setLease_mode(int lease_mode) {
        this.lease_mode = lease_mode;
    }

    /**
     * room and the fields grouped with it are declared near the end of the class; Java resolves
     * instance fields anywhere in the body, so this getter compiles and reads the field normally.
     */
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

    public int getKitchen() {
        return kitchen;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    /**
     * Acreage values are Strings, here and in all_acreage and r_acreage, so no arithmetic or unit
     * handling happens; callers must parse them before comparing or summing.
     */
    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    /**
     * rent, rental, all_rent and r_rent are four separate ints and none is computed from another,
     * so after setRent(3000) the other three keep whatever they held before.
     */
    public int getRent() {
        return rent;
    }

    public void setRent(int rent) {
        this.rent = rent;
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

    public int getRenovation_id() {
        return renovation_id;
    }

    public void setRenovation_id(int renovation_id) {
        this.renovation_id = renovation_id;
    }

    public int getOrientation_id() {
        return orientation_id;
    }

    public void setOrientation_id(int orientation_id) {
        this.orientation_id = orientation_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getList_images() {
        return list_images;
    }

    public void setList_images(String list_images) {
        this.list_images = list_images;
    }

    public String getDetail_images() {
        return detail_images;
    }

    public void setDetail_images(String detail_images) {
        this.detail_images = detail_images;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    /**
     * Contract dates are Strings stored as passed; nothing checks their format or that the start
     * comes before the end.
     */
    public String getLease_contract_start() {
        return lease_contract_start;
    }

    public void setLease_contract_start(String lease_contract_start) {
        this.lease_contract_start = lease_contract_start;
    }

    public String getLease_contract_end() {
        return lease_contract_end;
    }

    public void setLease_contract_end(String lease_contract_end) {
        this.lease_contract_end = lease_contract_end;
    }

    public String getContract_images() {
        return contract_images;
    }

    public void setContract_images(String contract_images) {
        this.contract_images = contract_images;
    }

    public String getCertificate_images() {
        return certificate_images;
    }

    public void setCertificate_images(String certificate_images) {
        this.certificate_images = certificate_images;
    }

    public String getIdcard_images() {
        return Idcard_images;
    }

    /**
     * No this. is needed here because the parameter idcard_images differs in case from the field
     * Idcard_images, and Java names are case-sensitive, so the field is not shadowed. The bean
     * property formed by these accessors is idcard_images, while the field itself starts with a
     * capital I.
     */
    public void setIdcard_images(String idcard_images) {
        Idcard_images = idcard_images;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public int getRental() {
        return rental;
    }

    public void setRental(int rental) {
        this.rental = rental;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    /**
     * pay_type, pay_monthly, h_pay_type and r_pay_type are each their own int with their own
     * accessor, and none is derived from or kept in step with another.
     */
    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getFirst_lease_date() {
        return first_lease_date;
    }

    public void setFirst_lease_date(int first_lease_date) {
        this.first_lease_date = first_lease_date;
    }

    public String getMax_lease_term() {
        return max_lease_term;
    }

    public void setMax_lease_term(String max_lease_term) {
        this.max_lease_term = max_lease_term;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getPhone() {
        return phone;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAdd_uid() {
        return add_uid;
    }

    public void setAdd_uid(int add_uid) {
        this.add_uid = add_uid;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(int edit_time) {
        this.edit_time = edit_time;
    }

    public int getFollow_time() {
        return follow_time;
    }

    /**
     * follow_time is changed only by its own setter; setting edit_time or any other field leaves
     * it as it was.
     */
    public void setFollow_time(int follow_time) {
        this.follow_time = follow_time;
    }

    public int getManaged_intention() {
        return managed_intention;
    }

    public void setManaged_intention(int managed_intention) {
        this.managed_intention = managed_intention;
    }

    public int getRental_status() {
        return rental_status;
    }

    public void setRental_status(int rental_status) {
        this.rental_status = rental_status;
    }

    public String getH_detail_info() {
        return h_detail_info;
    }

    public void setH_detail_info(String h_detail_info) {
        this.h_detail_info = h_detail_info;
    }

    public String getApart_id() {
        return apart_id;
    }

    public void setApart_id(String apart_id) {
        this.apart_id = apart_id;
    }

    public String getL_id() {
        return l_id;
    }

    public void setL_id(String l_id) {
        this.l_id = l_id;
    }

    /**
     * rooms_num is stored separately from room, hall, kitchen and toilet and is not computed from
     * them, so a caller updating one must update the others itself.
     */
    public int getRooms_num() {
        return rooms_num;
    }

    public void setRooms_num(int rooms_num) {
        this.rooms_num = rooms_num;
    }

    public int getHas_sign() {
        return has_sign;
    }

    public void setHas_sign(int has_sign) {
        this.has_sign = has_sign;
    }

    public int getPay_monthly() {
        return pay_monthly;
    }

    public void setPay_monthly(int pay_monthly) {
        this.pay_monthly = pay_monthly;
    }

    public int getLock_status() {
        return lock_status;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public int getReal_num() {
        return real_num;
    }

    public void setReal_num(int real_num) {
        this.real_num = real_num;
    }

    public int getH_pay_type() {
        return h_pay_type;
    }

    public void setH_pay_type(int h_pay_type) {
        this.h_pay_type = h_pay_type;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getPanorama() {
        return panorama;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }

    public int getSign_fq() {
        return sign_fq;
    }

    public void setSign_fq(int sign_fq) {
        this.sign_fq = sign_fq;
    }

    public int getSales_id() {
        return sales_id;
    }

    public void setSales_id(int sales_id) {
        this.sales_id = sales_id;
    }

    public int getSell_id() {
        return sell_id;
    }

    public void setSell_id(int sell_id) {
        this.sell_id = sell_id;
    }

    public int getPassport_uid() {
        return passport_uid;
    }

    public void setPassport_uid(int passport_uid) {
        this.passport_uid = passport_uid;
    }

    public int getSell_uid() {
        return sell_uid;
    }

    public void setSell_uid(int sell_uid) {
        this.sell_uid = sell_uid;
    }

    public int getSell_status() {
        return sell_status;
    }

    public void setSell_status(int sell_status) {
        this.sell_status = sell_status;
    }

    public int getAdd_from() {
        return add_from;
    }

    public void setAdd_from(int add_from) {
        this.add_from = add_from;
    }

    /**
     * Under JavaBeans naming, getR_id yields the property r_id: the second character is not upper
     * case, so the first letter is lower-cased and matches the field.
     */
    public int getR_id() {
        return r_id;
    }

    public void setR_id(int r_id) {
        this.r_id = r_id;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public int getR_gender() {
        return r_gender;
    }

    public void setR_gender(int r_gender) {
        this.r_gender = r_gender;
    }

    public String getR_acreage() {
        return r_acreage;
    }

    public void setR_acreage(String r_acreage) {
        this.r_acreage = r_acreage;
    }

    public int getR_type() {
        return r_type;
    }

    public void setR_type(int r_type) {
        this.r_type = r_type;
    }

    public int getR_rent() {
        return r_rent;
    }

    public void setR_rent(int r_rent) {
        this.r_rent = r_rent;
    }

    public String getR_facilities() {
        return r_facilities;
    }

    public void setR_facilities(String r_facilities) {
        this.r_facilities = r_facilities;
    }

    public int getR_orientation_id() {
        return r_orientation_id;
    }

    public void setR_orientation_id(int r_orientation_id) {
        this.r_orientation_id = r_orientation_id;
    }

    public String getR_description() {
        return r_description;
    }

    public void setR_description(String r_description) {
        this.r_description = r_description;
    }

    public String getR_list_images() {
        return r_list_images;
    }

    public void setR_list_images(String r_list_images) {
        this.r_list_images = r_list_images;
    }

    public String getR_detail_images() {
        return r_detail_images;
    }

    public void setR_detail_images(String r_detail_images) {
        this.r_detail_images = r_detail_images;
    }

    public String getR_recommended() {
        return r_recommended;
    }

    public void setR_recommended(String r_recommended) {
        this.r_recommended = r_recommended;
    }

    public int getR_rental_status() {
        return r_rental_status;
    }

    public void setR_rental_status(int r_rental_status) {
        this.r_rental_status = r_rental_status;
    }

    public String getR_special() {
        return r_special;
    }

    public void setR_special(String r_special) {
        this.r_special = r_special;
    }

    public int getR_pay_type() {
        return r_pay_type;
    }

    public void setR_pay_type(int r_pay_type) {
        this.r_pay_type = r_pay_type;
    }

    public String getR_panorama() {
        return r_panorama;
    }

    public void setR_panorama(String r_panorama) {
        this.r_panorama = r_panorama;
    }

    public int getAll_rent() {
        return all_rent;
    }

    public void setAll_rent(int all_rent) {
        this.all_rent = all_rent;
    }

    public String getAll_acreage() {
        return all_acreage;
    }

    public void setAll_acreage(String all_acreage) {
        this.all_acreage = all_acreage;
    }

    /**
     * is_top and top_time are independent; setting is_top does not record a time, so top_time
     * keeps its previous value or 0.
     */
    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getTop_time() {
        return top_time;
    }

    public void setTop_time(int top_time) {
        this.top_time = top_time;
    }

    public int getImg_num() {
        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

    public int getZu_status() {
        return zu_status;
    }

    public void setZu_status(int zu_status) {
        this.zu_status = zu_status;
    }

    public String getSell_status_note() {
        return sell_status_note;
    }

    public void setSell_status_note(String sell_status_note) {
        this.sell_status_note = sell_status_note;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    /**
     * The accessors use the field name as it stands, giving the property short_400, and the setter
     * applies no range check.
     */
    public int getShort_400() {
        return short_400;
    }

    public void setShort_400(int short_400) {
        this.short_400 = short_400;
    }

    public int getH_id() {
        return h_id;
    }

    public void setH_id(int h_id) {
        this.h_id = h_id;
    }

    /**
     * Returns null until setHouseRefreshType is called, because object fields default to null. The
     * bean property is houseRefreshType, while the enum type is named RefreshHouseType.
     */
    public RefreshHouseType getHouseRefreshType() {
        return houseRefreshType;
    }

    public void setHouseRefreshType(RefreshHouseType houseRefreshType) {
        this.houseRefreshType = houseRefreshType;
    }

    /**
     * The constants take ordinals 0, 1 and 2 in declaration order. Reordering them changes
     * ordinal() and renaming them changes name(), so anything stored or compared by either depends
     * on this list.
     */
    public enum RefreshHouseType {
        offLinePublish,
        rePublish,
        publishAdd
    }

    //房源	房间数
    private int rooms_num;
    //	室
    private int room;
    //房源	厅
    private int hall;
    //房源	卫
    private int toilet;
    //户型面积
    private String acreage;
    //	户型	租金(元/月)
    private int rent;
    //	是否接受托管
    private int managed_intention;
    //租售状态
    private int rental_status;
    //	厨
    private int kitchen;
    //	装修标签
    private int renovation_id;
    //签约状态
    private int sign_status;
    //是否带钥匙
    private int lock_status;
    //付款方式
    private int pay_monthly;
    //是否有签约租金
    private int has_sign;
    //支付月份
    private int h_pay_type;
    //签约月份
    private int sign_fq;
    //租赁合同起始时间
    private String lease_contract_start;
    //	租赁合同到期时间
    private String lease_contract_end;
    //	最长租期
    private String max_lease_term;
    //	租赁合同影像
    private String contract_images;
    //产权证影像
    private String certificate_images;
    //身份证影像
    private String Idcard_images;
    //	租金(元/月)
    private int rental;
    //	押金
    private int deposit;
    //付款方式
    private int  pay_type;
    private int real_num;
    //金额
    private int all_rent;
    //总面积
    private String all_acreage;


    /**
     * The four floor ints are stored with no cross-check; for example, floor_low 3, floor_high 8
     * and floor_altogether 6 is accepted even though 8 exceeds 6.
     */
    private int floor_mode;//	楼层方式
    private int floor_low;//	楼层低
    private int floor_high;//	楼层高层
    private int floor_altogether;//	整栋楼楼层
    //配套设施字符串
    private String r_facilities;
    //是否置顶
    private int is_top;
    //置顶时间
    private int top_time;
    //图片数量
    private int img_num;

    private String h_detail_info;
    /**
     * h_id is an int distinct from id, and no accessor copies a value from one to the other.
     */
    private int h_id;
    private RefreshHouseType houseRefreshType;

    //单间信息
    private int r_id;
    /**
     * These r_ fields parallel house fields such as rent, acreage, images and panorama but are
     * stored apart, so setting a house value leaves its r_ counterpart unchanged.
     */
    private String r_name;
    private int r_gender;
    private String r_acreage;
    private int r_type;
    /**
     * r_rent is an int like rent, while r_acreage above is a String, matching the types of the
     * house-level pair.
     */
    private int r_rent;
    private int r_orientation_id;
    private String r_description;
    private String r_list_images;
    private String r_detail_images;
    private String r_recommended;
    /**
     * r_rental_status is independent of rental_status, and neither setter reads or updates the
     * other.
     */
    private int r_rental_status;
    private String r_special;
    private int r_pay_type;
    /**
     * Like panorama, a String with no format check; it reads null until setR_panorama runs.
     */
    private String r_panorama;
}
