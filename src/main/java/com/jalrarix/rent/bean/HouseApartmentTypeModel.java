/*
 * The unit types of one brand with a total count. Each DataEntity holds one type's name, layout,
 * area, orientation id, rent range and images as strings, apart from the int count of rooms left.
 */
package com.jalrarix.rent.bean;

import java.util.List;

/**
 * 公寓品牌下的户型列表
 */
public class HouseApartmentTypeModel {
    private int total;
    /**
     * Null when the response carries no data, so check it before iterating.
     */
    private List<DataEntity> data;

    public int getTotal() {
        return total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String l_id;
        private String l_name;
        private int total;//剩余间数
        private String l_room;
        private String l_hall;
        private String l_acreage;
        private String l_orientation_id;
        /**
         * The low and high rents are strings, so parse them before comparing.
         */
        private String l_rent_low;
        private String l_rent_high;
        private String l_list_images;
        /**
         * Public and settable directly, unlike the other fields; it starts as false.
         */
        public boolean isCurrentRoom = false;

        public String getL_id() {
            return l_id;
        }

        public String getL_name() {
            return l_name;
        }

        public int getTotal() {
            return total;
        }

        public String getL_room() {
            return l_room;
        }

        public String getL_hall() {
            return l_hall;
        }

        public String getL_acreage() {
            return l_acreage;
        }

        public String getL_orientation_id() {
            return l_orientation_id;
        }

        public String getL_rent_low() {
            return l_rent_low;
        }

        public String getL_rent_high() {
            return l_rent_high;
        }

        public String getL_list_images() {
            return l_list_images;
        }
    }
}
