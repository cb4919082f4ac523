/*
 * Holds one advert record whose twelve field names match TopAdvertBean and MidAdvertBean in
 * IndexResponse, but here every field is a String and there is no city. Each field has a getter
 * and setter that pass the value through unchanged. Implementing Serializable lets an instance go
 * through Java object serialization, and all its fields are Strings, which are serializable too.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

public class LoadingAdResponse implements Serializable{

    /**
     * Ids, sort order and times are Strings here, so a value never assigned reads as null, not 0,
     * and numeric comparison needs parsing first, unlike the int fields of the IndexResponse
     * advert beans.
     */
    private String advert_id;
    private String advert_status;
    private String advert_name;
    private String advert_sort;
    private String advert_url;
    private String advert_image;
    private String advert_editTime;
    private String advert_type;
    private String advert_detail;
    /**
     * Start and end are not interpreted here, so any check against the current time belongs to the
     * caller.
     */
    private String advert_start;
    private String advert_end;
    private String advert_client;

    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public String getAdvert_status() {
        return advert_status;
    }

    public void setAdvert_status(String advert_status) {
        this.advert_status = advert_status;
    }

    public String getAdvert_name() {
        return advert_name;
    }

    public void setAdvert_name(String advert_name) {
        this.advert_name = advert_name;
    }

    public String getAdvert_sort() {
        return advert_sort;
    }

    public void setAdvert_sort(String advert_sort) {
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

    public String getAdvert_editTime() {
        return advert_editTime;
    }

    public void setAdvert_editTime(String advert_editTime) {
        this.advert_editTime = advert_editTime;
    }

    public String getAdvert_type() {
        return advert_type;
    }

    public void setAdvert_type(String advert_type) {
        this.advert_type = advert_type;
    }

    public String getAdvert_detail() {
        return advert_detail;
    }

    public void setAdvert_detail(String advert_detail) {
        this.advert_detail = advert_detail;
    }

    public String getAdvert_start() {
        return advert_start;
    }

    public void setAdvert_start(String advert_start) {
        this.advert_start = advert_start;
    }

    public String getAdvert_end() {
        return advert_end;
    }

    public void setAdvert_end(String advert_end) {
        this.advert_end = advert_end;
    }

    public String getAdvert_client() {
        return advert_client;
    }

    public void setAdvert_client(String advert_client) {
        this.advert_client = advert_client;
    }
}
