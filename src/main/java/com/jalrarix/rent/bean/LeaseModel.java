/*
 * Carries one lease record in eleven String fields, each exposed through a getter only; there are
 * no setters. Getters return fields unchanged, so unset fields read as null, and dates and amounts
 * stay as text for the caller to parse.
 */
package com.jalrarix.rent.bean;

public class LeaseModel {
    private String ct_id;
    private String house_info;
    private String room_name;
    /**
     * Rental is text, not a number, so any arithmetic needs parsing first.
     */
    private String rental;
    private String u_name;
    private String lease_mode;
    private String pay_type;
    private String date_start;
    private String date_end;
    private String ct_img;
    private String sign_img;

    public String getCt_id() {
        return ct_id;
    }

    public String getHouse_info() {
        return house_info;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRental() {
        return rental;
    }

    public String getU_name() {
        return u_name;
    }

    public String getLease_mode() {
        return lease_mode;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getDate_start() {
        return date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getCt_img() {
        return ct_img;
    }

    public String getSign_img() {
        return sign_img;
    }
}
