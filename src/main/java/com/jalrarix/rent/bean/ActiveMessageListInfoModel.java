/*
 * One promoted activity message: its id, name, image, link, detail text and edit time, all as
 * strings. The class has getters only, so its fields are set by whatever parser builds it.
 */
package com.jalrarix.rent.bean;

/**
 * 热门活动消息
 */
public class ActiveMessageListInfoModel {
    private String id;
    private String advert_name;
    private String advert_image;
    private String advert_url;
    private String advert_detail;
    private String advert_editTime;

    public String getId() {
        return id;
    }

    public String getAdvert_name() {
        return advert_name;
    }

    public String getAdvert_image() {
        return advert_image;
    }

    public String getAdvert_url() {
        return advert_url;
    }

    public String getAdvert_detail() {
        return advert_detail;
    }

    public String getAdvert_editTime() {
        return advert_editTime;
    }
}
