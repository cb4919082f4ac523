/*
 * One entry of the open-city list. It is Serializable so it can be put in an Intent or Bundle, and
 * it has setters so it can also be built or edited in code.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

/**
 * An open city: code, name, centre, and whether it has area (1) and metro (1) search.
 */
public class OpenCityInfoResponse implements Serializable {
    /**
     * Ticked in the city list
     */
    public boolean selected;

    private String city;
    private String city_name;
    /**
     * Latitude and longitude are strings, so parse them before using them as coordinates.
     */
    private String lat;
    private String lng;
    /**
     * Both ints read as 0 when the response leaves them out.
     */
    private int area;
    private int subway;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getSubway() {
        return subway;
    }

    public void setSubway(int subway) {
        this.subway = subway;
    }
}
