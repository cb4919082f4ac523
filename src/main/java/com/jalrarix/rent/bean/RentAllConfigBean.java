/*
 * Groups one city's config lists in a single Serializable object that can be passed in an Intent
 * or written with Java serialization. Getters return the stored lists themselves and setters keep
 * the list they are given, so an edit made through either is seen by every holder of the bean.
 * Every nested type is a static Serializable class, and the runtime lists must be serializable too
 * for the whole bean to serialize.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A city's service config: the choice lists (index = id for lease_mode, house_type, orientation,
 * renovation and look_house_time), features, facilities, sort orders, districts with their
 * streets, metro lines with their stations, and the eight home tiles.
 */
public class RentAllConfigBean implements Serializable {
    /**
     * A choice's id is its position: with lease_mode ["A", "B"], id 1 means "B", so reordering or
     * dropping an entry shifts every later id.
     */
    private List<String> lease_mode;
    /**
     * house_type, orientation, renovation and look_house_time follow the same rule, so an id at or
     * beyond the list size has no entry.
     */
    private List<String> house_type;
    private List<String> orientation;
    private List<String> renovation;
    private List<String> look_house_time;
    private List<AcreageBean> acreage;
    /**
     * Features are int keys with labels; the key identifies each feature, not its position in the
     * list.
     */
    private List<SpecialBean> special;
    /**
     * The two facility lists share one type and are kept and set independently of each other.
     */
    private List<RoomFacilitiesBean> room_facilities;
    private List<RoomFacilitiesBean> room_facilities_13;
    /**
     * Sort options: name is the label and order_by is a separate string value.
     */
    private List<OrderBean> order;
    /**
     * Only two levels deep: ChildBean has no list of its own, so a third level cannot be held.
     */
    private List<StreetBean> street;
    /**
     * Each line carries its stations as a list; line and station ids are ints, unlike the string
     * aid of districts and streets.
     */
    private List<MetroBean> metro;
    /**
     * House types, each with an int key, a label and a selected flag kept with the entry.
     */
    private List<RentHousetypeBean> rent_housetype;
    /**
     * Home tiles as pairs of a label and an icon string.
     */
    private List<AppIndexIconsBean> app_index_icons;

    /**
     * Returns the stored list, which is null if the config did not include it.
     */
    public List<String> getLease_mode() {
        return lease_mode;
    }

    public void setLease_mode(List<String> lease_mode) {
        this.lease_mode = lease_mode;
    }

    public List<String> getHouse_type() {
        return house_type;
    }

    public void setHouse_type(List<String> house_type) {
        this.house_type = house_type;
    }

    public List<String> getOrientation() {
        return orientation;
    }

    public void setOrientation(List<String> orientation) {
        this.orientation = orientation;
    }

    public List<String> getRenovation() {
        return renovation;
    }

    public void setRenovation(List<String> renovation) {
        this.renovation = renovation;
    }

    public List<String> getLook_house_time() {
        return look_house_time;
    }

    public void setLook_house_time(List<String> look_house_time) {
        this.look_house_time = look_house_time;
    }

    public List<AcreageBean> getAcreage() {
        return acreage;
    }

    public void setAcreage(List<AcreageBean> acreage) {
        this.acreage = acreage;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    public void setSpecial(List<SpecialBean> special) {
        this.special = special;
    }

    public List<RoomFacilitiesBean> getRoom_facilities() {
        return room_facilities;
    }

    public void setRoom_facilities(List<RoomFacilitiesBean> room_facilities) {
        this.room_facilities = room_facilities;
    }

    public List<RoomFacilitiesBean> getRoom_facilities_13() {
        return room_facilities_13;
    }

    public void setRoom_facilities_13(List<RoomFacilitiesBean> room_facilities_13) {
        this.room_facilities_13 = room_facilities_13;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public List<StreetBean> getStreet() {
        return street;
    }

    public void setStreet(List<StreetBean> street) {
        this.street = street;
    }

    public List<MetroBean> getMetro() {
        return metro;
    }

    public void setMetro(List<MetroBean> metro) {
        this.metro = metro;
    }

    public List<RentHousetypeBean> getRent_housetype() {
        return rent_housetype;
    }

    public void setRent_housetype(List<RentHousetypeBean> rent_housetype) {
        this.rent_housetype = rent_housetype;
    }

    public List<AppIndexIconsBean> getApp_index_icons() {
        return app_index_icons;
    }

    public void setApp_index_icons(List<AppIndexIconsBean> app_index_icons) {
        this.app_index_icons = app_index_icons;
    }

    /**
     * An area range in m², max -1 for no upper bound
     */
    public static class AcreageBean implements Serializable {
        /**
         * value is the range's label string.
         */
        private String value;
        /**
         * min and max are ints, so a fractional area cannot be given.
         */
        private int min;
        /**
         * With min 50 and max -1 the range has no top, so a filter must test for max == -1 before
         * comparing against it.
         */
        private int max;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }

    /**
     * Serializable because the outer bean holds it in a list; without this, serializing the bean
     * fails with NotSerializableException.
     */
    public static class SpecialBean implements Serializable {
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class RoomFacilitiesBean implements Serializable {
        private int key;
        private String value;
        /**
         * icon is a string, not a resource id.
         */
        private String icon;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public static class OrderBean implements Serializable {
        /**
         * Public UI state with no getter or setter; it defaults to false and callers set it
         * directly.
         */
        public boolean isChosen;

        private String name;
        private String order_by;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder_by() {
            return order_by;
        }

        public void setOrder_by(String order_by) {
            this.order_by = order_by;
        }
    }

    /**
     * A district and its streets (plates)
     */
    public static class StreetBean implements Serializable {
        private String aid;
        private String title;
        /**
         * Coordinates are strings, as in ChildBean and StationBean, so parse them before use.
         */
        private String lat;
        private String lng;
        /**
         * May be null if the config gives no streets, so check it before iterating.
         */
        private List<ChildBean> _child;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public List<ChildBean> get_child() {
            return _child;
        }

        public void set_child(List<ChildBean> _child) {
            this._child = _child;
        }

        /**
         * Has the same fields as its district except _child; aid identifies the street.
         */
        public static class ChildBean implements Serializable {
            private String aid;
            private String title;
            private String lat;
            private String lng;

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }

    public static class MetroBean implements Serializable {
        /**
         * The line id is an int and is 0 when absent.
         */
        private int id;
        private String name;
        /**
         * Check for null before iterating, as with _child.
         */
        private List<StationBean> station;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<StationBean> getStation() {
            return station;
        }

        public void setStation(List<StationBean> station) {
            this.station = station;
        }

        /**
         * A station with an int id, a name and string coordinates.
         */
        public static class StationBean implements Serializable {
            private int id;
            private String name;
            private String lat;
            private String lng;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }
    }

    public static class RentHousetypeBean implements Serializable {
        /**
         * key is an int id, and value is its label.
         */
        private int key;
        private String value;
        /**
         * Unlike OrderBean's public isChosen, this flag is private with a getter and setter, and
         * it defaults to false.
         */
        private boolean selected;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class AppIndexIconsBean implements Serializable {
        private String value;
        private String icon;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
