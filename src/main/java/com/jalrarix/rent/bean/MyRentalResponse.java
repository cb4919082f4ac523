/*
 * Wraps a list of DataBean rows together with a separate int total, both set through setters and
 * read back unchanged. Each DataBean exposes read-only getters over plain fields, with ids, uid
 * and phone kept as Strings.
 */
package com.jalrarix.rent.bean;

import java.util.List;

public class MyRentalResponse {
    /**
     * total is stored apart from data, so it need not equal data.size(); it reads 0 and data reads
     * null until set.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean declares getters but no setters or constructor, so only code with direct field
     * access, such as the enclosing class or reflection, can fill it; otherwise every getter
     * returns null or 0.
     */
    public static class DataBean {
        private int id;
        private int lease_mode;
        private int rent_id;
        private int housetype;
        private int isdelete;
        private String area_name;
        private String area_title;
        private String area_ids;
        private String rent_housetype;
        private String newrent_housetype;
        private int add_time;
        private String street_title;
        private String street_ids;
        /**
         * passport_uid and phone are Strings here, whereas MyReleaseHouseResponse holds them as
         * int and long, so values moving between the two need conversion.
         */
        private String passport_uid;
        private String realname;
        private String phone;
        private String note;
        private String sl_ids;
        private int resource_from;
        private String ss_ids;
        private String ss_title;

        public int getId() {
            return id;
        }

        public String getPassport_uid() {
            return passport_uid;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea_ids() {
            return area_ids;
        }

        public String getStreet_ids() {
            return street_ids;
        }

        public int getLease_mode() {
            return lease_mode;
        }

        public int getRent_id() {
            return rent_id;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getNote() {
            return note;
        }

        public String getRealname() {
            return realname;
        }

        public String getArea_name() {
            return area_name;
        }


        public int getHousetype() {
            return housetype;
        }

        public int getResource_from() {
            return resource_from;
        }

        public int getIsdelete() {
            return isdelete;
        }

        public String getArea_title() {
            return area_title;
        }

        public String getStreet_title() {
            return street_title;
        }

        public String getRent_housetype() {
            return rent_housetype;
        }

        /**
         * This getter name does not follow the field name: its bean property is newRentHouseType
         * while the field is newrent_housetype, so property-based and field-based access see
         * different names.
         */
        public String getNewRentHouseType() {
            return newrent_housetype;
        }

        public String getSl_ids() {
            return sl_ids;
        }

        public String getSs_ids() {
            return ss_ids;
        }

        public String getSs_title() {
            return ss_title;
        }
    }
}
