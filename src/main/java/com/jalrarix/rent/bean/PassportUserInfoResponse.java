/*
 * The signed-in user's profile fields with getters and setters. It is Serializable so the profile
 * can be passed in an Intent or saved with Java serialization.
 */
package com.jalrarix.rent.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile. sex: 0 unknown, 1 male, 2 female.
 */
public class PassportUserInfoResponse implements Serializable {
    /**
     * The passport id is a string, not a number.
     */
    private String passport_uid;
    private String phone;
    private String avatar;
    /**
     * An absent sex reads as 0, the unknown value.
     */
    private int sex;
    /**
     * Province and city are numeric ids, and each is 0 when the response leaves it out.
     */
    private int province_id;
    private int city_id;
    private String email;
    /**
     * The birthday is kept as a string and is not parsed.
     */
    private String birthday;

    public String getPassport_uid() {
        return passport_uid;
    }

    public void setPassport_uid(String passport_uid) {
        this.passport_uid = passport_uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
