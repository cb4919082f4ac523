/*
 * Carries the ids and the view needed to open a house detail page, plus a tracking objId that
 * starts as "HouseDetail" and gets a list position appended. It is a plain holder with no
 * parceling, so it can also keep the clicked View.
 */
package com.jalrarix.rent.ui.activity.home.model;

import android.view.View;

/**
 * 房源详情参数
 */
public class HouseDetailData {
    private int house_id;//房源id
    private int room_id;//房源对应房间id
    private int l_id;
    private int house_comefrom;//房源来源
    public boolean need_translate = false;
    public String image_url;//房源缩略图
    public View view;
    private String objId = "HouseDetail";
    private String pageId;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getL_id() {
        return l_id;
    }

    public void setL_id(int l_id) {
        this.l_id = l_id;
    }

    public int getHouse_comefrom() {
        return house_comefrom;
    }

    public void setHouse_comefrom(int house_comefrom) {
        this.house_comefrom = house_comefrom;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * 点击房源时使用的 objId
     */
    public String getObjId() {
        return objId;
    }

    /**
     * Appends rather than replaces. setNewIndex(3) on a fresh instance gives
     * "HouseDetail-New-position-3", and a second call or a later setRecIndex adds another suffix.
     */
    public void setNewIndex(int position) {
        objId += "-New-position-" + position;
    }

    public void setRecIndex(int position) {
        objId += "-Recommend-position-" + position;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
