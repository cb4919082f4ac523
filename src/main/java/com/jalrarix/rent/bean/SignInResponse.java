/*
 * Carries the results of a sign-in as four Strings with getters and setters. Each is null until
 * set, and nothing here checks or links them.
 */
package com.jalrarix.rent.bean;

public class SignInResponse {
    /**
     * These fields have package access, so code in com.jalrarix.rent.bean can read them without
     * the getters.
     */
    String passport_uid;
    String passport_username;
    String passport_phone;
    String sso_token;

    public String getPassport_uid() {
        return passport_uid;
    }

    public void setPassport_uid(String passport_uid) {
        this.passport_uid = passport_uid;
    }

    public String getPassport_username() {
        return passport_username;
    }

    public void setPassport_username(String passport_username) {
        this.passport_username = passport_username;
    }

    public String getPassport_phone() {
        return passport_phone;
    }

    public void setPassport_phone(String passport_phone) {
        this.passport_phone = passport_phone;
    }

    public String getSso_token() {
        return sso_token;
    }

    public void setSso_token(String sso_token) {
        this.sso_token = sso_token;
    }
}
